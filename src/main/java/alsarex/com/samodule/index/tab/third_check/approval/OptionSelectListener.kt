/*
 * Completes the audit-result choice started by OpenOptionsListener: it closes that listener's
 * popup and writes the tapped option's name into sa_centerScApprovalSelectTv on the approval
 * activity, reached through openListener.getActivity().
 */
package alsarex.com.samodule.index.tab.third_check.approval

import alsarex.com.samodule.index.tab.self_check.approval.SACommonApprovalActivity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

internal class OptionSelectListener(private val openListener: OpenOptionsListener,
                           private val popup: ContentPopup) : AdapterView.OnItemClickListener {
    /**
     * position is read from OptionConfig.OPTIONS.auditResultNames(), the same list OpenOptionsListener gives
     * the adapter; a null list clears the text.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        popup.dismiss()
        val scApprovalSelectTv = openListener.getActivity().findViewById<TextView>(R.id.sa_centerScApprovalSelectTv)
        val options = OptionConfig.OPTIONS.auditResultNames()
        // auditResultNames() is called again here, so its order must not change between opening
        // the popup and tapping an item, or the wrong name is shown.
        scApprovalSelectTv.text = if (options == null) null else options[position]
    }
}
