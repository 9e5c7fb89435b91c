/*
 * Validates the approval form and sends it. If no result is chosen, it reopens the picker. If
 * result index 1 is chosen, a remark is required. It then builds a JSON body from id, remark and
 * result, and uses the activity's state to decide between a first submission and a change.
 */
package alsarex.com.samodule.index.tab.self_check.approval

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.util.ToastUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.R
import alsarex.com.samodule.AppConfig

class SubmitClickListener(private val activity: SACommonApprovalActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectTv =
            activity.findViewById<TextView>(R.id.sa_centerScApprovalSelectTv)
        val selectText = selectTv.text.toString()
        // An empty field means no choice has been made yet, so the picker is shown again instead
        // of sending.
        if (TextUtils.isEmpty(selectText)) {
            activity.showApprovalSelect()
            return
        }
        // Only index 1 requires a remark. For other indexes an empty remark is sent as an empty
        // string.
        if (activity.passOrReturnInt == 1) {
            val editTv = activity.findViewById<EditText>(R.id.saApprovalRemarkEdit)
            val editText = editTv.text.toString()
            if (TextUtils.isEmpty(editText)) {
                ToastUtils.getInstance().showToast("输入审批内容")
                return
            }
        }
        val body = HashMap<String, String>()
        body["id"] = activity.id
        val editTv = activity.findViewById<EditText>(R.id.saApprovalRemarkEdit)
        body["mark"] = editTv.text.toString()
        // Example: choosing the second option gives passOrReturnInt 1, so the body contains
        // "result":"1".
        body["result"] = activity.passOrReturnInt.toString()
        val requestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(body))
        // Internal inspection uses fixed numbers: state 0 or 1 submits and state 2 changes. Any
        // other state sends nothing.
        if (activity.modelByClass == AppConfig.typeInternalInspection) {
            if (activity.state.toInt() == 0 || activity.state.toInt() == 1) {
                activity.approvalSubmit(requestBody)
            } else if (activity.state.toInt () == 2) {
                activity.approvalChange(requestBody)
            }
        } else if (activity.modelByClass == AppConfig.typeSelfCheck
            || activity.modelByClass == AppConfig.typeThirdCheck
            || activity.modelByClass == AppConfig.typePenalty
            || activity.modelByClass == AppConfig.typeSpecialIncentive) {
            // For the other four types, a state equal to noneCode submits and a state equal to
            // startIndex changes. Any other value sends nothing.
            if (activity.state.toInt() == AppConfig.noneCode) {
                activity.approvalSubmit(requestBody)
            } else if (activity.state.toInt() == AppConfig.startIndex) {
                activity.approvalChange(requestBody)
            }
        }
    }
}
