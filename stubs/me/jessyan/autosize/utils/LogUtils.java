// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: its log,
// written only while AutoSizeConfig's log switch is on.
package me.jessyan.autosize.utils;

import android.util.Log;

import me.jessyan.autosize.AutoSizeConfig;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) {
        if (AutoSizeConfig.getInstance().isLog()) {
            Log.d(TAG, message);
        }
    }
}
