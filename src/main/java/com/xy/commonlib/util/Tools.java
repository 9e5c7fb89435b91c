package com.xy.commonlib.util;

/**
 * Another name of {@link CommonUtils}, kept for the modules that call it.
 */
public class Tools extends CommonUtils {
}
