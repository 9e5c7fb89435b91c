/*
 * Home tab. On creation it inflates the layout, adds a banner and a notice-marquee child fragment,
 * and routes six tiles to one click handler. On each resume the header is filled again with the
 * stored user name and today's date and weekday, so changes made on other screens show when the
 * user returns. Three tiles open screens, and one of those is gated on a stored permission flag;
 * the other three show a not-yet-available toast.
 */
package alsarex.com.foodsafetyapp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.xy.commonlib.util.DateFormats;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.util.ToastUtils;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.calendar.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

import alsarex.com.foodsafetyapp.R;
import alsarex.com.foodsafetyapp.main.banner.BannerFragment;
import alsarex.com.foodsafetyapp.main.knowledge.KnowledgeListActivity;
import alsarex.com.foodsafetyapp.main.xtgg.MarqueeViewFragment;

public class MainFragment extends Fragment implements View.OnClickListener {
    TextView welcomeText;
    TextView dateText;
    TextView weekText;
    MarqueeViewFragment marqueeFragment;

    /**
     * Reads preferences and the clock at call time, so each resume shows current values; the three
     * text views must already be bound in onCreateView, or this throws NullPointerException.
     */
    private void updateHeader() {
        welcomeText.setText(UserPrefs.getUserName());
        dateText.setText(DateFormats.monthDayCn.format(new Date()));
        weekText.setText(CalendarUtils.getWeekDayText(Calendar.getInstance()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foodsafetyLayout:
                // Navigation goes through ARouter by route path, not by class reference, so this
                // string must match the path the target screen is registered under.
                ARouter.getInstance().build("/sa/main").navigation(getActivity());
                break;
            case R.id.jsbLayout:
                // The tile opens only when the stored flag allows it; otherwise a no-permission
                // toast is shown and the user stays on this screen.
                if (!UserPrefs.isQxhjsbAuth()) {
                    ToastUtils.getInstance().showToast(R.string.app_no_permission_jsb_str);
                } else {
                    ARouter.getInstance().build("/menu/main").navigation(getActivity());
                }
                break;
            case R.id.zskLayout:
                startActivity(new Intent(getActivity(), KnowledgeListActivity.class));
                break;
            // The other three tiles registered in onCreateView land here and only show a toast.
            default:
                ToastUtils.getInstance().showToast("该功能暂未开通");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = CommonUtils.inflateLayout(R.layout.fragment_index_main);
        // banner
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.bannerLayout, BannerFragment.newInstance())
                .commit();
        // 系统公告
        marqueeFragment = new MarqueeViewFragment();
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.xtggLayout, marqueeFragment)
                .commit();
        welcomeText = view.findViewById(R.id.welcomeUserTv);
        dateText = view.findViewById(R.id.nowDateTv);
        weekText = view.findViewById(R.id.nowDayByWeekTv);
        // All six tiles share this fragment as their listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.foodsafetyLayout).setOnClickListener(this);
        view.findViewById(R.id.jsbLayout).setOnClickListener(this);
        view.findViewById(R.id.zskLayout).setOnClickListener(this);
        view.findViewById(R.id.cgLayout).setOnClickListener(this);
        view.findViewById(R.id.yyLayout).setOnClickListener(this);
        view.findViewById(R.id.xzLayout).setOnClickListener(this);
        return view;
    }

    /** onResume() 在onStart() 之后被调用，：Fragment被显示、出现在窗口可以与用户进行交互了。*/
    @Override
    public void onResume() {
        super.onResume();
        updateHeader();
    }
}
