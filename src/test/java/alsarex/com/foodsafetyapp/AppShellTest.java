/*
 * Robolectric tests that drive the app shell: launch routing, login, the main screen's tabs and
 * tiles, the mine page, avatar picking and logout. Each test starts from AppTestSupport.fresh()
 * and uses its helpers to start screens, take the next started activity of a given class, and poll
 * with waitFor until asynchronous replies arrive. Results are checked in views, toasts and
 * UserPrefs. OneImage stands in as the "media" content provider so an image query returns exactly
 * one row. waitForRestart waits for the next started intent and then consumes it.
 */
package alsarex.com.foodsafetyapp;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xy.commonlib.util.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import alsarex.com.foodsafetyapp.main.knowledge.KnowledgeListActivity;
import alsarex.com.foodsafetyapp.start.LoginActivity;
import alsarex.com.foodsafetyapp.start.SplashActivity;

import static alsarex.com.foodsafetyapp.AppTestSupport.fresh;
import static alsarex.com.foodsafetyapp.AppTestSupport.launch;
import static alsarex.com.foodsafetyapp.AppTestSupport.logIn;
import static alsarex.com.foodsafetyapp.AppTestSupport.next;
import static alsarex.com.foodsafetyapp.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the state fresh() sets up rather than
        // from what an earlier test left.
        fresh();
    }

    @Test
    public void launcherGoesToLoginForANewUserAndToMainWhenLoggedIn() {
        // The same launch is done twice. With no saved flag it routes to LoginActivity. Once
        // isAutoLogin is true, the second launch routes to MainActivity.
        launch();
        next(LoginActivity.class);
        UserPrefs.putBoolean2("isAutoLogin", true);
        launch();
        next(MainActivity.class);
    }

    @Test
    public void loginSavesTheUserAndOpensMain() {
        // logIn() with its default account has to leave the name, the auto-login flag, two
        // organisations and a non-empty token in UserPrefs.
        MainActivity main = logIn();
        assertEquals("王安", UserPrefs.getUserName());
        assertTrue(UserPrefs.getBoolean2("isAutoLogin", false));
        assertEquals(2, UserPrefs.getOrgSize());
        assertFalse(UserPrefs.getToken().isEmpty());
        // The welcome label echoes the saved name. The weekday label and the banner only need to
        // have been filled.
        assertEquals("王安", ((TextView) main.findViewById(R.id.welcomeUserTv)).getText().toString());
        assertFalse(((TextView) main.findViewById(R.id.nowDayByWeekTv)).getText().toString().isEmpty());
        assertTrue(((ViewGroup) main.findViewById(R.id.bannerLayout)).getChildCount() > 0);
        assertNotNull(main.findViewById(R.id.barMarqueeView));
    }

    @Test
    public void loginButtonNeedsBothFieldsAndAWrongPasswordStaysOnLogin() {
        launch();
        LoginActivity login = next(LoginActivity.class);
        EditText account = login.findViewById(R.id.accountEdit);
        EditText password = login.findViewById(R.id.pswEdit);
        account.setText(AppTestSupport.MOBILE);
        // With only the account typed, the button stays disabled. Any text in both fields enables
        // it, whether or not it is correct.
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
        password.setText("wrong");
        assertTrue(login.findViewById(R.id.loginBtn).isEnabled());
        login.findViewById(R.id.loginBtn).performClick();
        // The reply is asynchronous, so the test polls until the refusal toast is the latest one.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open and does not set auto-login.
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.getBoolean2("isAutoLogin", false));
        // The delete icon empties the password field, which disables the button again.
        login.findViewById(R.id.pswEditDeleteImageV).performClick();
        assertEquals("", password.getText().toString());
        assertFalse(login.findViewById(R.id.loginBtn).isEnabled());
    }

    @Test
    public void mineTabIsKeptWhenTheScreenIsRecreated() {
        logIn();
        UserPrefs.putBoolean2("isAutoLogin", true);
        // A second MainActivity is built through a controller so that recreate() can be called on
        // it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab2layout).performClick();
        // Opening tab 2 hides the fragment tagged "index". The test waits for the hide to take
        // effect.
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("index").isHidden());
        // recreate() rebuilds the activity from its saved state. Idling the main looper then runs
        // the work posted while the fragments are restored.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        // After recreation "index" is still hidden, "mine" is shown, and the tab 2 label keeps its
        // highlight colour, so the selected tab survives.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("index").isHidden());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("mine").isHidden());
        assertEquals(main.getResources().getColor(R.color.color_D80C18),
                ((TextView) main.findViewById(R.id.btn_tab2)).getCurrentTextColor());
    }

    @Test
    public void menuTileNeedsTheMenuPermission() {
        // This second account is expected to lack the menu permission. The tap only shows the
        // no-permission toast.
        MainActivity main = logIn("13800000002", AppTestSupport.PASSWORD);
        main.findViewById(R.id.jsbLayout).performClick();
        assertEquals(main.getString(R.string.app_no_permission_jsb_str), ShadowToast.getTextOfLatestToast());
        // A null next started activity means the tap opened no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void knowledgeTileShowsTheKnowledgeList() {
        MainActivity main = logIn();
        main.findViewById(R.id.zskLayout).performClick();
        KnowledgeListActivity list = next(KnowledgeListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.mXRecyclerView);
        // The knowledge list must show at least three entries.
        assertTrue(recycler.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void mineShowsTheUserSavesTheSwitchAndLogsOut() {
        MainActivity main = logIn();
        main.findViewById(R.id.tab2layout).performClick();
        assertEquals("食安经理", ((TextView) main.findViewById(R.id.userTypeTextV)).getText().toString());
        main.findViewById(R.id.ntSwitchBtn).performClick();
        // The read defaults to true, so reading false proves the switch wrote the value.
        assertFalse(UserPrefs.getBoolean2("tsBoolean", true));
        main.findViewById(R.id.logoutLayout).performClick();
        // Logout first asks for confirmation in a popup window. Its OK view is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.okTv).performClick();
        // The restart intent carries tologin=true. The mobile number is kept for the next login
        // while the token is cleared.
        Intent restart = waitForRestart();
        assertTrue(restart.getBooleanExtra("tologin", false));
        assertEquals(AppTestSupport.MOBILE, UserPrefs.getStringValue(UserPrefs.loginMobileKey));
        assertEquals("", UserPrefs.getToken());
        // Feeding the restart intent to SplashActivity must route to LoginActivity.
        Robolectric.buildActivity(SplashActivity.class, restart).setup();
        next(LoginActivity.class);
    }

    @Test
    public void avatarIsPickedFromTheDevicesImagesAfterThePermissions() {
        MainActivity main = logIn();
        main.findViewById(R.id.tab2layout).performClick();
        // Registers OneImage under the "media" authority that MediaStore queries use.
        Robolectric.setupContentProvider(OneImage.class, "media");
        // The permissions are granted before the tap, so the avatar flow does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.userIconImage).performClick();
        // The saved avatar path must become the single path the provider returns.
        waitFor(() -> OneImage.PATH.equals(UserPrefs.getUserPic()));
    }

    /** The device's media store, holding one image. */
    public static class OneImage extends ContentProvider {
        /**
         * The only DATA value the provider returns, which the avatar test compares with the saved
         * picture path.
         */
        static final String PATH = "/sdcard/DCIM/one.jpg";

        /**
         * Ignores the uri, projection, selection and order. It always returns a fresh one-row
         * cursor whose only column is DATA.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{PATH});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The provider only answers queries. getType, insert, delete and update return null or 0
         * and change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A logout refused for an ended session shows the server's message and goes back to login once. */
    @Test
    public void anEndedSessionShowsTheServerMessageAndGoesBackToLogin() {
        MainActivity main = logIn();
        // The logout request is sent with the token "ended" in place of the one logIn() saved.
        UserPrefs.saveToken("ended");
        main.findViewById(R.id.tab2layout).performClick();
        main.findViewById(R.id.logoutLayout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.okTv).performClick();
        assertTrue(waitForRestart().getBooleanExtra("tologin", false));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserPrefs.getBoolean2("isAutoLogin", false));
        // After the looper is idled, no second activity has been started, so the return to login
        // happens only once.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Polls with peekNextStartedActivity, which leaves the intent queued, and then takes it with
     * getNextStartedActivity. The intent returned is therefore the one awaited.
     */
    private static Intent waitForRestart() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
