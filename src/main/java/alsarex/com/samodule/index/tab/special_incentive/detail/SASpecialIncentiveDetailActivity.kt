/*
 * Shows one special incentive record. onCreate reads the record id from the intent extras, and
 * getData posts it as JSON to the detail API. The response arrives on the main thread in
 * DetailSubscriber, which calls bindDetail and so setData; that fills the header, the action
 * button and the workflow list. Items are grouped into one inflated block per specialPenaltyId,
 * with one question row per item, and refreshItemOrder renumbers the blocks after each addition.
 * The activity registers with EventBus in onCreate and finishes itself when the string event
 * "1007" is posted.
 */
package alsarex.com.samodule.index.tab.special_incentive.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.LGridView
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
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.SubmitFileAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.WorkFlowAdapter
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveDetailDao
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveXmItemDao

/**
 * Description: 特殊励检详情
 */
class SASpecialIncentiveDetailActivity : KotlinAbsBaseActivity() {

    /**
     * Created in setData over the record's organisation level names and kept so goInline can hand
     * it out; it stays null until the detail has loaded.
     */
    var saIncentiveDetailTopAreaAdapter: StringListAdapter? = null
    var singleLineBool: Boolean = true

    /** The top-area adapter, switched between single-line and full display. */
    fun goInline(): StringListAdapter? = saIncentiveDetailTopAreaAdapter


    companion object {
        /**
         * Lets DetailSubscriber, which lives outside the activity, reach the private setData.
         */
        fun bindDetail(activity: SASpecialIncentiveDetailActivity, dao: IncentiveDetailDao) {
            activity.setData(dao)
        }
    }

    override val layoutID: Int
        get() = R.layout.sa_activity_special_incentive_detail

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text =
                Tools.getString(R.string.sa_tsjl_detail_str)

        // Registration is what lets onEvent receive posts; it happens before the request is sent.
        EventBusUtils.register(this)

