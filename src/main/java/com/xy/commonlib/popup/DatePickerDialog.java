/*
 * Shows a bottom dialog with year, month and day number pickers that start at today's date in
 * GMT+8, and reports the chosen date as a zero-padded string. Changing the year or month resets
 * the day picker's maximum through getDaysInMonth. The listener and the day maximum are static, so
 * all instances share them. The constructor shows the dialog immediately, so setDateListener must
 * run before confirm is tapped.
 */
package com.xy.commonlib.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xy.commonlib.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DatePickerDialog {
    /**
     * Static, so the last listener set by any instance receives every confirmation.
     */
    public static DateListener dateListener;
    public static int maxDay;

    public DatePickerDialog(Activity context) {
        showDatePicker(context);
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * Reads the current month's length with a China locale in the device's default time zone.
     */
    public static int getCurrentMonthMaxDay() {
        Locale locale = Locale.CHINA;
        Calendar calendar = Calendar.getInstance(locale);
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        return maxDate;
    }

    public static void showDatePicker(final Activity context) {
        Calendar calendar = Calendar.getInstance(); // 时区，中国北京+8时区
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        final int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to match the 1 to 12 month picker.
        final int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        View view = context.getLayoutInflater().inflate(R.layout.dialog_time_choose_nyr, null);

        TextView cancel = view.findViewById(R.id.include_dialog_cancel);
        TextView confirm = view.findViewById(R.id.include_dialog_confirm);

        final NumberPicker currentY = view.findViewById(R.id.nyr_year);
        final NumberPicker currentM = view.findViewById(R.id.nyr_month);
        final NumberPicker currentD = view.findViewById(R.id.nyr_day);

        // The year picker only offers 2000 to 2030.
        currentY.setMaxValue(2030);
        currentY.setMinValue(2000);
        currentY.setValue(currentYear);
        currentY.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);// 禁止输入框获取焦点
        currentY.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Lowering the maximum below the shown day pulls the day down to the new maximum. For
            // example, 29 February 2024 becomes the 28th after switching the year to 2023.
            currentD.setMaxValue(getDaysInMonth(newVal, currentM.getValue()));
        });

        currentM.setMaxValue(12);
        currentM.setMinValue(1); // 从0开始算的，要按正常的思维来
        currentM.setValue(currentMonth);
        // A month or year change recomputes the day maximum, using the year and month shown at that moment.
        currentM.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int maxDay = getDaysInMonth(currentY.getValue(), newVal);
            currentD.setMaxValue(maxDay);
        });
        currentM.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // The initial maximum comes from the current month; later changes come only from the two
        // value listeners above.
        maxDay = getCurrentMonthMaxDay();
        currentD.setMaxValue(maxDay);
        currentD.setMinValue(1);// 不从0开始
        currentD.setValue(currentDay);
        currentD.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = context.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true); // 触摸外面消失
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            int myearLocal = currentY.getValue();
            int mmonthLocal = currentM.getValue();
            int mdayLocal = currentD.getValue();
            // Month and day are zero-padded to two digits, so 2024, 3, 5 becomes "2024-03-05".
            String date = String.format("%d-%02d-%02d", myearLocal, mmonthLocal, mdayLocal);
            // The listener runs before the dialog is dismissed.
            dateListener.onDateSelected(date);
            dialog.dismiss();
        });

        dialog.show();
    }

    // 获取某年某月的最大天数
    private static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Gregorian leap rule: 2024 gives 29, 2100 gives 28 because it is divisible by
                // 100, and 2000 gives 29 because it is divisible by 400.
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    return 29;

                } else {
                    return 28;
                }
            default:
                // Only reached for months outside 1 to 12, which the month picker never produces.
                return 30;
        }
    }

    public interface DateListener {
        void onDateSelected(String item);
    }
}
