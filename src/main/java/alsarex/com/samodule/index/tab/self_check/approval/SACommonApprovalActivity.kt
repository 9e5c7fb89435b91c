/*
 * Hosts an approval form for one record. onCreate reads the record id, state and module type from
 * the intent, then wires up the result picker and the submit button. The picker's bottom popup
 * stores the chosen index in passOrReturnInt. The submit listener reads that index along with id,
 * state and modelByClass, builds the request body, and calls approvalSubmit or approvalChange.
 * Both methods choose a module-specific endpoint by modelByClass, and each success subscriber
 * calls approvalSuccess. These fields are public vars because the separate listener classes read
 * and write them.
 */
package alsarex.com.samodule.index.tab.self_check.approval

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig

class SACommonApprovalActivity : KotlinAbsBaseActivity() {

    /**
     * Record id from the intent, sent as the "id" entry of the request body.
     */
    var id = ""
    /**
     * Kept as a string but parsed with toInt in SubmitClickListener to choose between submitting
     * and changing, so it must hold an integer.
     */
    var state = ""
    /**
     * Must equal one of the AppConfig type constants; it selects the endpoint, the subscriber and
     * the events posted on success.
     */
    var modelByClass = ""
    /**
     * Index of the chosen audit result, written by SelectItemClickListener and sent as "result".
     * It starts at 0, and the value 1 makes the remark mandatory.
     */
    var passOrReturnInt = 0

    override val needStatusView: View?
        get() = null

    override val layoutID: Int
        get() = R.layout.sa_activity_center_sc_approval

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTv = findViewById<TextView>(R.id.titleTextView)
        titleTv.text = CommonUtils.getString(R.string.sa_approval_str)
        id = intent.getStringExtra(AppConfig.detailIdKey) ?: ""
        state = intent.getStringExtra(AppConfig.stateKey) ?: ""
        modelByClass = intent.getStringExtra(AppConfig.typeKey) ?: ""
        // All three extras are required. If any one is missing or empty, the screen closes before
        // the listeners are attached.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(state)
            || TextUtils.isEmpty(modelByClass)
        ) {
            finish()
            return
        }
        findViewById<TextView>(R.id.sa_centerScApprovalSelectTv)
            .setOnClickListener(
                SelectClickListener(this)
            )
        findViewById<RoundCornerButton>(R.id.saCenterSCApprovalBtn)
            .setOnClickListener(
                SubmitClickListener(this)
            )
    }

    /**
     * Builds a new popup on every call from the current audit result names. The popup is passed to
     * the item listener so that it can dismiss itself once a choice is made.
     */
    fun showApprovalSelect() {
        val view = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val bottomDialog = ContentPopup(this, view, true)
        val listV = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listV.adapter = StringListAdapter(OptionConfig.auditResultNames(), this)
        listV.onItemClickListener =
            SelectItemClickListener(
                this,
                bottomDialog
            )
    }

    /**
     * Picks one of five endpoints by modelByClass. It subscribes on the IO scheduler and observes
     * on the main thread, so approvalSuccess can touch the UI. If the type matches none of the
     * branches, no request is sent and nothing is shown.
     */
    fun approvalSubmit(body: RequestBody) {
        if (modelByClass == AppConfig.typeSelfCheck) {
            ApiClient.getService().submitSelfCheckExam(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SubmitApprovalSubscriber(
                        this,
                        this
                    )
                )
        } else if (modelByClass == AppConfig.typeInternalInspection) {
            ApiClient.getService().submitInspectionExam(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SubmitApprovalSecondSubscriber(
                        this,
                        this
                    )
                )
        } else if (modelByClass == AppConfig.typeThirdCheck) {
            ApiClient.getService().submitXyCheckExam(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SubmitApprovalThirdSubscriber(
                        this,
                        this
                    )
                )
        } else if (modelByClass == AppConfig.typePenalty) {
            ApiClient.getService().examineSafetyPenalty(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SubmitApprovalFourthSubscriber(
                        this,
                        this
                    )
                )
        } else if (modelByClass == AppConfig.typeSpecialIncentive) {
            ApiClient.getService().examineSpecialPenalty(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SubmitApprovalFifthSubscriber(
                        this,
                        this
                    )
                )
        }
    }


    /**
     * Only the self-check, internal-inspection and third-check types have a change endpoint. Any
     * other type returns without sending a request.
     */
    fun approvalChange(body: RequestBody) {
        if (modelByClass == AppConfig.typeSelfCheck) {
            ApiClient.getService().changeSelfCheckExam(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ChangeApprovalSubscriber(
                        this,
                        this
                    )
                )
        } else if (modelByClass == AppConfig.typeInternalInspection) {
            ApiClient.getService().changeInspectionExam(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ChangeApprovalSecondSubscriber(
                        this,
                        this
                    )
                )
        } else if (modelByClass == AppConfig.typeThirdCheck) {
            ApiClient.getService().changeXyCheckExam(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ChangeApprovalThirdSubscriber(
                        this,
                        this
                    )
                )
        }
    }

    /**
     * Reached from every submit and change subscriber. It shows a toast, posts two string events
     * chosen by module type for other screens to react to, and then always finishes, even when the
     * type matches no branch.
     */
    fun approvalSuccess() {
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        if (modelByClass == AppConfig.typeSelfCheck) {
            EventBusUtils.postEvent("1001")
            EventBusUtils.postEvent("1008")
        } else if (modelByClass == AppConfig.typeInternalInspection) {
            EventBusUtils.postEvent("1003")
            EventBusUtils.postEvent("1010")
        } else if (modelByClass == AppConfig.typeThirdCheck) {
            EventBusUtils.postEvent("FINISH_THIRD_CHECK_DETAIL")
            EventBusUtils.postEvent("THIRD_CHECK_LIST_REFRESH")
        } else if (modelByClass == AppConfig.typePenalty) {
            EventBusUtils.postEvent("1004")
            EventBusUtils.postEvent("PENALTY_LIST_REFRESH")
        } else if (modelByClass == AppConfig.typeSpecialIncentive) {
            EventBusUtils.postEvent("1007")
            EventBusUtils.postEvent("SPECIAL_INCENTIVE_LIST_REFRESH")
        }
        finish()
    }
}
