/*
 * Loads the candidate next approvers when tapped. The list arrives through the list subscriber,
 * which opens the picker.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.view.View

class ApprovalSelectClickListener constructor(val activity: SAFoodsRelieveApprovalActivity) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        activity.loadApprovalPersons()
    }
}
