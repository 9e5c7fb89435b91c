/*
 * Takes the candidate next approvers fetched by the activity and opens the person picker with
 * them. An empty list shows a toast instead, so the picker never opens without entries.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.content.Context

import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils

import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao

class ApprovalListSubscriber constructor(val activity: SAFoodsRelieveApprovalActivity, context:Context) : RxSubscribe<ArrayList<ApprovalRyListDao>>(context)
{
    override fun onSuccess(t: ArrayList<ApprovalRyListDao>)
    {
        if(t.size > 0)
            activity.showApprovalPersonPopup(t)
        else
            ToastUtils.getInstance().showToast(R.string.sa_wpbshry_str)
    }
}
