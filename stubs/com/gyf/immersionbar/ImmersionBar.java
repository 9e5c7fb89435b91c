// Stand-in for the ImmersionBar library (com.gyf.immersionbar): the served 3.x is built on AndroidX,
// which this support-library app cannot use. Holds the one chain KotlinAbsBaseActivity calls and
// only sets the status bar colour on the activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Ignored here, like statusBarDarkFont and keyboardEnable, all three of which ImmersionBar
     * acts on.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public void init() {
        activity.getWindow().setStatusBarColor(statusBarColor);
    }
}
