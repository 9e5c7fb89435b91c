/*
 * Base fragment that inflates getLayoutId's layout in onCreateView, passes the root to the
 * onViewInflated hook and keeps it, then hands it with the saved state to the subclass's initView
 * once onActivityCreated runs.
 */
package com.xy.commonlib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.commonlib.R;
import com.xy.commonlib.log.LogUtils2;

public abstract class BaseFragment extends Fragment {
    private View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils2.error("onActivityCreated==");
        initView(savedInstanceState, rootView);
    }

    protected abstract void initView(Bundle savedInstanceState, View rootView);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root is not attached to container here; the fragment
        // framework attaches the returned view.
        rootView = inflater.inflate(getLayoutId(), null, false);
        onViewInflated(rootView);
        return rootView;
    }

    /**
     * 设置 layout id
     *
     * @return int
     */
    protected int getLayoutId() {
        return R.layout.a_content;
    }

    /**
     * 设置layout 生成
     *
     * @param rootView
     */
    protected void onViewInflated(View rootView) {

    }

}
