/*
 * Shows a list of TypeItem entries as a drop-down popup below an anchor, built and displayed
 * entirely inside the constructor. The entry equal to selectedItem gets a different text color. A
 * tap dismisses the popup and reports the row index, the item and the caller's posForListener. Key
 * events on the list and touches on the bare content area also dismiss it, and every dismissal
 * reaches the listener's onDismiss.
 */
package com.xy.commonlib.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xy.commonlib.R;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.model.TypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类弹出选择框
 */
public class RankingPopup extends PopupWindow {
    private RankingListener listener;
    private RankingAdapter adapter;

    /**
     * posForListener is only passed back unchanged with each selection.
     */
    public RankingPopup(final Activity activity, final List<TypeItem> strings,
                        final TypeItem selectedItem, final int posForListener, View parent,
                        final RankingListener listener) {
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
        // The adapter keeps the caller's list, and the click handler below indexes the same list,
        // so row positions and list indexes match.
        adapter = new RankingAdapter(activity, strings, selectedItem);
        listView.setAdapter(adapter);
        // Being focusable lets the popup take key input, which the list's key listener below
        // depends on.
        setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(android.R.color.transparent));
        setBackgroundDrawable(dw);// 设置PopupWindow的背景
        // The popup is shown before its listeners are attached; all of them are set before this
        // constructor returns.
        showAsDropDown(parent);
        listView.setOnItemClickListener((parentView, itemView, position, id) -> {
            dismiss();
            // Dismissing first also fires the dismiss listener set below, so a selection produces
            // both onDismiss and onItemSelected.
            listener.onItemSelected(position, strings.get(position), posForListener);
        });
        // Every key event the list receives, down or up and of any key, dismisses the popup and is
        // consumed.
        listView.setOnKeyListener((v, keyCode, event) -> {
            dismiss();
            return true;
        });
        setOnDismissListener(() -> listener.onDismiss());

        // 全局touch监听，只有当屏幕没有拦截toucn事件时，那么该监听才生效
        getContentView().setOnTouchListener(new RankingPopupTouchListener(this));
    }


    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Display height minus the anchor's visible bottom, e.g. 1920 − 300 = 1620 pixels.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    class RankingAdapter<T> extends BaseAdapter {
        private List<TypeItem> items = new ArrayList<>();
        private TypeItem selectedItem;
        private Context context;

        public RankingAdapter(Context context, List<TypeItem> items, TypeItem selectedItem) {
            this.context = context;
            this.items = items;
            this.selectedItem = selectedItem;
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

        private class RankingViewHolder {
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RankingViewHolder holder;
            View v;
            // A fresh row is inflated and its label cached in a holder tag; recycled rows reuse
            // the cached label.
            if (convertView == null) {
                holder = new RankingViewHolder();
                v = CommonUtils.inflateLayout(R.layout.list_item_rank_title_content);
                holder.label = v.findViewById(R.id.tvPopItemName);
                v.setTag(holder);
            } else {
                holder = (RankingViewHolder) convertView.getTag();
                v = convertView;
            }
            holder.label.setText(items.get(position).getText());
            // Equality is decided by TypeItem.equals, and selectedItem must be non-null because
            // equals is called on it.
            if (selectedItem.equals(items.get(position))) {
                holder.label.setTextColor(CommonUtils.getColor2(R.color.color_ec7930));
            } else {
                holder.label.setTextColor(CommonUtils.getColor2(R.color.color_454545));
            }
            return v;
        }
    }

    public interface RankingListener {
        void onDismiss();

        void onItemSelected(int position, TypeItem item, int posForListener);
    }
}
