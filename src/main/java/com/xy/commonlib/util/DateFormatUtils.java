/*
 * format7 refers to DateFormats.isoDate's own object. It is a plain static field, not final.
 */
package com.xy.commonlib.util;

import java.text.SimpleDateFormat;

/**
 * Date formats under the names the modules use; format7 is the server's date filter, yyyy-MM-dd.
 */
public class DateFormatUtils {
    public static SimpleDateFormat format7 = DateFormats.isoDate;
}
