/*
 * Full-screen image viewer: the start helper packs a list of image paths and a starting index into
 * an Intent, and onCreate shows them in a swipeable pager built in code, opening at that index.
 */
package com.xy.commonlib.utils.showimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.xy.commonlib.utils.showimage.adapter.ImagePagerAdapter;
import com.xy.commonlib.views.MViewPager;

import java.util.ArrayList;

public class LookPictureActivity extends AppCompatActivity {

    public static final String EXTRA_PIC_PATH_LIST = "pic_path_list";
    public static final String EXTRA_EDIT_POSITION = "edit_position";

    public static void start(Context context, ArrayList<String> picPathList, int position) {
        Intent intent = new Intent(context, LookPictureActivity.class);
        intent.putStringArrayListExtra(EXTRA_PIC_PATH_LIST, picPathList);
        intent.putExtra(EXTRA_EDIT_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The pager is the whole content view, created in code rather than from a layout.
        MViewPager mViewPager = new MViewPager(this);
        Intent intent = getIntent();
        ArrayList<String> picPathList = intent.getStringArrayListExtra(EXTRA_PIC_PATH_LIST);
        // Without the extra, the viewer opens at the first image.
        int editPosition = intent.getIntExtra(EXTRA_EDIT_POSITION, 0);
        setContentView(mViewPager);
        // A missing or empty list leaves the pager with no adapter, so the screen stays blank.
        if (picPathList != null && picPathList.size() > 0) {
            mViewPager.setAdapter(new ImagePagerAdapter(this, picPathList));
            mViewPager.setCurrentItem(editPosition);
        }
    }

}
