/*
 * Feeds a list widget one rounded thumbnail per SubmitFile, loading each file's URL into a
 * recycled item view. Tapping a thumbnail starts LookPictureActivity with the URL list that
 * SelfCheckTools builds from all files, opened at the tapped position. The adapter stores the list
 * reference it is given, so the count and rows always reflect that list's current contents.
 */
package alsarex.com.samodule.index.tab.self_check.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xy.commonlib.util.ImageLoaderUtils;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.utils.showimage.LookPictureActivity;
import com.xy.commonlib.views.RoundImageView;

import java.util.ArrayList;

import alsarex.com.samodule.R;
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools;
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile;

public class SubmitFileAdapter extends BaseAdapter {

    private ArrayList<SubmitFile> files;
    private Context context;

    public SubmitFileAdapter(ArrayList<SubmitFile> files, Context context){
        this.files = files;
        this.context = context;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubmitFileViewHolder holder;
        // A holder is built and stored in the tag only for a freshly inflated row; recycled rows
        // reuse the cached image view.
        if (convertView == null){
            holder = new SubmitFileViewHolder();
            convertView = CommonUtils.inflateLayout(R.layout.sa_item_question_pic);
            holder.image = convertView.findViewById(R.id.itemImageV);
            convertView.setTag(holder);
        }else{
            holder = (SubmitFileViewHolder) convertView.getTag();
        }

        ImageLoaderUtils.loadRoundImageWithPlaceholder(files.get(position).getUrl(), holder.image);

        // The listener is replaced on every bind so a recycled row opens the viewer at its current
        // position, not the one it first showed.
        holder.image.setOnClickListener(view -> {
            LookPictureActivity.start(context, SelfCheckTools.Companion.getSubmitFileUrls(files), position);
        });

        return convertView;
    }

    /**
     * Caches the row's image view so recycled rows skip the lookup.
     */
    private class SubmitFileViewHolder {
        private RoundImageView image;
    }

}
