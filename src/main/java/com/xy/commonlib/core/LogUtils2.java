package com.xy.commonlib.core;

/**
 * Another name of {@link com.xy.commonlib.log.LogUtils2}, kept for the callers that use it.
 */
public class LogUtils2 extends com.xy.commonlib.log.LogUtils2 {
}
