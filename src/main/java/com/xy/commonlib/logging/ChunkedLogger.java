/*
 * Splits a long message into fixed-size pieces and writes each piece to Android's log at a numeric
 * level, so text longer than one log entry is split across several entries instead of being cut
 * short.
 */
package com.xy.commonlib.logging;

import android.util.Log;

public class ChunkedLogger {
    private static final int CHUNK_SIZE = 3072;

    // 长日志按CHUNK_SIZE分段输出
    public static void logChunked(int level, String tag, String message) {
        int length = message.length();
        // Only full chunks are counted here. For 7000 characters chunkCount is 2, giving pieces
        // 0–3072 and 3072–6144, and the call after the loop logs the rest, 6144–7000. A length
        // that is an exact multiple, such as 6144, ends with an empty final piece.
        int chunkCount = length / CHUNK_SIZE;

        if (chunkCount > 0) {
            int index = 0;
            for (int i = 0; i < chunkCount; i++) {
                logAtLevel(level, tag, message.substring(index, index + CHUNK_SIZE));
                index += CHUNK_SIZE;
            }
            logAtLevel(level, tag, message.substring(index, length));
        } else {
            logAtLevel(level, tag, message);
        }
    }

    // level 1-6 依次对应 v/d/i/w/e/wtf
    private static void logAtLevel(int level, String tag, String message) {
        // A level outside 1–6 matches no case, so nothing is logged.
        switch (level) {
            case 1:
                Log.v(tag, message);
                break;
            case 2:
                Log.d(tag, message);
                break;
            case 3:
                Log.i(tag, message);
                break;
            case 4:
                Log.w(tag, message);
                break;
            case 5:
                Log.e(tag, message);
                break;
            case 6:
                Log.wtf(tag, message);
                break;
        }
    }
}
