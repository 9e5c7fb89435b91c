/*
 * Shows one self-check record: onCreate reads a record id from the intent extras, goWithCode posts
 * it to the server, and the response is handed to DetailSubscriber on the main thread. setData
 * fills the header, then chooses which single bottom action, if any, to show from the submit and
 * change statuses plus the two permission flags. It then lays out the issue list: addItemView
 * passes each flattened Item to addBzView, which groups issues under one inflated view per
 * checkClassifyItemId. addWtView appends the issue row, and setStatusBar renumbers every group and
 * recomputes its count and score. Groups keep their score, name and id as view tags, so the view
 * tree is the only store of that list's state.
 */
package alsarex.com.samodule.index.tab.self_check.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateUtils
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
import alsarex.com.samodule.index.tab.self_check.detail.adapter.ChangeFileAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.SubmitFileAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.WorkFlowAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao

class SASelfCheckDetailActivity : KotlinAbsBaseActivity() {

    override val layoutID: Int
        get() = R.layout.sa_activity_ctzj_detail

    /**
     * Looked up again on every access, so it only resolves once the content layout has been set.
     */
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    //单行与多行切换 初始值true 单行 false 为多行
    private var singleLineBool = true
    /**
     * Read and set from outside this class; nothing in this file changes the flag after its
     * initial true.
     */
    fun goInline(): Boolean {
        return singleLineBool
    }

    fun setSingleLineBool(bl: Boolean) {
        singleLineBool = bl
    }

    /**
     * Null until setData builds it from orgLevelNameList; the companion's getTopAreaAdapter
     * exposes it, so callers must allow for null before data arrives.
     */
    private var topAreaAdapter: StringListAdapter? = null

    /**
     * Called only from setData after topAreaAdapter is assigned, so a click that reaches the
     * adapter through this activity finds it non-null.
     */
    private fun setOcClickListener() {
        val topZQLinearLayout =
            findViewById<LinearLayout>(R.id.saDetailOCLayout)
        topZQLinearLayout.setOnClickListener(
            OrgToggleClickListener(
                this
            )
        )
    }

