package com.xy.commonlib.utils.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.xy.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The images as square cells of the grid's column width; selected ones are shown faded.
 */
class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private List<ImageItem> images = new ArrayList<>();
    private List<String> selectedPaths = new ArrayList<>();
    private int columnWidth;

    ImageGridAdapter(Context context) {
        this.context = context;
    }

    void setColumnWidth(int width) {
        columnWidth = width;
        notifyDataSetChanged();
    }

    void setData(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    void setSelectedPaths(List<String> paths) {
        selectedPaths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        cell.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        ImageItem image = getItem(position);
        cell.setAlpha(selectedPaths.contains(image.path) ? 0.5f : 1f);
        if (columnWidth > 0) {
            Picasso.with(context).load(new File(image.path)).placeholder(R.drawable.default_error)
                    .resize(columnWidth, columnWidth).centerCrop().into(cell);
        }
        return cell;
    }
}
