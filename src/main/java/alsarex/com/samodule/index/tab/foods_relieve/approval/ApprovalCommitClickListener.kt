/*
 * Checks the approval form on submit and, if every check passes, builds a JSON request body for
 * the activity's commitApproval. Each failed check opens a picker or shows a toast and then
 * returns, so nothing is sent until a result is chosen, a next approver is set where one is
 * required, and a remark exists when the result is 1.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.util.ToastUtils

import okhttp3.MediaType
import okhttp3.RequestBody

import alsarex.com.samodule.R

class ApprovalCommitClickListener constructor(val activity: SAFoodsRelieveApprovalActivity) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        /**
         * 输入检测
         */
        if(TextUtils.isEmpty(activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectTv).text.toString()))
        {
            activity.showResultSelectPopup()
            return
        }
        /**
         * 处理下个审批人
         */
        if(!activity.lastExamNode)
        {
            // This check runs only on a non-last node. With result 0 and no user picked, the
            // person list is loaded so one can be chosen. Any other result passes with nextUserId
            // 0.
            if (activity.nextUserId == 0 && activity.approvalResult == 0) {
                ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
                activity.loadApprovalPersons()
                return
            }
        }
        /**
         * 处理内容编辑
         */
        if (activity.approvalResult == 1)
        {
            // Result 1 needs a non-empty remark. Other results may send an empty mark.
            if(TextUtils.isEmpty(activity.findViewById<EditText>(R.id.saApprovalRemarkEdit).text.toString()))
            {
                ToastUtils.getInstance().showToast("输入审批内容")
                return
            }
        }
        val map = HashMap<String,Any?>()
        map["id"] = activity.approvalId
        map["mark"] = activity.findViewById<EditText>(R.id.saApprovalRemarkEdit).text.toString()
        map["result"] = activity.approvalResult

        // The next-approver fields are sent only for a non-last node. After result 1 they hold 0
        // and "" because the option listener clears them.
        if(!activity.lastExamNode)
        {
            map["nextOrgId"] = activity.nextOrgId
            map["nextPositionKey"] = activity.nextPositionKey
            map["nextUserId"] = activity.nextUserId
        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        activity.commitApproval(body)
    }
}
