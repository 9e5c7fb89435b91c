/*
 * Most calls check one static debug flag that starts off, so only error writes until
 * setDebugEnabled(true) is called. Each call hands a priority number, the tag and the text to
 * ChunkedLogger, and only xml also writes one line directly through android.util.Log.
 */
package com.xy.commonlib.log;

import android.util.Log;

import com.xy.commonlib.logging.ChunkedLogger;
import com.xy.commonlib.logging.JsonLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * The library's log: e/d/json/xml/print write only while debug is enabled, error always writes.
 * Long text is cut into chunks by ChunkedLogger, JSON is indented by JsonLogger.
 */
public class LogUtils2 {
    public static final String TAG = "LogUtils";
    /**
     * The platform line separator, or "\n" when the property is not set.
     */
    public static final String SEPARATOR = System.getProperty("line.separator", "\n");
    /**
     * Static and process-wide, so one call to setDebugEnabled switches logging for every caller.
     */
    private static boolean debugEnabled = false;
    private static final Set<String> framedTags = new HashSet<>();

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Marks a tag whose lines are being written inside a frame (JsonLogger's border).
     */
    public static void setEnabled(String tag, boolean framed) {
        // Removing a tag that was never added does nothing.
        if (framed) framedTags.add(tag); else framedTags.remove(tag);
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        // The message goes through String.valueOf, so a null message is logged as the text null.
        if (debugEnabled) ChunkedLogger.logChunked(5, tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) ChunkedLogger.logChunked(2, tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        if (debugEnabled) ChunkedLogger.logChunked(3, tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        // Writes whatever the debug flag says.
        ChunkedLogger.logChunked(5, tag, String.valueOf(msg));
    }

    public static void json(String msg) {
        json(TAG, msg);
    }

    public static void json(String tag, String msg) {
        // A null msg is skipped, and the text is trimmed before JsonLogger gets it.
        if (debugEnabled && msg != null) JsonLogger.logJson(tag, msg.trim(), "");
    }

    public static void xml(String msg) {
        if (debugEnabled && msg != null) {
            Log.i(TAG, "║ xml");
            // Adds a line break between every pair of adjacent tags, so <a><b/></a> is written as
            // the three lines <a>, <b/> and </a>.
            ChunkedLogger.logChunked(3, TAG, msg.replace("><", ">" + SEPARATOR + "<"));
        }
    }
}
