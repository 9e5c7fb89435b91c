package com.xy.commonlib.log;

/**
 * Another name of {@link LogUtils2}, kept for the callers that use it.
 */
public class LogUtils extends LogUtils2 {
}
