/*
 * Shows a list of plain strings as a non-focusable popup under an anchor view, built and shown
 * within the constructor. From 7.0 on it is placed with showAtLocation just below the anchor's
 * screen position; below 7.0 it goes through the showAsDropDown override. A tap dismisses the
 * popup and reports the row and string. Key events on the list and touches on the bare content
 * area only dismiss it, and each dismissal calls the listener's onDismiss.
 */
package com.xy.commonlib.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹出选择框
 */
public class TitlePopup extends PopupWindow {
    private TitleListener listener;
    private TitleAdapter adapter;

    public TitlePopup(final Activity activity, final ArrayList<String> strings, View parent, final TitleListener listener) {
        super(activity);
        this.listener = listener;
        final int w = ViewGroup.LayoutParams.MATCH_PARENT;
        final int h = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(w);
        setHeight(h);
        LayoutInflater mInflater = LayoutInflater.from(activity);
        final View customView = mInflater.inflate(R.layout.popup_window_ranking_classify, null);
        setContentView(customView);
        ListView listView = customView.findViewById(R.id.lv_ranking_classify);
        if (adapter != null) {
            adapter = null;
        }
        adapter = new TitleAdapter(strings);
        listView.setAdapter(adapter);
        // Unlike the ranking and calendar popups, this one does not take focus.
        setFocusable(false);
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(android.R.color.transparent));
        setBackgroundDrawable(dw);// 设置PopupWindow的背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The target y is the anchor's bottom edge on screen: an anchor whose top is at 200
            // and whose height is 100 gives y = 300.
            int y = location[1] + parent.getHeight();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {//Android 7.1
                // Only 7.1 shrinks the height, to screen height minus y, e.g. 1920 − 300 = 1620;
                // on 7.0 and 8.0 or later it stays MATCH_PARENT.
                setHeight(ScreenUtils.getScreenHeight(activity) - y);
            }
            showAtLocation(parent, Gravity.NO_GRAVITY, 0, y);
        } else {
            showAsDropDown(parent);
        }
        listView.setOnItemClickListener((parentView, itemView, position, id) -> {
            dismiss();
            // Dismissing first also fires the dismiss listener set below, so a selection triggers
            // both onDismiss and onItemSelected.
            listener.onItemSelected(position, strings.get(position));
        });
        listView.setOnKeyListener((v, keyCode, event) -> {
            dismiss();
            return true;
        });
        setOnDismissListener(() -> listener.onDismiss());

        // 全局touch监听，只有当屏幕没有拦截toucn事件时，那么该监听才生效
        getContentView().setOnTouchListener(new TitlePopupTouchListener(this));
    }


    @Override
    public void showAsDropDown(View anchor) {
        // The constructor calls this only below 7.0, so this branch runs only when a caller
        // invokes showAsDropDown directly on 7.0 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Rows show each string in the same text color; no row is highlighted.
     */
    class TitleAdapter<T> extends BaseAdapter {
        private List<String> items;

        public TitleAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();    //返回数组的长度
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class TitleViewHolder {
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TitleViewHolder holder;
            View v;
            // New rows are inflated and their label cached in the tag; recycled rows reuse it.
            if (convertView == null) {
                holder = new TitleViewHolder();
                v = CommonUtils.inflateLayout(R.layout.list_item_rank_title_content);
                holder.label = v.findViewById(R.id.tvPopItemName);
                v.setTag(holder);
            } else {
                holder = (TitleViewHolder) convertView.getTag();
                v = convertView;
            }
            holder.label.setText(items.get(position));
            holder.label.setTextColor(CommonUtils.getColor2(R.color.color_454545));
            return v;
        }
    }

    public interface TitleListener {
        void onDismiss();

        void onItemSelected(int position, String item);
    }
}
