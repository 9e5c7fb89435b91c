/*
 * Opens the audit result picker whenever the selection field is tapped.
 */
package alsarex.com.samodule.index.tab.self_check.approval

import android.view.View

class SelectClickListener(private val activity: SACommonApprovalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.showApprovalSelect()
    }
}
