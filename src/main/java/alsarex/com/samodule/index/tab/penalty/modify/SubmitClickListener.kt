/*
 * Checks the form before submitting. It tests the approver fields first, then the
 * sa_penaltyctjlEditTv text, then that sa_cyzxzj_addLayout holds at least one row. Only when all
 * three pass does it call SAPenaltyDetailModifyActivity.submit.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R

internal class SubmitClickListener(val activity: SAPenaltyDetailModifyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The approver check fails if the name text is empty or if either getApproverId() or
        // getOrgSelectId() is still 0. On failure it shows a toast, posts a scroll to the top and
        // runs validate, and nothing is submitted.
        if (TextUtils.isEmpty(activity.findViewById<TextView>(R.id.sa_applyRyTv).text) || this.activity.getApproverId() == 0 || activity.getOrgSelectId() == 0) {
            ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str)
            this.activity.findViewById<ScrollView>(R.id.saPenaltyScrollView).post(ScrollTopAfterValidationRunnable(this))
            SAPenaltyDetailModifyActivity.validate(this.activity)
        } else {
            if (TextUtils.isEmpty(this.activity.findViewById<EditText>(R.id.sa_penaltyctjlEditTv).text)) {
                ToastUtils.getInstance().showToast(R.string.sa_input_ctjl_str)
            } else if (this.activity.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount > 0) {
                SAPenaltyDetailModifyActivity.submit(this.activity)
            } else {
                ToastUtils.getInstance().showToast(AppConfig.selectProblemText)
            }
        }
    }


}
