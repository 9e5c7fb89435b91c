package com.xy.commonlib.util;

/**
 * Another name of {@link ScreenUtils}, kept for the base activities.
 */
public class ScreenUtil extends ScreenUtils {
}
