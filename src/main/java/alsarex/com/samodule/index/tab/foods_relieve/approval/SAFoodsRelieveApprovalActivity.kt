/*
 * Lets the current approver of a food release pick a result, choose the next approver and send the
 * approval. onCreate reads the release id and the last-node flag from the intent. It then gives
 * each of three views a listener that holds this activity. The public methods below are what those
 * listeners and subscribers drive, and the mutable fields keep the picks between the popups and
 * the commit.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter

/** Approval of a food release: result, remark and (unless this is the last node) the next approver. */
class SAFoodsRelieveApprovalActivity : KotlinAbsBaseActivity() {
    /**
     * Read from the detail-id string extra; it becomes empty, not null, when the extra is missing,
     * and it is the only key of the approver request.
     */
    var approvalId = ""
    var lastExamNode = false
    /**
     * Starts at -1, which no position in the result popup can be, so -1 means no result has been
     * picked yet.
     */
    var approvalResult = -1
    /**
     * These three start at 0 or empty and match the userId, orgId and positionKey fields of
     * ApprovalRyListDao.
     */
    var nextUserId = 0
    var nextOrgId = 0
    var nextPositionKey = ""

    override val layoutID: Int
        get() = R.layout.sa_activity_center_sc_approval
    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_approval_str)
        approvalId = intent.getStringExtra(AppConfig.detailIdKey) ?: ""
        lastExamNode = intent.getBooleanExtra(AppConfig.approvalBooleanKey, false)
        findViewById<TextView>(R.id.sa_centerScApprovalSelectTv).setOnClickListener(ApprovalSubmitClickListener(this))
        findViewById<TextView>(R.id.sa_centerScApprovalSelectRyTv).setOnClickListener(ApprovalSelectClickListener(this))
        findViewById<RoundCornerButton>(R.id.saCenterSCApprovalBtn).setOnClickListener(ApprovalCommitClickListener(this))
    }

    /**
     * Every call inflates a fresh bottom list and popup. The rows come from
     * OptionConfig.auditResultNames, so a tapped position indexes that list, and the click
     * listener gets the popup as well as the activity.
     */
    fun showResultSelectPopup() {
        val view = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val dialog = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listView.adapter = StringListAdapter(OptionConfig.auditResultNames(), this)
        listView.onItemClickListener = ApprovalOptionItemClickListener(this, dialog)
    }

    fun loadApprovalPersons() {
        val map = HashMap<String, Any>()
        // approvalId is a String, so an id of 12 is sent as {"id":"12"}.
        map["id"] = approvalId
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The request runs on the io scheduler. The subscriber, which is given this activity
        // twice, receives the answer on the main thread, where views may be touched.
        ApiClient.getService().getFoodReleaseUserOrg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalListSubscriber(this, this))
    }

    fun showApprovalPersonPopup(list: ArrayList<ApprovalRyListDao>) {
        val view = CommonUtils.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val dialog = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        // Adapter and click listener share the same list, so a tapped position points at the row
        // that was shown.
        listView.adapter = ApprovalListAdapter(list, this)
        listView.onItemClickListener = ApprovalPersonItemClickListener(this, dialog, list)
    }

    fun commitApproval(body: RequestBody) {
        // The caller builds the body; only the threading is fixed here, the same as in
        // loadApprovalPersons.
        ApiClient.getService().examFoodRelease(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalCommitSubscriber(this, this))
    }
}
