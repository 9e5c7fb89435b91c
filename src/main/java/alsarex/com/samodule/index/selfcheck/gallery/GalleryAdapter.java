/*
 * Backs a grid of picked photos that ends with an extra add tile. Positions below the list size
 * show a photo with a delete button; the one extra position shows the add image. Tapping any tile
 * requests camera and storage permissions, then opens a multi-select gallery that is preset with
 * the current picks and limited to five. GalleryCallback replaces the pictures field with the new
 * selection and refreshes the grid. The pictures field is shared state: the delete buttons, the
 * picker and the callback all change it.
 */
package alsarex.com.samodule.index.selfcheck.gallery;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

import com.xy.commonlib.base.KotlinAbsBaseActivity;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.ImageLoaderUtils;
import com.xy.commonlib.util.PermissionHelper;
import com.xy.commonlib.views.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import alsarex.com.samodule.R;

public class GalleryAdapter extends BaseAdapter {
    /** 图片集合 */
    List<MediaBean> pictures;
    /** activity上下文 */
    private KotlinAbsBaseActivity activity;

    /**
     * 构造器，传入图片集合，activity上下文
     * 
     * @param pictures
     *            被选中的图片集合
     * @param activity
     *            activity上下文
     */
    public GalleryAdapter(ArrayList<MediaBean> pictures, KotlinAbsBaseActivity activity) {
        this.pictures = pictures;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The extra slot is the add tile. For example, with 3 pictures there are 4 cells:
        // positions 0 to 2 are photos and 3 is the add tile.
        return pictures.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below pictures.size() have an item; the last slot holds no picture.
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View gview, ViewGroup parent) {
        ViewHolder holder;
        if (gview == null) {
            holder = new ViewHolder();
            gview = CommonUtils.inflateLayout(R.layout.item_image_gview);
            holder.image = gview.findViewById(R.id.itemImageV);
            holder.deleteButton = gview.findViewById(R.id.itemDeleteImageV);
            gview.setTag(holder);
        } else {
            holder = (ViewHolder) gview.getTag();
        }
        // Views are recycled across positions, so each branch sets the delete button's visibility
        // and the image's content again.
        if (position < pictures.size()) {
            holder.image.setClickable(true);
            holder.image.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadRoundImage(pictures.get(position).getOriginalPath(),
                    holder.image);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The position is captured when the row is bound. Removing it shifts later pictures
            // down one index, and the redraw rebinds every row with its new position.
            holder.deleteButton.setOnClickListener(v -> {
                pictures.remove(position);
                GalleryAdapter.this.notifyDataSetChanged();
            });
        } else {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadResourceImage(R.mipmap.sa_bg_add_1,
                    holder.image);
            holder.deleteButton.setVisibility(View.GONE);
            // 已选满5张时隐藏添加按钮
            if (position == 5) {
                // With five pictures, getCount is 6 and the add tile sits at position 5, so it is
                // hidden. With fewer pictures, the add tile's position is below 5 and it stays
                // visible.
                holder.image.setVisibility(View.GONE);
                holder.image.setClickable(false);
            }
        }

        // This listener is set on every tile, photo or add tile alike, so tapping a photo also
        // opens the picker.
        holder.image.setOnClickListener(v -> {
            String[] perm = new String[] { Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE };
            PermissionHelper.requestPermission(activity, 1, CommonUtils.getString(R.string.tips), granted -> {
                RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(
                        activity).image().multiple();
                // Passing the current pictures makes them appear already selected in the picker;
                // an empty or null list is not passed.
                if (pictures != null && !pictures.isEmpty()) {
                    rxGalleryFinal.selected(pictures);
                }
                // The limit of 5 here matches the position 5 check that hides the add tile.
                rxGalleryFinal.maxSize(5).imageLoader(ImageLoaderType.PICASSO)
                        .subscribe(new GalleryCallback(GalleryAdapter.this)).openGallery();
            }, perm);
        });

        return gview;
    }

    private class ViewHolder {
        private RoundImageView image;
        private ImageView deleteButton;
    }
}
