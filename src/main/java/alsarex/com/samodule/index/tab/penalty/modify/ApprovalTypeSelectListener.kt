/*
 * Applies the choice of whether approval is needed. It closes the popup, shows the picked label,
 * and switches the activity's approval flag and the approvallayout section together.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.xy.commonlib.views.popup.ContentPopup
import alsarex.com.samodule.R
import alsarex.com.samodule.index.config.OptionConfig

internal class ApprovalTypeSelectListener(private val activity: SAPenaltyDetailModifyActivity, private val dialog: ContentPopup) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        this.dialog.dismiss()
        // The label text comes from OptionConfig.confirmOptions() at the same index.
        this.activity.findViewById<TextView>(R.id.sa_needSelectApplyRy1Tv).setText(OptionConfig.confirmOptions()[position])
        // Position 0 turns approval off and hides approvallayout, and position 1 turns it on and
        // shows it. Any other position changes only the label.
        if (position == 0) {
            this.activity.setApprovalEnabled(false)
            this.activity.findViewById<View>(R.id.approvallayout).visibility = View.GONE
        } else if (position == 1) {
            this.activity.setApprovalEnabled(true)
            this.activity.findViewById<View>(R.id.approvallayout).visibility = View.VISIBLE
        }
    }
}
