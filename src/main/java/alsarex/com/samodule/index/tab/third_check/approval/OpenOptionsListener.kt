package alsarex.com.samodule.index.tab.third_check.approval

import android.view.View
import android.widget.ListView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.AppResources
import alsarex.com.samodule.index.common.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig

internal class OpenOptionsListener(private val activity: SAThirdCheckApprovalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A new popup and adapter are built on each click, so the list always reflects the current
        // options.
        val contentView = CommonUtils.inflateLayout(AppResources.LayoutIds.sa_common_bottom_wrap_view)
        val popup = ContentPopup(activity, contentView, true)

        val listView = contentView.findViewById<ListView>(AppResources.IdRes.sa_thirdBottomListV)
        listView.adapter = (StringListAdapter(OptionConfig.OPTIONS.options, activity))
        // This listener is passed on so the item handler can reach the activity.
        listView.onItemClickListener = (OptionSelectListener(this, popup))
    }

    public fun getActivity(): SAThirdCheckApprovalActivity {
        return activity
    }
}
