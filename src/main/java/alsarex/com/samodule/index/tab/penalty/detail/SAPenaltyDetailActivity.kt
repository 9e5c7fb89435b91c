/*
 * Shows the detail screen for one penalty record. onCreate reads an id from the launching intent
 * and posts it as a JSON body to the penalty-detail endpoint on the IO scheduler. The result goes
 * to a subscriber on the main thread, which reaches the private setData through the companion.
 * setData fills the header texts, the top list, a bottom action chosen by submitStatus, the
 * grouped item blocks and the workflow list. Items sharing a safetyPenaltyId are merged into one
 * inflated block, and refreshItemOrder renumbers every block after each item is added.
 */
package alsarex.com.samodule.index.tab.penalty.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.log.LogUtils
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
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyDetailDao
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyXmItemDao
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.SubmitFileAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.WorkFlowAdapter

class SAPenaltyDetailActivity : KotlinAbsBaseActivity() {

    companion object {
        // 供详情请求回调设置数据
        fun setData(activity: SAPenaltyDetailActivity, dao: PenaltyDetailDao) {
            // A companion function may call the private instance setData, so a caller that holds
            // the activity fills the screen through here.
            activity.setData(dao)
        }
    }


    override val layoutID: Int
        get() = R.layout.sa_activity_penalty_detail


    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    //顶部区域适配器
    var saPenaltyDetailTopAreaAdapter: StringListAdapter? = null
    var singleLineBool: Boolean = true

    /** The top-area adapter, switched between single-line and full display. */
    fun goInline(): StringListAdapter? = saPenaltyDetailTopAreaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tv = findViewById<TextView>(R.id.titleTextView)
        tv.text = Tools.getString(R.string.sa_penalty_detail_str)

        // Registering lets onEvent receive String events posted on the bus while the activity is
        // registered.
        EventBusUtils.register(this)

        // 获取传递过来的 id
        val extras = this.intent.extras
        // Bundle.getInt returns 0 when the key is absent, so a missing id still sends a request,
        // with id 0.
        val id = extras.getInt(AppConfig.detailIdKey)

