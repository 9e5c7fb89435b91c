/*
 * Formats an integer with at least two digits, so 3 becomes "03".
 */
package com.xy.commonlib.views.calendar;

import java.text.DecimalFormat;

public class TwoDigitFormatter {

	public static String formatTwoDigits(int i) {
        return new DecimalFormat("00").format(i);
    }
}
