package com.xy.commonlib.utils;

/**
 * Another name of {@link com.xy.commonlib.util.DateFormatUtils}, kept for the modules that call it.
 */
public class DateFormatUtils extends com.xy.commonlib.util.DateFormatUtils {
}
