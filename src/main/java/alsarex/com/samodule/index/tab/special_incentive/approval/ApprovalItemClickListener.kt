/*
 * Handles a tap on a row of the audit-result popup built by ApprovalPickerClickListener: it closes
 * the popup and writes the chosen name into sa_centerScApprovalSelectTv.
 */
package alsarex.com.samodule.index.tab.special_incentive.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

/**
 * desc:选项列表点击的监听实现
 */
internal class ApprovalItemClickListener
// 内部父对象引用
(private val parent: ApprovalPickerClickListener,
 private val dialog: ContentPopup) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        val selectText = parent.activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectTv)
        val list = OptionConfig.OPTIONS.auditResultNames()
        // The position indexes the same auditResultNames() list that fills the adapter, so the
        // text matches the tapped row; a null list sets null text.
        selectText.text = list?.get(position)
    }

}
