/*
 * Shows the detail of one internal inspection. onCreate reads a detail id from the intent, shows
 * the loading layout and posts the id as JSON to getInspectionDetail; the reply is observed on the
 * main thread by InspectionDetailSubscriber. setData, which can also be reached through the
 * companion, fills the header texts, chooses the bottom button's action from the submit and change
 * statuses, and builds the item list. Flattened items are grouped into one group view per classify
 * item id, and each item adds a question view under its group. Each group view stores its score,
 * name and id as view tags, which the lookup in forEachBzView and the rewrite in refreshScoreAndId
 * read back.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.LListView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.log.LogUtils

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
import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao
import alsarex.com.samodule.index.tab.self_check.detail.adapter.ChangeFileAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.SubmitFileAdapter
import alsarex.com.samodule.index.tab.self_check.detail.adapter.WorkFlowAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item

class SAInternalInspectionDetailActivity: KotlinAbsBaseActivity() {
    /**
     * Holds the adapter for the org-level name list in the header; setData assigns it and hands it
     * to saDetailTopZqListV.
     */
    var saInternalInspectionDetailTopAreaAdapter: StringListAdapter? = null
    var singleLineBool: Boolean = true

    /**
     * Attaches a ToggleDetailClickListener to the saDetailOCLayout header row; setData calls it
     * after the top list adapter is in place.
     */
    private fun setTopAreaShow() {
        findViewById<LinearLayout>(R.id.saDetailOCLayout).setOnClickListener(ToggleDetailClickListener(this))
    }

    /**
     * Builds a one-key JSON body, so id 42 becomes {"id":42}. The request is subscribed on the io
     * scheduler and its result is observed on the main thread, where the subscriber can touch
     * views.
     */
    private fun getData(id: Int){
        val map = HashMap<String, Int>()
        map["id"] = id
        val mapdata = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                mapdata
        )
        ApiClient.getService().getInspectionDetail(
                body
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        InspectionDetailSubscriber(this@SAInternalInspectionDetailActivity))
    }
    override val layoutID: Int
        get() = R.layout.sa_activity_internal_inspection_detail
    /**
     * Gives the base activity commonLayout as the view returned for needStatusView.
     */
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(
                R.string.sa_internal_inspection_detail_str
        )
        // The loading layout stays up until setData reaches showContentLayout, either directly or
        // through addItemView.
        showLoadingLayout()
        // Registration comes before the request so that onEvent can receive events while this
        // screen is open.
        EventBusUtils.register(this)
        val intent = intent
        // The extras must be present or the !! throws; if the detailIdKey entry is missing from
        // them, Bundle's getInt returns 0.
        getData(intent.extras!!.getInt(AppConfig.detailIdKey))
    }
    /**
     * Receives String events posted on EventBus; only "1003" closes the screen, and every other
     * value is just logged.
     */
    @Subscribe
    fun onEvent(id: String) {
        LogUtils.e("onEvent","id-> $id")
        if (id == "1003")
            finish()
    }

    /**
     * Walks the group views in container order and rewrites each header with its position, the
     * name tag, the number of question views and the score tag times that number.
     */
    fun refreshScoreAndId(){
        val childCount = findViewById<LinearLayout>(R.id.saInternalInspectionDetailItemLayout).childCount
        for (i in 0 until childCount){
            val childAt = findViewById<LinearLayout>(R.id.saInternalInspectionDetailItemLayout).getChildAt(i)
            val saItemNumTv = childAt.findViewById<TextView>(R.id.saItemNumTv)
            val xmItemInnerNameTv = childAt.findViewById<TextView>(R.id.xmItemInnerNameTv)
            val innerQuestionLGridView = childAt.findViewById<LinearLayout>(R.id.itemWtLayout)
            // The score tag is set from item.getScore() in forEachBzView and is cast back to
            // Double here.
            var score = childAt.getTag(R.id.tag_key_score) as Double
            val childCount1 = childAt.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
            // the item's score counts once for every question listed under it
            var averageScore = 0.0
            for (j in 0 until childCount1){
                // With a score tag of 2.5 and three question views, the loop gives 7.5, which
                // roundToTwoDecimals formats into the "name(3次 -…分)" text.
                averageScore += score
            }
            // Numbering comes from the position in the container, so calling this after every
            // insertion keeps the numbers in sequence.
            saItemNumTv.text = "${i+1}."
            val name = childAt.getTag(R.id.tag_key_name).toString()
            xmItemInnerNameTv.text ="$name(" + innerQuestionLGridView.childCount + "次 -" + Tools.roundToTwoDecimals(averageScore) +"分)"
        }
    }
    /**
     * Fills the whole screen from one detail response. The header texts come first, then the
     * bottom button, then the item groups, and the workflow list comes last.
     */
    fun setData(dao: InternalInspectionDetailDao) {
        run {
            val saDetailTopCenterNameTv = findViewById<TextView>(
                    R.id.sa_DetailTopCenterNameTv)
            saDetailTopCenterNameTv.text =
                    SelfCheckTools.formatDataMessage(dao.customerTopName, dao.customerLevelName)
            findViewById<TextView>(
                    R.id.sa_DetailTopCenterNameTv).setSingleLine(true)
            // The list of org-level names is shown through StringListAdapter in the
            // saDetailTopZqListV list.
            saInternalInspectionDetailTopAreaAdapter =
                    StringListAdapter(dao.orgLevelNameList, this@SAInternalInspectionDetailActivity)
            val lListView = findViewById<LListView>(R.id.saDetailTopZqListV)
            lListView.adapter = saInternalInspectionDetailTopAreaAdapter
        }
        setTopAreaShow()
        run {
            val saCtzjDetailTopScoreTv = findViewById<TextView>(
                    R.id.saCtzjDetailTopScoreTv)
            saCtzjDetailTopScoreTv.text =
                    String.format(
                            Tools.getString(R.string.sa_cj_str),
                            dao.score.toString()
                    )
        }
        run {
            val saCtzjDetailTopZgwtTv = findViewById<TextView>(
                    R.id.saCtzjDetailTopZgwtTv)
            saCtzjDetailTopZgwtTv.text =
                    String.format(
                            Tools.getString(R.string.sa_wtzg_str), dao.itemNum, dao.changeNum)
        }

        // Both submitStatus and changeStatus must be non-null here, or the !! throws before any
        // item view is built.
        findViewById<TextView>(R.id.saCtzjDetailTopStateNameTv).text =
                OptionConfig.OPTIONS.checkStatusText(dao.submitStatus!!, dao.changeStatus!!)
        run {
            val saCtzjDetailCheckDateTv = findViewById<TextView>(
                    R.id.saCtzjDetailCheckDateTv)
            saCtzjDetailCheckDateTv.text =
                    String.format(
                            Tools.getString(R.string.sa_jcsj_data_str), DateUtils.formatDate(dao.checkTime))
        }
        run {
            val saDetailCheckBmTv = findViewById<TextView>(
                    R.id.saDetailCheckBmTv)
            saDetailCheckBmTv.text =
                    String.format(
                            Tools.getString(R.string.sa_jcbm_data_str),
                            dao.orgName)
        }
        // The inspection round is written only when it is present and positive; otherwise
        // saDetailKhlcTv keeps its layout text.
        if (dao.round != null && dao.round!! > 0) {
            findViewById<TextView>(R.id.saDetailKhlcTv).text = String.format(
                    Tools.getString(R.string.sa_xjlc_data_str),
                    dao.round!!.toString()
            )
        }
        // userNameList must be non-null; joinNames turns it into the single string placed into
        // sa_ctjl_data_str.
        findViewById<TextView>(
                R.id.saCtzjDetailJlTv).text =
            String.format(
                Tools.getString(R.string.sa_ctjl_data_str),
                OptionConfig.OPTIONS.joinNames(dao.userNameList!!)
            )
        // The bottom bar becomes visible when operateAuth is true and a case below applies. The button action depends
        // on submit status: 0 or 1 opens approval, 3 opens modify. Status 2 opens rectification
        // for change status 1, 3 or 5, and approval for 2.
        if (dao.operateAuth) {
            // This when has no else branch, so any submit status other than 0, 1, 2 or 3 attaches
            // no listener.
            when(dao.submitStatus){
                0,1 -> {
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                        Tools.getString(R.string.sa_approval_str)
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(OpenApprovalClickListener(this@SAInternalInspectionDetailActivity,dao))
                }
                2 -> {
                    // Change statuses other than 1, 2, 3 or 5 match no branch here, so no action
                    // is attached.
                    when(dao.changeStatus){
                        1, 3, 5 -> {
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                                Tools.getString(R.string.sa_zg_str)
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(
                                OpenRectificationClickListener(this@SAInternalInspectionDetailActivity,dao)
                            )
                        }
                        2 -> {
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                                Tools.getString(R.string.sa_approval_str)
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(
                                OpenCommonApprovalClickListener(this@SAInternalInspectionDetailActivity,dao)
                            )
                        }
                    }
                }
                3 -> {
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).text =
                        Tools.getString(R.string.sa_modify_str)
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(OpenModifyClickListener(this@SAInternalInspectionDetailActivity,dao))
                }
            }
            // The bar is shown only when one of the branches attached a listener. For example,
            // submit status 2 with change status 4 leaves it hidden.
            if (findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).hasOnClickListeners()) findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout).visibility = View.VISIBLE
        }
        // showContentLayout is reached through addItemView when the classify list is non-null,
        // and is called directly otherwise.
        if (dao.classifyList != null) addItemView(
            SelfCheckTools.flattenItems(dao.classifyList
            )
        ) else showContentLayout()
        // The workflow list is optional; when it is null, flowListV is given no adapter.
        if (dao.workFlowList != null) {
            val workFlowAdapter =
                    WorkFlowAdapter(
                            dao.workFlowList, this@SAInternalInspectionDetailActivity)
            val lListView = findViewById<LListView>(R.id.flowListV)
            lListView.adapter = workFlowAdapter
        }
    }
    /**
     * Items are added in list order, so the groups appear in the order in which each classify item
     * id first occurs.
     */
    private fun addItemView(itemDaoList: ArrayList<Item>) {
        for (item in itemDaoList) {
            forEachBzView(item)
        }
        showContentLayout()
    }
    /**
     * Puts one item under the group view whose xmid tag matches its classify item id, and creates
     * that group view when none matches yet.
     */
    fun forEachBzView(item: Item) {
        val childCount = findViewById<LinearLayout>(R.id.saInternalInspectionDetailItemLayout).childCount
        var find = false
        for (i in 0 until childCount){
            val childAt = findViewById<LinearLayout>(R.id.saInternalInspectionDetailItemLayout).getChildAt(i)
            // The tag is compared with Kotlin ==, which uses equals, so boxed ids that hold the
            // same value match.
            if(childAt.getTag(R.id.tag_key_xmid) == item.getCheckClassifyItemId()){
                val itemWtLayout = childAt.findViewById<LinearLayout>(R.id.itemWtLayout)
                addWtView(itemWtLayout,childAt,item)
                find = true
                // A new group is created only when no match exists, so each id has at most one
                // group and the first match is the only one.
                break
            }
        }
        if(!find){
            val bzview = Tools.inflateLayout(R.layout.view_detail_item_bz)
            bzview.setTag(R.id.tag_key_score, item.getScore())
            bzview.setTag(R.id.tag_key_name, item.getName())
            bzview.setTag(R.id.tag_key_xmid, item.getCheckClassifyItemId())
            bzview.findViewById<TextView>(R.id.xmItemInnerNameTv).text = item.getName()
            // 处理具体问题
            val itemWtLayout = bzview.findViewById<LinearLayout>(R.id.itemWtLayout)
            // The question is added before the group is attached, so the refresh inside addWtView
            // runs without this group; the refresh below runs again once it is attached.
            addWtView(itemWtLayout,bzview,item)
            findViewById<LinearLayout>(R.id.saInternalInspectionDetailItemLayout).addView(bzview)
            refreshScoreAndId()
        }
    }

    fun addWtView(itemWtLayout: LinearLayout,bzview: View,item: Item){

        val wtview = Tools.inflateLayout(R.layout.view_detail_item_wt)
        // The question view carries its group's id tag, copied from the group view rather than
        // taken from the item.
        wtview.setTag(R.id.tag_key_xmid, bzview.getTag(R.id.tag_key_xmid))
        val questionContentTv = wtview.findViewById<TextView>(
            R.id.questionContentTv)
        val innerQuestionStateTv = wtview.findViewById<TextView>(
            R.id.innerQuestionStateTv)
        val saQuestionZtTv = wtview.findViewById<TextView>(
            R.id.saQuestionZtTv)
        val innerQuestionLGridView = wtview.findViewById<LGridView>(
            R.id.innerQuestionLGridView)
        val saSelfChangedLayout = wtview.findViewById<LinearLayout>(
            R.id.saSelfChangedLayout)
        val questionChangeContentTv = wtview.findViewById<TextView>(
            R.id.questionChangeContentTv)
        val innerQuestionChangeLGridView = wtview.findViewById<LGridView>(
            R.id.innerQuestionChangeLGridView)
        // The item's change status must be non-null or the !! throws; rectifyStatusText turns it
        // into the state label.
        innerQuestionStateTv.text =
            OptionConfig.OPTIONS.rectifyStatusText(item.getChangeStatus()!!)
        questionContentTv.text = item.getSubmitMark()
        // The label starts cleared, so a null severity or any level other than 0 or 1 shows no
        // text and no background.
        saQuestionZtTv.setBackgroundResource(0)
        saQuestionZtTv.text = ""
        if (item.getSeverityLevel() != null) {
            if (item.getSeverityLevel() == 0) {
                saQuestionZtTv.text = "一般"
                saQuestionZtTv.setBackgroundResource(R.mipmap.sa_zt_yb_icon)
            } else if (item.getSeverityLevel() == 1) {
                saQuestionZtTv.text = "严重"
                saQuestionZtTv.setBackgroundResource(R.mipmap.sa_zt_yz_icon)
            }
        }
        run {
            val adapter =
                SubmitFileAdapter(
                    item.getSubmitFiles(), this@SAInternalInspectionDetailActivity
                )
            innerQuestionLGridView.adapter = adapter
        }
        // Change status 0 hides the change section; any other value shows the change mark and the
        // change files.
        if (item.getChangeStatus() == 0) {
            saSelfChangedLayout.visibility = View.GONE
        } else {
            saSelfChangedLayout.visibility = View.VISIBLE
            questionChangeContentTv.text = item.getChangeMark()
            val adapter = ChangeFileAdapter(item.getChangeFiles(), this@SAInternalInspectionDetailActivity)
            innerQuestionChangeLGridView.adapter = adapter
        }
        itemWtLayout.addView(wtview)
        // The refresh runs after every question that is added, so each addition rewrites every
        // group header.
        refreshScoreAndId()
    }

    companion object {
        /**
         * Static entry point that forwards to the instance setData for code that holds a reference
         * to the activity.
         */
        fun setData(activity: SAInternalInspectionDetailActivity, dao: InternalInspectionDetailDao) {
            activity.setData(dao)
        }
    }
}
