/*
 * Loads one food release by its integer id, then fills the header, a summary text, the approval
 * flow list and an approve button. onCreate registers for bus events, shows the loading state and
 * posts the request. FoodReleaseDetailSubscriber, which holds this activity, delivers the result
 * to showDetail, and showDetail switches to the content layout. onEvent ends the screen when
 * OptionConfig.CODE_1006 is posted.
 */
package alsarex.com.samodule.index.tab.foods_relieve.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.views.LListView
import com.xy.commonlib.views.RoundCornerButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.detail.dao.FoodReleaseDetailDao
import alsarex.com.samodule.index.tab.foods_relieve.detail.flow.FlowListAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter

/** Food release detail with its approval history; the current approver can approve it. */
class SAFoodsRelieveDetailActivity : KotlinAbsBaseActivity() {
    /**
     * Applied to the customer name on every showDetail call; true keeps the name on one line.
     */
    var singleLineMode = true
    /**
     * Null until showDetail runs; after that it holds the adapter of the org-level list so it can
     * be reached later.
     */
    var listAdapter: StringListAdapter? = null

    override val layoutID: Int
        get() = R.layout.sa_activity_foods_relieve_detail
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_good_relieve_str)
        // Registered before the request, so a CODE_1006 posted while loading still reaches
        // onEvent.
        EventBusUtils.register(this)
        showLoading()
        val params = HashMap<String, Int>()
        // A missing extra gives 0, so the body is {"id":0}; an id of 7 gives {"id":7}.
        params["id"] = intent.getIntExtra(AppConfig.detailIdKey, 0)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        ApiClient.getService().getFoodReleaseDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FoodReleaseDetailSubscriber(this))
    }

    @Subscribe
    fun onEvent(id: String) {
        // Any String posted on the bus arrives here, and every code other than CODE_1006 is
        // ignored.
        if (id == OptionConfig.CODE_1006) finish()
    }

    fun showDetail(d: FoodReleaseDetailDao) {
        showContentLayout()
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).text = d.customerName
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(singleLineMode)
        listAdapter = StringListAdapter(d.orgLevelNameList ?: ArrayList(), this)
        findViewById<LListView>(R.id.saDetailTopZqListV).adapter = listAdapter
        findViewById<LinearLayout>(R.id.saDetailOCLayout).setOnClickListener(ToggleOcClickListener(this))
        val projects = OptionConfig.projectOptions()
        val categories = OptionConfig.foodCategoryNames()
        // category is text. Null or non-numeric text gives null and drops the whole category line,
        // while "2" selects categories[2], or empty text if that index is out of range.
        val category = d.category?.toIntOrNull()
        // One labelled line per field. status is matched as a string against each option's typeId,
        // with an empty TypeItem when none matches. project indexes the project options, giving
        // empty text when out of range, and null text fields print as empty.
        findViewById<TextView>(R.id.saFoodsRelieveDetailInfoTv).text =
                "状态：" + (OptionConfig.auditStatusOptions().firstOrNull { it.typeId == d.status.toString() } ?: TypeItem("", "")).text +
                "\n解禁项目：" + projects.getOrElse(d.project) { "" } +
                (if (category != null) "\n物资类别：" + categories.getOrElse(category) { "" } else "") +
                "\n解禁时间：" + DateUtils.formatDate(d.startTime) + " - " + DateUtils.formatDate(d.endTime) +
                "\n解禁原因：" + (d.reason ?: "") +
                "\n加工工艺：" + (d.jggy ?: "") +
                "\n解禁品种：" + (d.jjpz ?: "") +
                "\n使用范围：" + (d.syfw ?: "") +
                "\n使用人数：" + (d.syrs ?: "")
        // A null flow list shows as an empty list.
        findViewById<LListView>(R.id.saFoodsRelieveFlowListV).adapter = FlowListAdapter(d.workFlowList ?: ArrayList(), this)
        val approve = findViewById<RoundCornerButton>(R.id.saFoodsRelieveApprovalBtn)
        // Only a user with examAuth sees the button, and its listener gets the whole detail
        // object, not just its id.
        if (d.examAuth) {
            approve.visibility = View.VISIBLE
            approve.setOnClickListener(ApprovalNavigateClickListener(this, d))
        } else {
            approve.visibility = View.GONE
        }
    }
}
