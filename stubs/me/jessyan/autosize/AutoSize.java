// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves. The app
// declares no design size, so nothing is rescaled: each created activity is only handed to the
// configured adapt listener, before and after, as the library does.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AutoSize {

    public static void initCompatMultiProcess(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
                        if (listener != null) {
                            // Only activities are passed, each as its own target; AutoSize also
                            // adapts fragments when its custom fragment support is on.
                            listener.onAdaptBefore(activity, activity);
                            listener.onAdaptAfter(activity, activity);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }
}
