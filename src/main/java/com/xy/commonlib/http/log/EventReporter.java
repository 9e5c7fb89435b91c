/*
 * Reports a named event with a message, optionally adding an int value or a detail and parameters.
 */
package com.xy.commonlib.http.log;

import java.util.HashMap;

public interface EventReporter {
    void report(String event, String message);

    void report(String event, String message, int value);

    void report(String event, String message, String detail, HashMap<String, Object> params);
}
