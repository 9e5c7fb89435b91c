/*
 * Shows a banner with one image, using the shared banner base class. createBannerViews builds a
 * single full-size ImageView from the drawable list. initBanner runs the base setup, hides the
 * page dots and starts the banner. Banner pages get no click handling.
 */
package alsarex.com.samodule.index.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xy.commonlib.views.banner.AbsBaseBannerFragment;

import java.util.ArrayList;

import alsarex.com.samodule.R;

public class BannerSaFragment extends AbsBaseBannerFragment {

    private static final String TAG = "BannerSaFragment";
    /**
     * This count drives the loop in createBannerViews and must not exceed the length of the ids
     * array there.
     */
    private static final int PAGE_COUNT = 1;

    /**
     * 获取BannerFragment实例
     */
    public static BannerSaFragment newInstance() {
        BannerSaFragment fragment = new BannerSaFragment();
        return fragment;
    }

    @Override
    protected void initBanner(Bundle savedInstanceState, View view) {
        // The base setup runs first, and only then are the dots hidden and the banner started.
        super.initBanner(savedInstanceState, view);
        setDotsVisibility(View.GONE);
        startBanner();
    }

    /**
     * 添加banner视图
     */
    @Override
    protected ArrayList<View> createBannerViews() {
        ArrayList<View> views = new ArrayList<>();
        int[] ids = { R.mipmap.sa_index_banner_3};
        LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // With PAGE_COUNT 1 and one id, only ids[0] is read; a larger count with the same array
        // would index past its end.
        for (int i = 0; i < PAGE_COUNT; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(fp);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setImageResource(ids[i]);
            views.add(iv);
        }
        return views;
    }

    @Override
    protected View.OnClickListener createClickListener() {
        // Returning null leaves banner pages without a click listener from this class.
        return null;
    }
}
