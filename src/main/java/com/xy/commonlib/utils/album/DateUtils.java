/*
 * Turns millisecond timestamps into text with a fresh SimpleDateFormat in the China locale and the
 * default time zone, and turns a file's last-modified time into a yyyy-MM-dd string.
 */
package com.xy.commonlib.utils.album;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time){
        return formatTime(time, "yyyy-MM-dd");
    }

    public static String getFileDate(String filePath){
        File file = new File(filePath);
        // A missing path yields this fallback, never null.
        String date = "1970-01-01";
        if(file.exists()){
            date = formatDate(file.lastModified());
        }
        return date;
    }

}