    /**
     * Sends a JSON body with the single key "id", e.g. {"id":5}; the request runs on the io
     * scheduler and the result is observed on the main thread so the subscriber may touch views.
     */
    private fun goWithCode(id: Int) {
        val requestMap = HashMap<String, Int>()
        requestMap["id"] = id
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(requestMap)
        )
        ApiClient.getService().getSelfCheckDetail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DetailSubscriber(this)
            )
    }

    /**
     * Walks every group view in order and rebuilds its number and summary from its tags; every
     * child must carry a Double under tag_key_score or the cast throws.
     */
    fun setStatusBar() {
        for (index in 0 until findViewById<LinearLayout>(R.id.saSelfCheckDetailItemLayout).childCount) {
            val v =
                findViewById<LinearLayout>(R.id.saSelfCheckDetailItemLayout).getChildAt(
                    index
                )
            val bzNameTextView = v.findViewById<TextView>(R.id.saItemNumTv)
            val xmNameTextView = v.findViewById<TextView>(R.id.xmItemInnerNameTv)
            val wtLayout = v.findViewById<LinearLayout>(R.id.itemWtLayout)
            val score = v.getTag(R.id.tag_key_score) as Double
            val wt = v.findViewById<LinearLayout>(R.id.itemWtLayout)
            var wtScore = 0.0
            // Adds the group's per-issue score once per issue row, so the total is score × row
            // count; e.g. score 2.5 with 3 rows gives 7.5, shown as "name(3次 -7.5分)" after
            // rounding.
            for (wtIndex in 0 until wt.childCount) {
                wtScore += score
            }
            // Numbering comes from position, so it stays 1-based and gapless however groups were
            // added.
            bzNameTextView.text = (index + 1).toString() + "."
            val xmName = v.getTag(R.id.tag_key_name).toString()
            xmNameTextView.text =
                xmName + "(" + wtLayout.childCount + "次 -" + CommonUtils.roundToTwoDecimals(
                    wtScore
                ) + "分)"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTv = findViewById<TextView>(R.id.titleTextView)
        titleTv!!.text =
            CommonUtils.getString3(R.string.sa_self_check_detail_str)

        // Registered before the request starts, so a "1001" event posted while loading still
        // closes the screen.
        EventBusUtils.register(this)
        // Stays up until one of setData's branches calls showContentLayout.
        showLoadingLayout()
        val intent = getIntent()
        val bundle = intent.extras
        // The extras bundle must exist or the !! throws; a missing key makes getInt yield 0, which
        // is then sent as the id.
        goWithCode(bundle!!.getInt(AppConfig.detailIdKey))
    }

    /**
     * EventBus routes every posted String here by type; only "1001" has an effect, and any other
     * value is just logged.
     */
    @Subscribe
    fun onEvent(id: String) {
        LogUtils2.e("onEvent", "id-> $id")
        if (id == "1001") {
            finish()
        }
    }

    /**
     * Header first, then bottom action, then issue groups, then the workflow list;
     * showContentLayout is reached on both branches of the classifyList check.
     */
    private fun setData(dao: SelfCheckDetailDao) {
        val top =
            findViewById<TextView>(R.id.sa_DetailTopCenterNameTv)
        top.text =
            SelfCheckTools.formatDataMessage(dao.customerTopName, dao.customerLevelName)
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).isSingleLine =
            true
        topAreaAdapter = StringListAdapter(dao.orgLevelNameList, this)
        val topListView =
            findViewById<LListView>(R.id.saDetailTopZqListV)
        topListView.adapter = topAreaAdapter
        // Starts single-line, matching singleLineBool's initial true.
        topAreaAdapter?.setSingleLine(true)
        topAreaAdapter?.notifyDataSetChanged()
        setOcClickListener()
        //检查成绩
        val topScore = findViewById<TextView>(R.id.saCtzjDetailTopScoreTv)
        topScore.text = String.format(
            CommonUtils.getString3(R.string.sa_cj_str),
            dao.score.toString()
        )
        //问题整改
        val topwtzg = findViewById<TextView>(R.id.saCtzjDetailTopZgwtTv)
        topwtzg.text = String.format(
            CommonUtils.getString3(R.string.sa_wtzg_str),
            dao.itemNum,
            dao.changeNum
        )
        val detailTopState =
            findViewById<TextView>(R.id.saCtzjDetailTopStateNameTv)
        // Both statuses are unwrapped with !!, so a response missing either one throws here.
        detailTopState.text =
            OptionConfig.OPTIONS.reviewResultText(
                dao.submitStatus!!, dao.changeStatus!!
            )
        val topCheckDate = findViewById<TextView>(R.id.saCtzjDetailCheckDateTv)
        topCheckDate.text = String.format(
            CommonUtils.getString3(R.string.sa_jcsj_data_str),
            DateUtils.formatDate(
                dao.checkTime
            )
        )

        //底部隐藏 默认
        findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
            View.GONE
        // The bar stays hidden unless a case matches: status 0 with examAuth gives approval; 1
        // with change 2 and examAuth gives approval via the detail listener; 1 with change 1, 3 or
        // 5 and submitAuth gives rectification; 2 with submitAuth gives modify. E.g. status 1 with
        // change 4 leaves it hidden.
        when (dao.submitStatus) {
            0 -> {
                if (dao.examAuth) {
                    //有确认权限
                    findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
                        View.VISIBLE
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                        CommonUtils.getString3(R.string.sa_approval_str)
                    //点击事件
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(
                        ApprovalClickListener(
                            this,
                            dao
                        )
                    )
                }
            }
            1 -> {
                when (dao.changeStatus) {
                    2 -> {
                        if (dao.examAuth) {
                            findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
                                View.VISIBLE
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                                CommonUtils.getString3(R.string.sa_approval_str)
                            //点击事件
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(
                                ApprovalDetailClickListener(
                                    this,
                                    dao
                                )
                            )
                        }
                    }
                    // Shares one button and listener for all three change states.
                    1, 3, 5 -> {
                        if (dao.submitAuth) {
                            findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
                                View.VISIBLE
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                                CommonUtils.getString3(R.string.sa_zg_str)
                            //点击事件
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(
                                RectificationClickListener(
                                    this,
                                    dao
                                )
                            )
                        }
                    }
                }

            }
            2 -> {
                if (dao.submitAuth) {
                    findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility =
                        View.VISIBLE
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                        CommonUtils.getString3(R.string.sa_modify_str)
                    //点击事件
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(
                        ModifyClickListener(
                            this,
                            dao
                        )
                    )
                }
            }
        }
        //添加问题列表
        if (dao.classifyList != null) {
            // Items are flattened first so that addBzView can regroup them by id; if there is no
            // list, content is shown directly so the loading view does not remain.
            val list = SelfCheckTools.flattenItems(dao.classifyList!!)
            addItemView(list)
        } else {
            showContentLayout()
        }

        // Left unbound when the list is null.
        if (dao.workFlowList != null) {
            val flowAdapter = WorkFlowAdapter(
                dao.workFlowList,
                this
            )
            val listView =
                findViewById<LListView>(R.id.flowListV)
            listView.adapter = flowAdapter
        }

    }

    /**
     * 添加 Item 与问题
     */
    private fun addItemView(itemList: ArrayList<Item>) {
        // Keeps list order, so groups appear in the order their first issue occurs; an empty list
        // just shows content.
        val size = itemList.size
        for (index in 0 until size) {
            val item = itemList[index]
            addBzView(item)
        }
        showContentLayout()
    }

    /**
     * 添加 Item 与问题
     */
    fun addBzView(item: Item) {
        // Linear search for an existing group; Kotlin == on the tag uses equals, so boxed ids
        // match by value, and the first match wins.
        var flReal = false
        for (index in
        0 until findViewById<LinearLayout>(R.id.saSelfCheckDetailItemLayout).childCount) {
            val bz =
                findViewById<LinearLayout>(R.id.saSelfCheckDetailItemLayout).getChildAt(
                    index
                )
            if (bz.getTag(R.id.tag_key_xmid) ==
                item.checkClassifyItemId
            ) {
                val obtainItemLayout = bz.findViewById<LinearLayout>(
                    R.id.itemWtLayout
                )
                // addWtView refreshes the summaries itself, so this branch needs no setStatusBar
                // call.
                addWtView(obtainItemLayout, bz, item)
                flReal = true
                break
            }
        }
        if (!flReal) {
            //加载  Item
            val bzView = CommonUtils.inflateLayout(
                R.layout.view_detail_item_bz
            )
            // These tags must be set before any setStatusBar run, which reads them from every
            // attached group.
            bzView.setTag(R.id.tag_key_score, item.score)
            bzView.setTag(R.id.tag_key_name, item.name)
            bzView.setTag(
                R.id.tag_key_xmid,
                item.checkClassifyItemId
            )
            val xmNameTextView = bzView.findViewById<TextView>(
                R.id.xmItemInnerNameTv
            )
            // Temporary; setStatusBar overwrites it with the name plus count and score once the
            // group is attached.
            xmNameTextView.text = item.name
            val obtainItemLayout = bzView.findViewById<LinearLayout>(
                R.id.itemWtLayout
            )
            addWtView(obtainItemLayout, bzView, item)
            findViewById<LinearLayout>(R.id.saSelfCheckDetailItemLayout).addView(
                bzView
            )
            // The call inside addWtView ran before this group was attached, so it missed it; this
            // second pass includes it.
            setStatusBar()
        }
    }

    /**
     * 生成问题Item 视图
     */
    fun addWtView(itemWtLayout: LinearLayout, bzview: View, item: Item) {
        val wtView = CommonUtils.inflateLayout(
            R.layout.view_detail_item_wt
        )
        wtView.setTag(R.id.tag_key_xmid, bzview.getTag(R.id.tag_key_xmid))
        val wtNameTextView =
            wtView.findViewById<TextView>(R.id.questionContentTv)
        val innerQuestionStateTv =
            wtView.findViewById<TextView>(R.id.innerQuestionStateTv)
        val ztIconImageView =
            wtView.findViewById<TextView>(R.id.saQuestionZtTv)
        val wtPic = wtView.findViewById<LGridView>(R.id.innerQuestionLGridView)
        val selfChangedLayout = wtView.findViewById<LinearLayout>(R.id.saSelfChangedLayout)
        val changeWtNameTextView =
            wtView.findViewById<TextView>(R.id.questionChangeContentTv)
        val wtReformPic =
            wtView.findViewById<LGridView>(R.id.innerQuestionChangeLGridView)
        //问题状态
        innerQuestionStateTv.text =
            OptionConfig.OPTIONS.rectifyStatusText(item.changeStatus!!)
        wtNameTextView.text = item.submitMark
        // The badge is cleared first, so severities other than 1 or 0, or null, leave it blank.
        ztIconImageView.setBackgroundResource(0)
        ztIconImageView.text = ""
        if (item.severityLevel != null) {
            when (item.severityLevel) {
                1 -> {
                    ztIconImageView.text =
                        "严重"
                    ztIconImageView.setBackgroundResource(R.mipmap.sa_zt_yz_icon)
                }
                0 -> {
                    ztIconImageView.text =
                        "一般"
                    ztIconImageView.setBackgroundResource(R.mipmap.sa_zt_yb_icon)
                }
            }
        }
        //添加图片
        wtPic.adapter =
            SubmitFileAdapter(
                item.submitFiles,
                this
            )
        val status = item.changeStatus
        // Only an unchanged issue (status 0) hides the rectification section; any other status
        // shows changeMark and changeFiles.
        if (0 != status) {
            selfChangedLayout.visibility = View.VISIBLE
            changeWtNameTextView.text = item.changeMark
            wtReformPic.adapter =
                ChangeFileAdapter(
                    item.changeFiles,
                    this
                )
        } else {
            selfChangedLayout.visibility = View.GONE
        }
        itemWtLayout.addView(wtView)
        // Run after the row is attached so the group's count and total include it.
        setStatusBar()
    }

    /**
     * Lets code that holds an activity reference reach the private setData and topAreaAdapter.
     */
    companion object {
        fun setData(a: SASelfCheckDetailActivity, dao: SelfCheckDetailDao) = a.setData(dao)
        fun getTopAreaAdapter(a: SASelfCheckDetailActivity) = a.topAreaAdapter
    }
}
