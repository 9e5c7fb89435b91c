/*
 * Pretty-prints a JSON object or array with four-space indentation when the message parses as one.
 * It then puts a header in front and logs the result at info level one line at a time, each line
 * prefixed with a box-drawing bar.
 */
package com.xy.commonlib.logging;

import android.util.Log;

import com.xy.commonlib.logging.LogSwitch;
import com.xy.commonlib.logging.LogUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLogger {
    public static void logJson(String tag, String message, String headString) {
        String formatMessage = message;
        try {
            // Only the first character picks the parser. Text that starts with neither bracket, or
            // that fails to parse, is logged unchanged because the JSONException is dropped.
            if (formatMessage.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(formatMessage);
                formatMessage = jsonObject.toString(4);//格式化JSON
            } else if (formatMessage.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(formatMessage);
                formatMessage = jsonArray.toString(4);
            }
        } catch (JSONException e) {

        }
        //打印边框的标志
        LogSwitch.setEnabled(tag, true);
        // The header and body are joined with LogUtils2.SEPARATOR and then split on it again, with
        // split reading it as a regular expression, so the header and each formatted line become
        // separate entries. The LogSwitch flag for the tag is set on before this and off after the
        // loop.
        formatMessage = headString + LogUtils2.SEPARATOR + formatMessage;
        String[] lines = formatMessage.split(LogUtils2.SEPARATOR);
        for (String line : lines) {
            //每条log信息做头标
            Log.i(tag, "║ " + line);
        }
        LogSwitch.setEnabled(tag, false);
    }
}
