/*
 * Shows notices kept in user preferences as a scrolling marquee, and hides the whole bar when
 * there are none or the stored value cannot be parsed. onCreateView binds the outer and inner
 * layouts. onResume and refresh both rebuild the marquee through loadMessages, which reads those
 * two fields, so loadMessages must not run before onCreateView has set them.
 */
package alsarex.com.samodule.index.xtgg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xy.commonlib.LibConfig;
import com.xy.commonlib.log.LogUtils;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.views.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import alsarex.com.samodule.R;

public class MarqueeViewSaFragment extends Fragment {

    RelativeLayout mainLayout;
    LinearLayout marqueeLayout;

    private void loadMessages(){
        // Clears the previous marquee first so repeated resumes or refreshes do not stack several
        // marquee views.
        marqueeLayout.removeAllViews();

        View view = CommonUtils.inflateLayout(R.layout.sa_marquee_view);
        MarqueeView marqueeView = view.findViewById(R.id.saBarMarqueeView);

        try {
            List infos = new ArrayList<>();

            //公告内容，未保存时使用默认值
            JSONArray jsonArray = new JSONArray(UserPrefs.getString(LibConfig.Companion.getNoticeTag(), "['你有一条申请待审核','劳动节放假通知']"));
            LogUtils.e(jsonArray.toString());
            // An empty stored array hides the bar, and the freshly inflated marquee is never
            // added.
            if (jsonArray.length() == 0) {
                mainLayout.setVisibility(View.GONE);
            } else {
                // Each entry is taken with optString, so non-string entries are shown as their
                // text form instead of throwing.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    infos.add(jsonArray.optString(i));
                }

                marqueeView.showNotices(infos);

                marqueeView.setOnItemClickListener((position, textView) -> {

                });

                // The marquee is added only after its notices are set, and the bar is shown only
                // once it has content.
                marqueeLayout.addView(view);

                mainLayout.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
            mainLayout.setVisibility(View.GONE);
        }
    }

    public void refresh(){
        loadMessages();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params on the XML root are not applied from a
        // container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_samarquee_view_layout, null);
        mainLayout = view.findViewById(R.id.smMarqueeMainLayout);
        mainLayout.setOnClickListener(view1 -> {

        });
        marqueeLayout = view.findViewById(R.id.samarqueeLayout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume so notices saved while the fragment was in the background appear
        // when it returns.
        loadMessages();
    }
}
