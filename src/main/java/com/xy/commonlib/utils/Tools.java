package com.xy.commonlib.utils;

/**
 * Another name of {@link com.xy.commonlib.util.CommonUtils}, kept for the modules that call it.
 */
public class Tools extends com.xy.commonlib.util.CommonUtils {
}
