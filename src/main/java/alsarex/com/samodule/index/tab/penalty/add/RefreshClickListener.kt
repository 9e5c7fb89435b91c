/*
 * Reopens the approval selector for the activity whenever the view is clicked.
 */
package alsarex.com.samodule.index.tab.penalty.add

import android.view.View

internal class RefreshClickListener(private val activity: SAPenaltyAddActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        SAPenaltyAddActivity.showApprovalSelector(activity)
    }
}
