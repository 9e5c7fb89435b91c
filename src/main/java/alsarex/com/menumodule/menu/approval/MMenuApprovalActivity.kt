/*
 * Shows an approval form for one menu item, whose id arrives in the launch intent, and submits the
 * chosen result to the server. The submit button runs filter, which needs a result option to be
 * picked and, for the second option, a non-blank remark; if either is missing it shows a toast and
 * stops. A valid form is sent as a JSON body on an IO thread, and the result comes back on the
 * main thread to ApprovalSubscriber, which closes this screen on success.
 */
package alsarex.com.menumodule.menu.approval

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.m_activity_menu_detail_approval.*
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.detail.MenuDetailActivity

class MMenuApprovalActivity : KotlinAbsBaseActivity() {
    var detailID = ""

    override val layoutID: Int
        get() = R.layout.m_activity_menu_detail_approval

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = CommonUtils.getString3(R.string.m_approval_str)
        // Read from the extra that start stores under the same key; it is sent as the request's id
        // field.
        detailID = intent.getStringExtra(MenuAppConfig.detailIdKey)

        menuapprovalBtn.setOnClickListener {
            filter()
        }
    }

    private fun filter() {
        if (!menuApprovalTgRadioB.isChecked && !menuApprovalbTgRadioB.isChecked) {
            ToastUtils.getInstance().showToast(R.string.m_select_approval_result_str)
            return
        }
        // A remark is required when the second option is chosen
        if (menuApprovalbTgRadioB.isChecked && TextUtils.isEmpty(menuApprovalRemarkEdit.text.toString().trim())) {
            ToastUtils.getInstance().showToast(R.string.m_input_approval_remark_str)
            return
        }
        val map = HashMap<String, Any>()
        map["id"] = detailID
        map["remarks"] = menuApprovalRemarkEdit.text.toString()
        // The first option maps to submitStatus 1 and the second to 2; the check above ensures one
        // of them is checked.
        map["submitStatus"] = if (menuApprovalTgRadioB.isChecked) 1 else 2
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        MenuApiClient.getService().submitExam(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalSubscriber(this, this))
    }

    companion object {
        fun start(activity: MenuDetailActivity, id: String) {
            val bundle = Bundle()
            bundle.putString(MenuAppConfig.detailIdKey, id)
            activity.startActivity(Intent(activity, MMenuApprovalActivity::class.java!!).putExtras(bundle))
        }
    }
}
