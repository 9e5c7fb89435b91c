/*
 * Home-screen banner. It builds four rounded image pages, each showing a bundled placeholder while
 * its remote image loads, and passes them to the base banner class. The base class scrolls them
 * every 3000 ms, starting at the first page. The pages have no click handling.
 */
package alsarex.com.foodsafetyapp.main.banner;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xy.commonlib.util.ImageLoaderUtils;
import com.xy.commonlib.views.RoundImageView;
import com.xy.commonlib.views.banner.AbsBaseBannerFragment;

import java.util.ArrayList;

import alsarex.com.foodsafetyapp.R;

public class BannerFragment extends AbsBaseBannerFragment {
    private static final String TAG = "BannerFragment";
    /**
     * Number of pages built. It indexes imageUrls, so it must not exceed that array's length of
     * four, or page creation throws ArrayIndexOutOfBoundsException.
     */
    private static final int IMAGE_COUNT = 4;
    public String[] imageUrls = {
            "1http://img3.imgtn.bdimg.com/it/u=1080036040,2254402283&fm=26&gp=0.jpg1",
            "1http://img1.imgtn.bdimg.com/it/u=3496481728,144601023&fm=26&gp=0.jpg1",
            "1http://img1.imgtn.bdimg.com/it/u=3622796853,2845142252&fm=26&gp=0.jpg1",
            "1http://img0.imgtn.bdimg.com/it/u=430332556,4191967020&fm=26&gp=0.jpg1"
    };

    public static BannerFragment newInstance() {
        BannerFragment fragment = new BannerFragment();
        return fragment;
    }

    @Override
    protected void initBanner(Bundle savedInstanceState, View view) {
        super.initBanner(savedInstanceState, view);
        // 设置间隔，3000毫秒
        setDuration(3000);
        setInitialIndex(0);
        // 设置点的样式
        setDotsLayout(new LinearLayout.LayoutParams(13, 13));
        // 设置之后才开始自动轮播
        startBanner();
    }

    @Override
    protected ArrayList<View> createBannerViews() {
        ArrayList<View> bannerView = new ArrayList<>();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < IMAGE_COUNT; i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setLayoutParams(param);
            imageView.setBorderRadius(8);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // The placeholder is also set directly, so the page has an image before the loader
            // applies its own placeholder or the loaded picture.
            imageView.setImageResource(R.mipmap.app_index_banner_2);
            ImageLoaderUtils.loadImageWithPlaceholder(imageUrls[i], imageView, R.mipmap.app_index_banner_2);
            bannerView.add(imageView);
        }
        return bannerView;
    }

    @Override
    protected View.OnClickListener createClickListener() {
        // 不实现点击事件
        return null;
    }
}
