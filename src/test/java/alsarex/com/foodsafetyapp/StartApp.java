/*
 * Runs the app once as its launcher would and prints where it ended up: the server URL, the class
 * of the screen reached, and every visible text or hint on that screen. The launch intent comes
 * from the package manager, so whichever activity the manifest marks as launcher is the one built.
 * If that activity starts another within three seconds of looper time, the second one is built and
 * printed instead.
 */
package alsarex.com.foodsafetyapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. It starts the stand-in server and the app as its host does
 * (the manifest's Application and launcher activity), lets the launcher run, and prints the screen it
 * reached with its texts. Left out of the test run (see pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppTestSupport.fresh();
        System.out.println("stand-in server at " + System.getProperty("server.url"));
        // The launcher activity is resolved at run time from the manifest rather than named here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(screenClass(launch), launch).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the first started activity is followed; a screen that in turn starts another is not
        // chased further.
        if (next != null) {
            screen = Robolectric.buildActivity(screenClass(next), next).setup().get();
        }
        System.out.println("screen reached: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Intent intent) {
        try {
            // The unchecked cast holds only when the component's class name names an Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Empty texts with no hint are skipped. A hint is printed in brackets only when the
            // text is empty, so an empty field hinted Password prints [Password].
            if (text.length() > 0 || hint != null) {
                System.out.println("  " + (text.length() > 0 ? text : "[" + hint + "]"));
            }
        }
        // Depth-first, so texts come out in view-tree order. Only a TextView's own visibility is
        // checked, so children of an invisible group are still visited.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
