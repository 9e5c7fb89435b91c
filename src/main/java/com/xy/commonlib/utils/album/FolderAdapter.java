/*
 * Feeds the album folder list. Position 0 is a made-up "all images" row, and positions from 1 map
 * to the stored folders shifted by one. The all-images row shows the total image count and uses
 * the first folder's cover, while the other rows show each folder's own name, count and cover.
 * Covers load through Picasso at a fixed square size. A single selected position gets a visible
 * indicator, and any change to the folders or the selection redraws the list.
 */
package com.xy.commonlib.utils.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xy.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ImageFolder> folders = new ArrayList<>();
    /**
     * Side length in pixels of the square covers, read once from a dimension resource.
     */
    int coverSize;

    public FolderAdapter(Context context){
        this.context=context;
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize=context.getResources().getDimensionPixelOffset(R.dimen.folder_cover_size);
    }

    /**
     * Sums the images of every folder. Example: folders of 3 and 5 images give 8 for the
     * all-images row.
     */
    private int getTotalImageCount() {
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (ImageFolder folder : folders) {
                count += folder.images.size();
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        // The extra one is the all-images row, so an empty folder list still shows one row.
        return folders.size() + 1;
    }

    @Override
    public ImageFolder getItem(int position) {
        // Position 0 has no folder behind it, so callers must handle null. Position 2 returns
        // folders.get(1).
        if(position==0) return null;
        return folders.get(position-1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stored as an adapter position, so 0 means the all-images row and n means folders.get(n-1).
     */
    int selectedIndex=0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        // New rows get a holder that stores itself as the view's tag, and recycled rows get it
        // back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_folder, parent, false);
            holder = new FolderViewHolder(convertView);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }
        if (holder != null) {
            if (position == 0) {
                holder.name.setText("所有图片");
                holder.size.setText(getTotalImageCount() + "张");
                // With no folders, no cover request is made, so the all-images row's image view
                // keeps whatever it showed before.
                if (folders.size() > 0) {
                    ImageFolder f = folders.get(0);
                    Picasso.with(context)
                            .load(new File(f.cover.path))
                            .error(R.drawable.default_error)
                            .resize(coverSize,coverSize)
                            .centerCrop()
                            .into(holder.cover);
                }
            } else {
                holder.bind(getItem(position));
            }
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the row is
            // selected.
            if (selectedIndex == position) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * A non-empty list is stored by reference, not copied, so later changes by the caller show up
     * here.
     */
    public void setFolders(List<ImageFolder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        }else {
            // Null or empty input clears the list held at that moment in place. That may be a list
            // an earlier caller passed in.
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(final int index) {
        // Setting the same index again is skipped to avoid a needless redraw.
        if(selectedIndex==index) return;
        selectedIndex = index;
        notifyDataSetChanged();

    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    class FolderViewHolder{
        ImageView cover;
        TextView name;
        TextView size;
        ImageView indicator;

        FolderViewHolder(View view){
            cover = view.findViewById(R.id.cover);
            name= view.findViewById(R.id.name);
            size = view.findViewById(R.id.size);
            indicator = view.findViewById(R.id.indicator);
            // The holder stores itself as the tag, and getView depends on this to reuse recycled
            // rows.
            view.setTag(this);
        }

        void bind(ImageFolder folder) {
            name.setText(folder.name);
            size.setText(folder.images.size() + "张");
                // Unlike the all-images row, this sets a placeholder image shown while the cover
                // loads.
                Picasso.with(context)
                        .load(new File(folder.cover.path))
                        .placeholder(R.drawable.default_error)
                        .resize(coverSize,coverSize)
                        .centerCrop()
                        .into(cover);
        }

    }
}
