/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager obtained from the
 * view's context.
 */
package com.xy.commonlib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void showKeyboard(View view) {
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method serves the focused view, and a show
        // request for an unfocused view is generally not honoured.
        view.requestFocus();
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the window token, so any view in the window works. Flag 0 adds no extra
        // hide conditions.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void hideSoftInput(View v) {
        // Same behaviour as hideKeyboard under another name.
        hideKeyboard(v);
    }

    /**
     * 设置软键盘显示或隐藏
     *
     * @param view     当前页面@link{Activity}中的view
     * @param isActive true：显示软键盘false:隐藏软键盘
     *                 注意：当isActive true时 这就意味着，有编辑框成为焦点获得焦点了
     */
    public static void setSoftInputVisible(View view, boolean isActive) {
        // 获取输入法管理器
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Picks between the show path and the hide path above according to isActive.
        if (isActive) {
            // 让控件获得焦点
            view.requestFocus();
            // View view:获得焦点的视图
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
