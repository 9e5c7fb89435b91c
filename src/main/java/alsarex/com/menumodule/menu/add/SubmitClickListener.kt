/*
 * Guards submission: an empty, null, "0" or "-1" customerId shows the select-customer toast, while
 * any other id makes the commit button unclickable and hands off to MenuAddActivity.commitMenu.
 */
package alsarex.com.menumodule.menu.add

import android.text.TextUtils
import android.view.View
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.RoundCornerButton
import alsarex.com.menumodule.R

// 请求按钮的监听
internal class SubmitClickListener(val activity : MenuAddActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!TextUtils.isEmpty(activity.customerId) && "0" != activity.customerId && "-1" != activity.customerId) {

            val commitBtn = activity.findViewById<RoundCornerButton>(R.id.m_addmenu_commitBtn)
            // Disabled before the request starts so a second tap cannot send the same menu twice.
            commitBtn.isClickable = false
            MenuAddActivity.commitMenu(activity)
            return
        } else {
            ToastUtils.getInstance().showToast(R.string.m_please_select_customer_str)
        }
    }
}
