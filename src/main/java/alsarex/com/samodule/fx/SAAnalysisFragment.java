/*
 * Shows the analysis screen by inflating its layout through CommonUtils rather than the inflater
 * passed in, so container and saved state go unused. initViews, onClick and onResume add no
 * behaviour yet, so the fragment binds no data and reacts to nothing.
 */
package alsarex.com.samodule.fx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.commonlib.util.CommonUtils;

import alsarex.com.samodule.R;

public class SAAnalysisFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = CommonUtils.inflateLayout(R.layout.fragment_sa_index_analysis);
        initViews(mView);
        return mView;
    }

    private void initViews(View view) {
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
