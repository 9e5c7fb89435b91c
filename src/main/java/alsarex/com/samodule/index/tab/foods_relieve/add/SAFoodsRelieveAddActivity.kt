/*
 * Form for a food release request. onCreate wires each field to its own listener: the project and
 * category pickers, two date fields, the approver field, a reason watcher and the submit button.
 * Listeners report choices back through the five setters, which together with the text views hold
 * all of the form's state. thirdAction loads approvers from getFoodReleaseUserOrg for
 * showApprovalList to present. fourthAction checks the fields in a fixed order, stops at the first
 * gap with a toast, and otherwise posts everything to saveFoodRelease.
 */
package alsarex.com.samodule.index.tab.foods_relieve.add

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter

/** New food release request: project, category, period, reason, details and the first approver. */
class SAFoodsRelieveAddActivity : KotlinAbsBaseActivity() {
    /**
     * 0 means no approver has been chosen yet; fourthAction refuses to submit while it is still 0.
     */
    private var approvalUserId = 0
    private var approvalPositionKey = ""
    private var approvalOrgId = 0
    /**
     * Required only when projectIndex is "0"; for any other project it is sent as it stands, empty
     * if never set.
     */
    private var categoryValue = ""
    /**
     * Holds the chosen project as text and must be a decimal integer, because fourthAction
     * converts it with toInt(); empty means no project has been chosen.
     */
    private var projectIndex = ""