        val intent: Intent = intent
        // Throws if the activity was started without extras. If only the key is missing, getInt
        // returns 0 and that id is requested.
        val detailId: Int = intent.extras!!.getInt(AppConfig.detailIdKey)
        getData(detailId)
    }

    @Subscribe
    fun onEvent(id: String) {
        LogUtils2.e("onEvent", "id-> $id")
        // Only the string "1007" has an effect, which is to finish this screen; any other string
        // is only logged.
        when (id) {
            "1007" -> {
                finish()
            }
        }
    }

    //依次刷新列表
    fun refreshItemOrder() {
        // Walks the item blocks in display order, writing "1.", "2." and so on. It rebuilds each
        // block's title from the name stored in its tag plus its current number of question rows,
        // so name A with three rows becomes "A(3次)".
        val childCount: Int = findViewById<LinearLayout>(
                R.id.saSpecialIncentiveItemLayout).getChildCount()
        var countPosition = 1
        (0 until childCount).forEach { i ->
            val xmInnerLayout = findViewById<LinearLayout>(
                    R.id.saSpecialIncentiveItemLayout).getChildAt(i)
            val itemNumberTv: TextView = xmInnerLayout.findViewById(
                    R.id.xmItemNumberTv)
            itemNumberTv.text = "$countPosition."
            countPosition += 1
            //刷新子项名称
            val xmInnerNameTv: TextView = xmInnerLayout.findViewById(
                    R.id.xmItemInnerNameTv)
            val xmInnerQuestLayout: LinearLayout = xmInnerLayout.findViewById(
                    R.id.xmItemQuestionLayout)
            val innerName: String = xmInnerLayout.getTag(R.id.tag_key_name).toString()
            xmInnerNameTv.text =
                    innerName + "(" + xmInnerQuestLayout.childCount + "次)"
        }
    }

    /**
     * Shows the loading state, then sends {"id": id} as a JSON body. The chain runs the request on
     * the IO scheduler and delivers the result on the main thread, where views may be touched.
     */
    private fun getData(id: Int) {
        showLoading()
        val map = HashMap<String, Int>()
        map["id"] = id
        val json = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        ApiClient.getService().getIncentiveDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DetailSubscriber(this))
    }

    /**
     * Switches from loading to content, then fills the header. The total score and issue count get
     * labels, with the score prefixed by "-". submitStatus and checkId are force-unwrapped, so a
     * record missing either one throws here.
     */
    private fun setData(dao: IncentiveDetailDao) {
        showContentLayout()
        //1.设置标题
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).text =
                SelfCheckTools.formatDataMessage(dao.customerName, dao.customerName)

        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(true)
        //2.设置所属地区
        saIncentiveDetailTopAreaAdapter = StringListAdapter(dao.orgLevelNameList, this)
        findViewById<LListView>(R.id.saDetailTopZqListV).setAdapter(
                saIncentiveDetailTopAreaAdapter)
        // Single-line mode is set after the adapter is attached, and notifyDataSetChanged redraws
        // the list in that mode.
        saIncentiveDetailTopAreaAdapter?.setSingleLine(true)
        saIncentiveDetailTopAreaAdapter?.notifyDataSetChanged()
        setTopAreaShow()

        //3.成绩
        findViewById<TextView>(R.id.saCtzjDetailTopScoreTv).text =
                "成绩：-" + dao.totalScore
        //4.存在问题数量
        findViewById<TextView>(R.id.saCtzjDetailTopZgwtTv).text =
                "问题：" + dao.itemNum
        //5.单据状态
        findViewById<TextView>(R.id.saCtzjDetailTopStateNameTv).text =
                OptionConfig.OPTIONS.submitStatusText(dao.submitStatus!!)
        //6.检查部门名称
        findViewById<TextView>(R.id.saCtzjDetailCheckDepartmentTv).text =
                "检查部门：" +
                        OptionConfig.OPTIONS.checkDeptName(dao.checkId!!)
        //检查日期
        findViewById<TextView>(R.id.saCtzjDetailCheckDateTv).text =
                "检查时间：" +
                        DateUtils.formatDate(dao.checkTime)
        findViewById<TextView>(R.id.saSpecialCtjlTv).text =
                java.lang.String.format(
                        Tools.getString(R.string.sa_ctjl_data_str),
                        dao.customerManager)
        //编辑状态的布局
        findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
                View.GONE

        // The bottom bar was hidden just above. It shows only when operateAuth is true and the
        // status is 0 (approve button) or 2 (modify button); any other status leaves it hidden.
        if (dao.operateAuth) {
            //1.审批
            if (dao.submitStatus == 0) {
                findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
                        View.VISIBLE
                findViewById<RoundCornerButton>(
                        R.id.saCtzjDetailBottomBtn).text = Tools.getString(
                        R.string.sa_approval_str)
                findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(
                        ApprovalClickListener(this, dao))
            } else if (dao.submitStatus == 2) {
                findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
                        View.VISIBLE
                findViewById<RoundCornerButton>(
                        R.id.saCtzjDetailBottomBtn).text = "修改"
                findViewById<RoundCornerButton>(
                        R.id.saCtzjDetailBottomBtn).setOnClickListener(
                        ModifyClickListener(this, dao))
            }
        }
        //8.详情 item
        val itemModelList = dao.itemModelList
        // A null item list or workflow list skips that section and leaves it empty.
        if (null != itemModelList) {
            setItemData(itemModelList)
        }
        //流程图
        val workFlowList = dao.workFlowList
        if (null != workFlowList) {
            val workFlowAdapter = WorkFlowAdapter(workFlowList, this)
            findViewById<LListView>(R.id.flowListV).setAdapter(workFlowAdapter)
        }
    }

    /**
     * Feeds items in list order, so block numbering follows the order in which each
     * specialPenaltyId first appears.
     */
    private fun setItemData(list: ArrayList<IncentiveXmItemDao>) {
        (0 until list.size).forEach { index ->
            val itemDao = list[index]

            forEachXmView(itemDao)
        }
    }

    /**
     * If a block already carries the item's specialPenaltyId tag, the item becomes another
     * question row in that block. Otherwise a new block is inflated, tagged with the id and name,
     * given its first row and appended. Ids 7, 9, 7 give two blocks, and the first one has two
     * rows.
     */
    fun forEachXmView(item: IncentiveXmItemDao) {
        var selectBool = false
        //追加子项lay
        val childCount: Int = findViewById<LinearLayout>(
                R.id.saSpecialIncentiveItemLayout).getChildCount()
        // The loop stops at the first matching block, so each id feeds at most one block.
        for (i in 0 until childCount) {
            val xmInnerLayout = findViewById<LinearLayout>(
                    R.id.saSpecialIncentiveItemLayout).getChildAt(i)
            //检查item是否存在
            if (xmInnerLayout.getTag(R.id.tag_key_id) == item.specialPenaltyId) {
                selectBool = true
                val innerQuestLayout: LinearLayout = xmInnerLayout.findViewById(
                        R.id.xmItemQuestionLayout)
                addWtView(innerQuestLayout, item)
                break
            }
        }
        if (!selectBool) {
            val xmInnerLayout = Tools.inflateLayout(
                    R.layout.view_penalty_detail_item_xm)
            val xmInnerNameTv = xmInnerLayout.findViewById<TextView>(
                    R.id.xmItemInnerNameTv)
            val xmInnerQuestLayout: LinearLayout = xmInnerLayout.findViewById(
                    R.id.xmItemQuestionLayout)

            xmInnerNameTv.text = item.specialPenaltyName
            // Both tags are read back later: the id for grouping, and the name when
            // refreshItemOrder rebuilds the title.
            xmInnerLayout.setTag(R.id.tag_key_name, item.specialPenaltyName)
            xmInnerLayout.setTag(R.id.tag_key_id, item.specialPenaltyId)
            addWtView(xmInnerQuestLayout, item)

            findViewById<LinearLayout>(R.id.saSpecialIncentiveItemLayout).addView(
                    xmInnerLayout)
        }
        // Renumbering runs after every item, so the titles and counts are correct once the last
        // item is added.
        refreshItemOrder()
        showContentLayout()
    }

    /**
     * Builds one question row from the item's submit remark, a grid of its submitted files and its
     * score, then appends it to the given block.
     */
    fun addWtView(parent: LinearLayout, item: IncentiveXmItemDao) {
        val wtItemLayout = Tools.inflateLayout(
                R.layout.view_incentive_detail_item_wt)
        val questionContentTv: TextView = wtItemLayout.findViewById(
                R.id.questionContentTv)
        val innerQuestFileLGV =
                wtItemLayout.findViewById<LGridView>(R.id.innerQuestionLGridView)
        val innerQuestScore: TextView =
                wtItemLayout.findViewById(R.id.innerQuestionScoreTv)

        questionContentTv.text = item.submitMark
        innerQuestFileLGV.adapter = SubmitFileAdapter(item.submitFiles, this)
        // Scores are shown as deductions, so a score of 5 reads "-5".
        innerQuestScore.text = "-" + item.score
        parent.addView(wtItemLayout)
    }

    /**
     * Makes the whole area header clickable through ToggleOperateClickListener.
     */
    private fun setTopAreaShow() {
        findViewById<LinearLayout>(R.id.saDetailOCLayout).setOnClickListener(
                ToggleOperateClickListener(this))
    }
}
