/*
 * Reacts to a choice in the bottom list that decides whether approval is needed. It toggles the
 * activity's approvalVisible flag and the approval section, then copies the chosen text into the
 * selector label.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View
import android.widget.TextView
import alsarex.com.samodule.R
import com.xy.commonlib.views.popup.BottomListPopup

internal class ApprovalSelectCallback(private val activity: SAPenaltyAddActivity) : BottomListPopup.ItemSelectListener {
    /**
     * Position 0 hides the approval section and position 1 shows it. Any other position leaves
     * both unchanged but still updates the label text.
     */
    override fun onItemSelected(position: Int, text: String?) {
        if (position == 0) {
            activity.approvalVisible = false;
            (activity.findViewCached(R.id.approvallayout) as View)
                    .visibility = View.GONE
        } else if (position == 1) {
            activity.approvalVisible = true;
            (activity.findViewCached(R.id.approvallayout) as View)
                    .visibility = View.VISIBLE;
        }
        (activity.findViewCached(R.id.sa_needSelectApplyRy1Tv) as TextView).text = text
    }
}
