// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry here serves:
// its log switch.
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {
    public static boolean DEBUG = false;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static void d(String message) {
        if (DEBUG) {
            Log.d("RxGalleryFinal", message);
        }
    }
}
