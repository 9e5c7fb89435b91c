/*
 * Shows a bottom popup that lists the audit result names from OptionConfig. When a row is tapped,
 * the popup closes and that name is written into the approval result label of
 * SACommonApprovalActivity. Each click inflates a new layout and builds a new popup and adapter.
 */
package alsarex.com.samodule.index.tab.penalty.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import alsarex.com.samodule.R
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig

/**
 * 审批操作对话框点击监听器
 */
internal class ApprovalDialogClickListener(private val activity: SACommonApprovalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val popupWindowView = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val popupWindow: ContentPopup = ContentPopup(activity, popupWindowView, true)

        val lv = popupWindowView.findViewById(R.id.sa_thirdBottomListV) as ListView
        val adapter = StringListAdapter(OptionConfig.OPTIONS.auditResultNames(), activity)
        lv.adapter = adapter

        lv.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                popupWindow.dismiss()
                val selectScTypeTv: TextView = activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectTv)
                // auditResultNames() is called again here and indexed with the tapped position, so
                // it must return the same ordered list that filled the adapter. A null result sets
                // null as the label text.
                selectScTypeTv.text = OptionConfig.OPTIONS.auditResultNames()?.get(i)
            }
        }
    }
}
