/*
 * Opens the audit-result picker when tapped. The commit listener opens the same popup when no
 * result is set.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.view.View

class ApprovalSubmitClickListener constructor(val activity: SAFoodsRelieveApprovalActivity) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        activity.showResultSelectPopup()
    }
}
