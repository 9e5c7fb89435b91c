package alsarex.com.samodule.index.tab.internal_inspection.approval

import android.view.View
import android.widget.ListView
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.adapter.StringListAdapter

/**
 * Builds a new popup and list on every tap. The adapter and the item listener read the same
 * OptionConfig.OPTIONS.auditResultNames() list, so their positions line up.
 */
class ApprovalPickerClickListener(val activity: SACommonApprovalActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val view = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val dialog = ContentPopup(activity, view, true)
        val listV = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listV.adapter = StringListAdapter(OptionConfig.OPTIONS.auditResultNames(), activity)
        // this is passed so the item listener can reach activity through owner.
        listV.onItemClickListener = ApprovalItemClickListener(this, dialog)
    }
}
