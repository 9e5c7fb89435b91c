/*
 * Guards the commit button. A customer id that is empty, "0" or "-1" counts as no selection and
 * only shows a toast. Otherwise the commit button is made unclickable before commitMenu runs.
 */
package alsarex.com.menumodule.menu.modify

import android.text.TextUtils
import android.view.View
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.RoundCornerButton
import alsarex.com.menumodule.R

class MenuModifyCommitClickListener(private val activity: MenuModifyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (TextUtils.isEmpty(activity.selectedCustomerId) ||
                "0" == activity.selectedCustomerId
                || "-1" == activity.selectedCustomerId) {
            ToastUtils.getInstance().showToast(R.string.m_please_select_customer_str)
            return
        } else {
            activity.findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn).isClickable = false
            activity.commitMenu()
        }
    }


}
