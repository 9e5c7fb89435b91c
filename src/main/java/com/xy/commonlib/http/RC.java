package com.xy.commonlib.http;

/**
 * Another name of {@link ResultCodes}, kept for the modules that call it.
 */
public class RC extends ResultCodes {
}
