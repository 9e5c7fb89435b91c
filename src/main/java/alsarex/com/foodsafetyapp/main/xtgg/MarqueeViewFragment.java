/*
 * Notice strip on the home screen. On every resume it rebuilds a scrolling marquee from a JSON
 * array of strings kept in preferences. If no value is stored, it uses two built-in notices
 * instead. The whole strip is hidden when the array is empty or cannot be parsed, and shown
 * otherwise; refresh runs the same rebuild on demand.
 */
package alsarex.com.foodsafetyapp.main.xtgg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xy.commonlib.LibConfig;
import com.xy.commonlib.log.LogUtils2;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import alsarex.com.foodsafetyapp.R;

public class MarqueeViewFragment extends Fragment {

    RelativeLayout rootLayout;
    LinearLayout marqueeContainer;

    private void loadMarquee(){
        // Clearing first stops repeated resumes or refresh calls from stacking a second marquee
        // into the container.
        marqueeContainer.removeAllViews();
        View marqueeView = CommonUtils.inflateLayout(R.layout.marquee_view);
        MarqueeView barMarqueeView = marqueeView.findViewById(R.id.barMarqueeView);
        try {

            List<String> strings = new ArrayList<>();
            // The stored value must be a JSON array of strings, and org.json accepts the
            // single-quoted default. A stored empty array such as [] hides the strip, while a
            // missing key shows the default notices.
            JSONArray jsonArray = new JSONArray(UserPrefs.getString(LibConfig.Companion.getNoticeTag(), "['振兴乡村战略与产业扶贫对接 “示例餐饮”探索新型农业发展之路','示例餐饮开展餐企食安培训']"));
            LogUtils2.e(jsonArray.toString());
            if (jsonArray.length() == 0){
                rootLayout.setVisibility(View.GONE);
                return;
            }
            // optString returns non-string entries as text instead of throwing.
            for (int i = 0; i < jsonArray.length(); i++) {
                strings.add(jsonArray.optString(i));
            }

            barMarqueeView.showNotices(strings);
            barMarqueeView.setOnItemClickListener((position, textView) -> {
            });
            marqueeContainer.addView(marqueeView);
            rootLayout.setVisibility(View.VISIBLE);
        } catch (Exception e){
            e.printStackTrace();
            rootLayout.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        loadMarquee();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_marquee_view_layout, null);
        rootLayout = view.findViewById(R.id.marqueeMainLayout);
        rootLayout.setOnClickListener(v -> {

        });
        marqueeContainer = view.findViewById(R.id.marqueeLayout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMarquee();
    }
}
