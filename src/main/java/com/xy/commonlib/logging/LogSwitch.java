package com.xy.commonlib.logging;

/**
 * Another name of {@link com.xy.commonlib.log.LogUtils2}, kept for JsonLogger's setEnabled.
 */
public class LogSwitch extends com.xy.commonlib.log.LogUtils2 {
}
