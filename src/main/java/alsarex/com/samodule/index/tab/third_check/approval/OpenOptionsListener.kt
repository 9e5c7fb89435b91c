/*
 * Builds the audit-result picker for the approval screen: it inflates the bottom wrap layout,
 * wraps it in a ContentPopup, fills the sa_thirdBottomListV list from
 * OptionConfig.OPTIONS.auditResultNames() and hands item taps to an OptionSelectListener given
 * this listener and the popup. getActivity lets that listener reach the activity's views.
 */
package alsarex.com.samodule.index.tab.third_check.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import android.widget.ListView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig

internal class OpenOptionsListener(private val activity: SACommonApprovalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val contentView = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val popup = ContentPopup(activity, contentView, true)

        val listView = contentView.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listView.adapter = (StringListAdapter(OptionConfig.OPTIONS.auditResultNames(), activity))
        listView.onItemClickListener = (OptionSelectListener(this, popup))
    }

    public fun getActivity(): SACommonApprovalActivity {
        return activity
    }
}
