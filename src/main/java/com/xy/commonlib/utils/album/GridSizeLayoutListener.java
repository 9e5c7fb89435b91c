/*
 * Runs once after the album fragment's grid is laid out. It fits as many columns of the image_size
 * dimension as the width allows, passes the resulting column width to the image adapter and sizes
 * the folder popup from the grid height, then unregisters itself.
 */
package com.xy.commonlib.utils.album;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.xy.commonlib.R;

class GridSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MultiImageSelectorFragment fragment;

    GridSizeLayoutListener(MultiImageSelectorFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onGlobalLayout() {
        int w;
        int h = this.fragment.gridView.getHeight();

        int desireSize = this.fragment.getResources().getDimensionPixelOffset(R.dimen.image_size);
        Log.d("MultiImageSelector", "Desire Size = " + desireSize);
        // Integer division rounds down: a 1080 px grid with 300 px desired cells gives 3 columns.
        int numCount = this.fragment.gridView.getWidth() / desireSize;
        Log.d("MultiImageSelector", "Grid Size = " + this.fragment.gridView.getWidth());
        Log.d("MultiImageSelector", "num count = " + numCount);
        int columnSpace = this.fragment.getResources().getDimensionPixelOffset(R.dimen.space_size);
        // The width left after the gaps between columns is split evenly; with 3 columns and 10 px
        // spacing, (1080 - 20) / 3 = 353.
        w = (this.fragment.gridView.getWidth() - columnSpace * (numCount - 1)) / numCount;
        this.fragment.imageAdapter.setColumnWidth(w);
        // 文件夹弹窗高度为网格高度的 5/8
        if(this.fragment.folderPopupWindow != null) {
            this.fragment.folderPopupWindow.setHeight(h * 5 / 8);
        }

        // Removing the listener keeps later layout passes from recomputing the sizes; the removal
        // method was renamed at API 16.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.JELLY_BEAN) {
            this.fragment.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.fragment.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

}
