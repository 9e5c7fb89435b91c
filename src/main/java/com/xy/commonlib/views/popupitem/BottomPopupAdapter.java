/*
 * Adapts a list of strings to rows of the bottom popup item layout, setting each row's label to
 * the string at that position. Recycled rows are reused through a holder stored in the view tag.
 */
package com.xy.commonlib.views.popupitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.commonlib.R;

import java.util.List;

public class BottomPopupAdapter extends BaseAdapter {
	
	public int selectedIndex = 0;

	private Context context;

	private List<String> items = null;

	class ViewHolder {
		TextView label;
		LinearLayout container;
	}

	public BottomPopupAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {

		return items.size();

	}

	@Override
	public Object getItem(int position) {

		return items.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View view = convertView;
		// Only a new row is inflated and searched for its views; a recycled row reuses the holder
		// in its tag, so the label text is all that is set on each call.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_bottom_popu, null);
			holder.label = view.findViewById(R.id.addtext);
			holder.container = view.findViewById(R.id.addlayout);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		String label = items.get(position);
		holder.label.setText(label);
		return view;
	}
}
