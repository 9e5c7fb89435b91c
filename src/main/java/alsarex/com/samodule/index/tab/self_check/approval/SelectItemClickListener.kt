/*
 * Applies a picked audit result: it closes the popup, shows the picked name in the selection
 * field, and stores the row index on the activity.
 */
package alsarex.com.samodule.index.tab.self_check.approval

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

class SelectItemClickListener(
    private val activity: SACommonApprovalActivity,
    private val dialog: ContentPopup
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        val selectTv =
            activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectTv)
        selectTv.text = OptionConfig.auditResultNames()?.get(position)
        // The stored row position is sent to the server as the result code, so the order of
        // auditResultNames matters.
        activity.passOrReturnInt = position
    }
}
