package com.xy.commonlib.logging;

/**
 * Another name of {@link com.xy.commonlib.log.LogUtils2}, kept for JsonLogger.
 */
public class LogUtils2 extends com.xy.commonlib.log.LogUtils2 {
}