        getData(id)
    }


    /**
     * Every String posted on the bus arrives here and is logged, but only "1004" closes the
     * screen; any other value is ignored.
     */
    @Subscribe
    fun onEvent(id: String) {
        LogUtils.e("onEvent", "id-> $id")
        when (id) {
            "1004" -> finish()
        }
    }

    //通过id获取详情///////////////////////
    private fun getData(id: Int) {
        // The loading state stays up until setData calls showContentLayout.
        showLoading()

        // The body is a one-field JSON object, so id 42 is sent as {"id":42}.
        val selfCheckDetailJsonStruct = HashMap<String, Int>()
        selfCheckDetailJsonStruct.put("id", id)

        val json = Gson().toJson(selfCheckDetailJsonStruct)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(mediaType, json)

        // The request runs on an IO thread, and observeOn moves the callback to the main thread so
        // the subscriber can touch views.
        ApiClient.getService()
                .getPenaltyDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PenaltyDetailSubscriber(this))

    }
    //通过id获取详情///////////////////////

    private fun setTopAreaShow() {
        // The header toggle's click handling lives in ToggleClickListener, which gets this
        // activity and can reach the adapter through goInline.
        findViewById<LinearLayout>(R.id.saDetailOCLayout)
                .setOnClickListener(ToggleClickListener(this))

    }

    /**
     * For each block under saPenaltyDetailItemLayout, this writes a 1-based number and the block
     * name with its question-row count. Example: a second block named X holding 3 rows shows "2."
     * and "X(3次)".
     */
    fun refreshItemOrder() {
        // 刷新 item 的顺序
        val childCount = findViewById<LinearLayout>(R.id.saPenaltyDetailItemLayout).childCount
        for (index in 0 until childCount) {
            val childAt = findViewById<LinearLayout>(R.id.saPenaltyDetailItemLayout).getChildAt(index)
            childAt.findViewById<TextView>(R.id.xmItemNumberTv).text = "${index + 1}."
            val itemTitleTextView = childAt.findViewById<TextView>(R.id.xmItemInnerNameTv)
            val questionLayout = childAt.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
            // The name comes from the tag set when the block was created in forEachXmView, not
            // from the TextView, so repeated refreshes do not stack counts.
            val name = childAt.getTag(R.id.tag_key_name).toString()
            itemTitleTextView.text = "$name(${questionLayout.childCount}次)"
        }
    }


    //设置详情数据
    private fun setData(detailDao: PenaltyDetailDao) {

        //设置名字
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv)
                .setText(SelfCheckTools.formatDataMessage(detailDao.customerName, detailDao.customerName))

        // The customer name is kept on a single line.
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(true)

        //设置顶部区域列表
        saPenaltyDetailTopAreaAdapter = StringListAdapter(detailDao.orgLevelNameList, this)
        findViewById<LListView>(R.id.saDetailTopZqListV).adapter = saPenaltyDetailTopAreaAdapter

        // The adapter starts in single-line mode, and notifyDataSetChanged redraws the list after
        // the switch.
        saPenaltyDetailTopAreaAdapter?.setSingleLine(true)
        saPenaltyDetailTopAreaAdapter?.notifyDataSetChanged()

        setTopAreaShow()


        //设置赋值
        val fillFormat = R.string.sa_wt_data_str
        // Each header figure fills a resource format string through String.format, so the value
        // type must match the placeholder in that string.
        findViewById<TextView>(R.id.saPenaltyDetailWtTv)
                .text = String.format(Tools.getString(fillFormat), detailDao.problemNum)

        val lrwtFormat = R.string.sa_lrwt_data_str
        findViewById<TextView>(R.id.saPenaltyDetailLrwtTv)
                .text = String.format(Tools.getString(lrwtFormat), detailDao.profitNum)

        val lrcfFormat = R.string.sa_lrcf_data_str
        findViewById<TextView>(R.id.saPenaltyDetailLrcfTv)
                .text = String.format(Tools.getString(lrcfFormat), detailDao.profitAmount)

        val cfjlFormat = R.string.sa_cfjl_data_str
        findViewById<TextView>(R.id.saPenaltyDetailJlcfTv)
                .text = String.format(Tools.getString(cfjlFormat), detailDao.managerAmount)

        // submitStatus must be non-null here, because the !! throws otherwise; checkId below has
        // the same requirement.
        findViewById<TextView>(R.id.saPenaltyDetailStateNameTv)
                .text = OptionConfig.OPTIONS.submitStatusText(detailDao.submitStatus!!)


        val jcbm = R.string.sa_jcbm_data_str
        findViewById<TextView>(R.id.saPenaltyDetailJcBmTv)
                .text = String.format(Tools.getString(jcbm),
                        OptionConfig.OPTIONS.checkDeptName(detailDao.checkId!!))


        val jcsj = R.string.sa_jcsj_data_str
        findViewById<TextView>(R.id.saPenaltyDetailJcsjTv)
                .text = String.format(Tools.getString(jcsj),
                DateUtils.formatDate(detailDao.checkTime))


        val ctjl = R.string.sa_ctjl_data_str
        findViewById<TextView>(R.id.saPenaltyCtjlTv)
                .text = String.format(Tools.getString(ctjl), detailDao.customerManager)


        //最底部layout设置
        val finalVisibleFormat = if (detailDao.operateAuth) View.VISIBLE else View.GONE
        // The bottom bar is shown only when operateAuth is true; the when block below may hide it
        // again.
        findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility = finalVisibleFormat

        if (detailDao.operateAuth) {
            // 0 shows an approval button and 2 a modify button, each with a listener that gets the
            // activity and the record. 1 hides the bar. Any other value leaves the bar visible
            // without setting the button here.
            when (detailDao.submitStatus) {
                0 -> {//待审核、同意或拒绝
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn)
                            .text = Tools.getString(R.string.sa_approval_str)

                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn)
                            .setOnClickListener(ApprovalClickListener(this, detailDao))
                }
                1 -> {//审核通过场景，不显示底部栏
                    findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility = View.GONE
                }
                2 -> {//修改
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn)
                            .text = Tools.getString(R.string.sa_modify_str)
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn)
                            .setOnClickListener(ModifyClickListener(this, detailDao))
                }
            }
        }

        //详情中部Item(问题列表)///////////////////////////////////////////////////////////////////
        if (detailDao.itemModelList != null) {
            // When itemModelList is null, no blocks are added, but showContentLayout below still
            // ends the loading state.
            addItemView(detailDao.itemModelList)
        }
        showContentLayout()
        //详情中部Item(问题列表)///////////////////////////////////////////////////////////////////

        if (detailDao.workFlowList != null) {
            //流程图
            val flowAdapter = WorkFlowAdapter(detailDao.workFlowList, this)
            // The workflow list is filled only when workFlowList is non-null; otherwise the
            // layout's default stays.
            findViewById<LListView>(R.id.flowListV).adapter = flowAdapter
        }
    }


    //问题列表/////////////////////////////////////////////////////////////////////
    private fun addItemView(list: ArrayList<PenaltyXmItemDao>) {
        // Items are handled in list order, so the order of first appearance of each
        // safetyPenaltyId decides the block order.
        for (item in list) {
            forEachXmView(item)
        }
    }

    // 已有同一大项时追加问题，否则新建大项
    fun forEachXmView(item: PenaltyXmItemDao) {
        // This is a linear scan of the existing blocks. Ids 5, 7, 5 give two blocks, and the first
        // one holds two question rows.
        var hasFind = false
        val childCount = findViewById<LinearLayout>(R.id.saPenaltyDetailItemLayout).childCount
        for (index in 0 until childCount) {

            val childAt = findViewById<LinearLayout>(R.id.saPenaltyDetailItemLayout).getChildAt(index)

            val tagId = childAt.getTag(R.id.tag_key_id)
            // The comparison uses equals on the tag, so a boxed id matches an equal id even when
            // it is a different object.
            if (tagId != item.safetyPenaltyId) {
                continue
            }

            val layoutInnerQuestionLayout = childAt.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)

            addWtView(layoutInnerQuestionLayout, item)
            hasFind = true
            break
        }


        // A new block is tagged with both name and id so that later scans and refreshItemOrder can
        // find and relabel it.
        if (!hasFind) {
            val penaltyItemView = Tools.inflateLayout(R.layout.view_penalty_detail_item_xm)

            val xmItemInnerNameTv = penaltyItemView.findViewById<TextView>(R.id.xmItemInnerNameTv)
            val xmItemQuestionLayout = penaltyItemView.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)


            // 为大项赋值
            xmItemInnerNameTv.text = item.safetyPenaltyName

            penaltyItemView.setTag(R.id.tag_key_name, item.safetyPenaltyName)
            penaltyItemView.setTag(R.id.tag_key_id, item.safetyPenaltyId)


            addWtView(xmItemQuestionLayout, item)


            // 添加大项view
            findViewById<LinearLayout>(R.id.saPenaltyDetailItemLayout)
                    .addView(penaltyItemView)
        }

        // Renumbering after every addition keeps the numbers and counts current. showContentLayout
        // also runs once per item.
        refreshItemOrder()
        showContentLayout()
    }

    /**
     * 为指定的父布局 layoutInnerQuestionLayout 添加一项问题
     *
     * @param parent 父布局
     * @param item 数据
     */
    fun addWtView(parent: LinearLayout, item: PenaltyXmItemDao) {
        // Each call inflates a fresh row showing the remark, the attached-file grid and two
        // amounts. addView appends it to the end of parent, so rows keep their input order.
        val view = Tools.inflateLayout(R.layout.view_penalty_detail_item_wt)

        val questionContentTv = view.findViewById<TextView>(R.id.questionContentTv)
        val innerQuestionLGridView = view.findViewById<LGridView>(R.id.innerQuestionLGridView)
        val tvlrcf = view.findViewById<TextView>(R.id.innerLrcfTv)
        val tvjlcf = view.findViewById<TextView>(R.id.innerJlcfTv)

        questionContentTv.text = item.submitMark
        innerQuestionLGridView.adapter = SubmitFileAdapter(item.submitFiles, this)


        val lrcfFormat = R.string.sa_lrcf_data_str
        tvlrcf.text = String.format(Tools.getString(lrcfFormat), item.profitAmount)

        val cfjlFormat = R.string.sa_cfjl_data_str
        tvjlcf.text = String.format(Tools.getString(cfjlFormat), item.managerAmount)


        parent.addView(view)
    }

}
