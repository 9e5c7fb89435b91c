package com.xy.commonlib.views.banner;

//自动滚动回调
class AutoScrollTask implements Runnable {

    final AbsBaseBannerFragment fragment;

    AutoScrollTask(AbsBaseBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.viewPager != null && fragment.getBannerList() != null) {
            // The handler is static and shared, so this clears only this banner's pending tick before
            // scheduling exactly one more.
            AbsBaseBannerFragment.handler.removeCallbacks(this);
            AbsBaseBannerFragment.handler.postDelayed(this, fragment.scrollInterval);
            // Shows currentPosition first, then advances it for the next tick.
            fragment.viewPager.setCurrentItem(fragment.currentPosition);

            // 数据保护
            if (fragment.currentPosition >= fragment.viewPager.getAdapter().getCount()) {
                // Wraps to the middle once the end is reached, for example count 1000 gives 500.
                fragment.currentPosition = fragment.viewPager.getAdapter().getCount() / 2;
            } else {
                fragment.currentPosition++;
            }
        }
    }
}