    override val layoutID: Int
        get() = R.layout.sa_activity_foods_relieve_add
    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_good_relieve_str)
        findViewById<TextView>(R.id.sa_goodsRelieveAddjjxmTv).setOnClickListener(FirstActionClickListener(this))
        findViewById<TextView>(R.id.sa_goodsRelieveAddFhwzlbjTv).setOnClickListener(SecondActionClickListener(this))
        findViewById<TextView>(R.id.sa_GoodsRelieveAddSelectStartDateTv).setOnClickListener(StartDateClickListener(this))
        findViewById<TextView>(R.id.sa_GoodsRelieveAddSelectEndDateTv).setOnClickListener(EndDateClickListener(this))
        findViewById<TextView>(R.id.sa_goodsRelieveAddApprovalRyTv).setOnClickListener(ThirdActionClickListener(this))
        findViewById<EditText>(R.id.saFoodsRelieveReasonEdit).addTextChangedListener(ReasonTextWatcher(this))
        findViewById<RoundCornerButton>(R.id.saFoodsRelieveAddCommitBtn).setOnClickListener(FourthActionClickListener(this))
    }

    fun setApprovalUserId(id: Int) { approvalUserId = id }
    fun setApprovalPositionKey(key: String) { approvalPositionKey = key }
    fun setApprovalOrgId(id: Int) { approvalOrgId = id }
    fun setCategoryValue(value: String) { categoryValue = value }
    fun setProjectIndex(index: String) { projectIndex = index }

    /**
     * Builds a bottom popup over a plain string list and returns both parts, so each caller
     * attaches its own item listener; the popup is created here with true as its third argument.
     */
    private fun showOptions(options: ArrayList<String>): Pair<ContentPopup, ListView> {
        val view = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val dialog = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listView.adapter = StringListAdapter(options, this)
        return Pair(dialog, listView)
    }

    /** Project picker. */
    fun firstAction() {
        // The destructured pair gives the popup to the listener, which receives it along with this
        // activity.
        val (dialog, listView) = showOptions(OptionConfig.projectOptions())
        listView.onItemClickListener = ProjectItemClickListener(this, dialog)
    }

    /** Category picker (shown for the first project only). */
    fun secondAction() {
        // Same popup as the project picker, filled with the food category names.
        val (dialog, listView) = showOptions(OptionConfig.foodCategoryNames())
        listView.onItemClickListener = CategoryItemClickListener(this, dialog)
    }

    /** Loads the approvers. */
    fun thirdAction() {
        // An empty map serializes to {}, so the approver request carries no filter fields.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(HashMap<String, Any>()))
        ApiClient.getService().getFoodReleaseUserOrg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalListSubscriber(this, this))
    }

    /**
     * Same popup layout as showOptions but with ApprovalListAdapter; the listener also receives
     * the list, so a tapped position can be resolved to an approver.
     */
    fun showApprovalList(list: ArrayList<ApprovalRyListDao>) {
        val view = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val dialog = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listView.adapter = ApprovalListAdapter(list, this)
        listView.onItemClickListener = ApprovalPersonItemClickListener(this, dialog, list)
    }

    /**
     * Reads a view's text trimmed, so input of only spaces counts as empty in the checks below and
     * is sent without surrounding spaces.
     */
    private fun text(id: Int) = findViewById<TextView>(id).text.toString().trim()

    /** Validates the form and submits it. */
    fun fourthAction() {
        // Used only to post scroll actions for the later checks; the earlier checks do not scroll.
        val scroll = findViewById<View>(R.id.SaFoodReleaseAddScrollV)
        // Only the first failing branch runs, so later fields are not checked until earlier ones
        // pass; e.g. projectIndex "1" with no category passes the category check and goes on to
        // the dates.
        when {
            TextUtils.isEmpty(projectIndex) -> { ToastUtils.getInstance().showToast("请选择解禁项目"); return }
            projectIndex == "0" && TextUtils.isEmpty(categoryValue) -> { ToastUtils.getInstance().showToast("请选择物资类别"); return }
            // Both dates are required; either one empty gives the same message.
            TextUtils.isEmpty(text(R.id.sa_GoodsRelieveAddSelectStartDateTv)) || TextUtils.isEmpty(text(R.id.sa_GoodsRelieveAddSelectEndDateTv)) -> {
                ToastUtils.getInstance().showToast("请选择解禁时间"); return
            }
            TextUtils.isEmpty(text(R.id.saFoodsRelieveReasonEdit)) -> { ToastUtils.getInstance().showToast("请输入解禁原因"); return }
            // The scroll is posted to the scroll view rather than done at once, so it runs on a
            // later main-thread pass after the toast call returns.
            TextUtils.isEmpty(text(R.id.saFoodLicensingJggyEdit)) -> { ToastUtils.getInstance().showToast("请输入加工工艺"); scroll.post(ScrollToJggyEdit(this)); return }
            TextUtils.isEmpty(text(R.id.saFoodLicensingJjpzEdit)) -> { ToastUtils.getInstance().showToast("请输入解禁品种"); scroll.post(ScrollToJjpzEdit(this)); return }
            TextUtils.isEmpty(text(R.id.saFoodLicensingSyfwEdit)) -> { ToastUtils.getInstance().showToast("请输入使用范围"); scroll.post(ScrollToSyfwEdit(this)); return }
            TextUtils.isEmpty(text(R.id.saFoodLicensingSyrsEdit)) -> { ToastUtils.getInstance().showToast("请输入使用人数"); scroll.post(ScrollToSyrsEdit(this)); return }
            // Checked last, after every text field, so the approver message shows only once the
            // whole form above it is filled.
            approvalUserId == 0 -> { ToastUtils.getInstance().showToast(R.string.sa_select_approval_ry_str); scroll.post(ScrollToApprovalRyTv(this)); return }
        }
        val map = HashMap<String, Any>()
        // Converts the stored text to a number, e.g. "0" becomes 0.
        map["project"] = projectIndex.toInt()
        // Sent even when the project is not "0", as an empty string if no category was chosen.
        map["category"] = categoryValue
        // Dates go out exactly as the date fields display them, trimmed, with no reformatting
        // here.
        map["startTime"] = text(R.id.sa_GoodsRelieveAddSelectStartDateTv)
        map["endTime"] = text(R.id.sa_GoodsRelieveAddSelectEndDateTv)
        map["reason"] = text(R.id.saFoodsRelieveReasonEdit)
        map["jggy"] = text(R.id.saFoodLicensingJggyEdit)
        map["jjpz"] = text(R.id.saFoodLicensingJjpzEdit)
        map["syfw"] = text(R.id.saFoodLicensingSyfwEdit)
        map["syrs"] = text(R.id.saFoodLicensingSyrsEdit)
        // The three approver values come from the setters called when an approver is picked.
        map["nextUserId"] = approvalUserId
        map["nextPositionKey"] = approvalPositionKey
        map["nextOrgId"] = approvalOrgId
        // Every value in the map is serialized into one JSON object, with field names as the keys
        // above.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // SubmitSubscriber receives the result on the main thread, with this activity passed in
        // two parameter roles.
        ApiClient.getService().saveFoodRelease(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitSubscriber(this, this))
    }
}
