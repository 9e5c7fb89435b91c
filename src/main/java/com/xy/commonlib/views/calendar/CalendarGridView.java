/*
 * Sets up a grid view for a month calendar with seven columns filling the parent, a white
 * background, and left padding that takes half the width left over when the screen width does not
 * divide by seven.
 */
package com.xy.commonlib.views.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.xy.commonlib.R;

public class CalendarGridView extends GridView {
	
	private Context context;

	public CalendarGridView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		this.setNumColumns(7);
		this.setGravity(Gravity.CENTER_VERTICAL);
		
		this.setBackgroundColor(getResources().getColor(R.color.color_white));

		// Integer division leaves up to six pixels unused, and half of them become left padding:
		// 1080 px gives 154 px cells, 2 px left over and 1 px of padding.
		final int cellWidth = context.getResources().getDisplayMetrics().widthPixels / 7;
		final int extraWidth = context.getResources().getDisplayMetrics().widthPixels - cellWidth * 7;
		this.setPadding(extraWidth / 2, 0, 0, 0);

	}

}
