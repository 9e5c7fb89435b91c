/*
 * Caches the screen size in two static fields when initScreen runs. The getters return the cached
 * value when it is above zero, and otherwise measure through CommonUtils without storing the
 * result.
 */
package com.xy.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Window and screen-size helpers for the base activities and the calendar/popup views.
 */
public class ScreenUtils {
    private static int screenWidth;
    private static int screenHeight;

    /**
     * The keyboard resizes the window and stays hidden until an input is tapped.
     */
    public static void initWindow(Activity activity) {
        // Both flags are or-ed into one mode, and setSoftInputMode replaces any mode set before.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Keeps the screen size of the activity's display for later layout sizes.
     */
    public static void initScreen(Activity activity) {
        Point size = CommonUtils.getScreenSize(activity);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /**
     * Full screen without a title bar, for the splash page.
     */
    public static void prepareWindow(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getScreenWidth(Context context) {
        // Zero means initScreen has not stored a size yet, so until it runs every call measures
        // again.
        return screenWidth > 0 ? screenWidth : CommonUtils.getScreenSize(context).x;
    }

    public static int getScreenHeight(Activity activity) {
        return screenHeight > 0 ? screenHeight : CommonUtils.getScreenSize(activity).y;
    }

    /**
     * Delegates to CommonUtils.dpToPx.
     */
    public static int dp2px(int dp) {
        return CommonUtils.dpToPx(dp);
    }
}
