package com.xy.commonlib.views.banner;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xy.commonlib.R;

import java.util.ArrayList;

/**
 * A banner: the subclass's views in an endless pager that turns on its own every scrollInterval
 * ms (AutoScrollTask), with one dot per view marking the page shown.
 */
public abstract class AbsBaseBannerFragment extends Fragment {
    private static final int LOOPS = 1000;
    static Handler handler = new Handler(Looper.getMainLooper());
    ViewPager viewPager;
    int currentPosition;
    long scrollInterval = 3000;
    private ArrayList<View> bannerList;
    private LinearLayout dotsLayout;
    private LinearLayout.LayoutParams dotParams;
    private AutoScrollTask autoScrollTask;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(getContext());
        viewPager = new ViewPager(getContext());
        view.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(getContext());
        view.addView(dotsLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        initBanner(savedInstanceState, view);
        return view;
    }

    /**
     * Fills the pager with createBannerViews, each one clicking through createClickListener.
     */
    protected void initBanner(Bundle savedInstanceState, View view) {
        bannerList = createBannerViews();
        View.OnClickListener clickListener = createClickListener();
        for (View banner : bannerList) {
            banner.setOnClickListener(clickListener);
        }
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                markDot(position);
            }
        });
        setDotsLayout(new LinearLayout.LayoutParams(12, 12));
        setInitialIndex(0);
    }

    protected ArrayList<View> createBannerViews() {
        return new ArrayList<>();
    }

    protected View.OnClickListener createClickListener() {
        return null;
    }

    public ArrayList<View> getBannerList() {
        return bannerList;
    }

    public void setDuration(int ms) {
        scrollInterval = ms;
    }

    /**
     * Index among the banner views; the pager starts in its middle so it turns both ways.
     */
    public void setInitialIndex(int index) {
        int count = bannerList.size();
        currentPosition = count > 1 ? count * LOOPS / 2 + index : index;
        viewPager.setCurrentItem(currentPosition, false);
        markDot(currentPosition);
    }

    public void setDotsLayout(LinearLayout.LayoutParams params) {
        dotParams = params;
        dotParams.setMargins(params.width / 2, 0, params.width / 2, params.height);
        dotsLayout.removeAllViews();
        for (int i = 0; i < bannerList.size(); i++) {
            dotsLayout.addView(new View(getContext()), dotParams);
        }
        markDot(viewPager.getCurrentItem());
    }

    protected void setDotsVisibility(int visibility) {
        dotsLayout.setVisibility(visibility);
    }

    /**
     * Shows the current page and turns the pager every scrollInterval from now on.
     */
    public void startBanner() {
        viewPager.setCurrentItem(currentPosition, false);
        currentPosition++;
        handler.removeCallbacks(autoScrollTask);
        autoScrollTask = new AutoScrollTask(this);
        handler.postDelayed(autoScrollTask, scrollInterval);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(autoScrollTask);
        super.onDestroyView();
    }

    private void markDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(), i == position % bannerList.size()
                    ? R.color.banner_dot_selected : R.color.banner_dot_normal));
            dotsLayout.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return bannerList.size() > 1 ? bannerList.size() * LOOPS : bannerList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View banner = bannerList.get(position % bannerList.size());
            if (banner.getParent() != null) {
                ((ViewGroup) banner.getParent()).removeView(banner);
            }
            container.addView(banner);
            return banner;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // With three views or fewer a view may already be back on another page, so it stays.
            if (bannerList.size() > 3) {
                container.removeView((View) object);
            }
        }
    }
}
