package alsarex.com.samodule.index.tab.internal_inspection.approval

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

/**
 * position indexes OptionConfig.OPTIONS.auditResultNames(), the same list the picker's adapter shows. If that
 * list is null, the label is set to null.
 */
class ApprovalItemClickListener(private val owner: ApprovalPickerClickListener, private val dialog: ContentPopup) :
    AdapterView.OnItemClickListener{
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.dismiss()
        owner.activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectTv).text = OptionConfig.OPTIONS.auditResultNames()?.get(position)
    }
}
