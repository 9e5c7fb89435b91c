/*
 * Drives the app under Robolectric from its launcher through later screens, against one
 * StandInServer shared by the whole run. fresh must come first: it starts the server once,
 * publishes its URL in the server.url system property, and clears the saved user preferences so
 * each test begins logged out. waitFor pumps the paused main looper until a condition holds. next
 * uses it to wait until some code has started an activity, checks that activity's class, and
 * builds it from that intent. logIn chains fresh, launch, next and the login form to reach the
 * main screen.
 */
package alsarex.com.foodsafetyapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.xy.commonlib.util.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import alsarex.com.foodsafetyapp.start.LoginActivity;
import alsarex.com.foodsafetyapp.start.SplashActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, against the stand-in server, and follows it from screen to screen.
 */
public final class AppTestSupport {
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";

    /** One stand-in server for the whole run, on a free port; the app's clients are pointed at it. */
    public static StandInServer server;

    private AppTestSupport() {
    }

    /** Starts the server if need be, and begins with no one logged in. */
    public static void fresh() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            // Set only together with the server's first start, so every later test sees the same
            // URL.
            System.setProperty("server.url", server.url());
        }
        // Runs on every call, even when the server already exists, so no login from an earlier
        // test survives. commit writes synchronously, so the clear is done before the next screen
        // reads the prefs.
        UserPrefs.getPrefs().edit().clear().commit();
    }

    /** Runs the main looper until done holds; the server answers on other threads. */
    public static void waitFor(BooleanSupplier done) {
        // The limit is in wall time because replies come from real threads, which the paused
        // looper's clock does not govern.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass drains the main looper so callbacks posted by arrived replies run; the
            // short sleep gives server threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds lets tasks posted alongside the final reply run
        // before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that was started next, of the given type, created and resumed. */
    public static <T extends Activity> T next(Class<T> type) {
        // peek leaves the intent queued and get removes it, so each started activity is consumed
        // by exactly one call to next.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, and passing the intent gives the new activity the
        // extras its starter put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher's screen, with its fade-in run to the end. */
    public static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock by three seconds, so tasks the launcher posts with delays up
        // to that long run before returning.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    /** Logs in from the launcher through the login screen, as a user would; returns the main screen. */
    public static MainActivity logIn(String mobile, String password) {
        // The prefs are cleared first, so the launcher leads to LoginActivity, which next then
        // asserts.
        fresh();
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.accountEdit)).setText(mobile);
        ((EditText) login.findViewById(R.id.pswEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return next(MainActivity.class);
    }

    /**
     * Logs in with the default MOBILE and PASSWORD.
     */
    public static MainActivity logIn() {
        return logIn(MOBILE, PASSWORD);
    }
}
