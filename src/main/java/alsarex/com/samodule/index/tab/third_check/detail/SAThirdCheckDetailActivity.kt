/*
 * Shows the detail of one third-party check. onCreate reads a detail id from the launching intent,
 * and goWithCode posts it as JSON to the service. DetailSubscriber handles the response on the
 * main thread and passes it to setData. setData fills the header texts, picks the bottom button
 * from the submit and change statuses, then builds the item list through addItemView. Items that
 * share a checkClassifyItemId are grouped under one inflated group view, each item becoming a card
 * in that group's itemWtLayout, and refreshScoreAndId renumbers the groups and recomputes each
 * group's count and score after every change.
 */
package alsarex.com.samodule.index.tab.third_check.detail

import android.content.Intent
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
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao

/**
 * Group views keep their state in view tags (tag_key_score, tag_key_name, tag_key_xmid), and
 * refreshScoreAndId and addBzView read those tags back instead of keeping separate fields.
 */
class SAThirdCheckDetailActivity : KotlinAbsBaseActivity() {
    companion object {
        /** Lets DetailSubscriber hand the loaded detail to the private setData. */
        fun setDataOf(a: SAThirdCheckDetailActivity, dao: ThirdCheckDetailDao) {
            a.setData(dao)
        }
    }

    /**
     * Starts true; in this class it is only written by setSingleLineBool and only read back
     * through setStatusBar.
     */
    private var singleLineBool = true
    /**
     * Adapter for the org level name list at the top; created in setData, replaceable through
     * setSaThirdCheckDetailTopAreaAdapter and read through goInline.
     */
    private var saThirdCheckDetailTopAreaAdapter: StringListAdapter? = null

    /**
     * Shows the loading state, then sends {"id": superId} as a UTF-8 JSON body; the request runs
     * on the IO scheduler and the result is delivered on the main thread, so DetailSubscriber can
     * touch views.
     */
    private fun goWithCode(superId: Int) {
        showLoading()

        val jsonMap =  HashMap<String, Int>()
        jsonMap["id"] = superId
        val json = Gson().toJson(jsonMap)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

        ApiClient.getService().getThirdCheckDetail(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
        subscribe(DetailSubscriber(this))
    }
    /**
     * setData is the only caller, so the toggle listener is attached only after the detail has
     * arrived.
     */
    private fun initListeners() {
        findViewById<LinearLayout>(R.id.saDetailOCLayout).setOnClickListener(ToggleOcClickListener(this))
    }
    override val layoutID: Int
        get() = R.layout.sa_activity_thridcheck_detail

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    /**
     * Returns the current top-area adapter, which is null until setData or the setter has run.
     */
    fun goInline():StringListAdapter? {
        return saThirdCheckDetailTopAreaAdapter

    }

    fun setStatusBar(): Boolean{
        return singleLineBool
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.titleTextView)
            .text = CommonUtils.getString3(R.string.sa_thirdcheck_detail_str)

        // Registration lets onEvent receive string events posted on the bus for as long as the
        // activity is registered.
        EventBusUtils.register(this)

        val startIntent: Intent = intent
        var extras: Bundle? = startIntent.extras
        // Precondition: the launching intent must carry extras with the id under
        // AppConfig.detailIdKey, because the !! unwraps the result.
        var detailId = extras?.getInt(AppConfig.detailIdKey)!!
        goWithCode(detailId)
    }

    @Subscribe
    fun onEvent(event: String){
        LogUtils2.e("onEvent","id-> $event")
        if("FINISH_THIRD_CHECK_DETAIL" == event){
            finish()
        }

    }

    /**
     * Walks every group view in saThirdCheckDetailItemLayout in order, numbering them from 1. Each
     * title is rebuilt from the name tag, the number of cards in the group, and the score tag
     * multiplied by that count. For example, a group tagged with score 2.5 that holds 3 cards gets
     * the title "name(3次 -7.5分)", with 7.5 passed through roundToTwoDecimals.
     */
    fun refreshScoreAndId(){
        val childCount: Int =  findViewById<LinearLayout>(R.id.saThirdCheckDetailItemLayout).childCount
        var i=0
        for (index in 0 until childCount) {
            val child = findViewById<LinearLayout>(R.id.saThirdCheckDetailItemLayout).getChildAt(index)
            i++
            val itemNumTv = child.findViewById<TextView>(R.id.saItemNumTv)
            val nameTv = child.findViewById<TextView>(R.id.xmItemInnerNameTv)
            val itemWtLayout = child.findViewById<LinearLayout>(R.id.itemWtLayout)
            // A group whose score tag is null counts as 0.0, so its total stays 0.
            val score = (child.getTag(R.id.tag_key_score) as Double?) ?: 0.0

            //拿到数值
            val childCount: Int =  child.findViewById<LinearLayout>(R.id.itemWtLayout).childCount

            var totalScore = 0.0

            // Adds the score once per card, which equals the score times the card count.
            for (k in 0 until childCount) {
                totalScore += score
            }
            itemNumTv.text = i.toString() + "."
            val nameStr = child.getTag(R.id.tag_key_name).toString()
            nameTv.text = nameStr+"("+itemWtLayout.childCount+"次 -"+CommonUtils.roundToTwoDecimals(totalScore)+"分)"
        }
    }


    fun setSaThirdCheckDetailTopAreaAdapter(stringListAdapter: StringListAdapter?){
        saThirdCheckDetailTopAreaAdapter = stringListAdapter
    }

    fun setSingleLineBool(singleLineBool: Boolean){
        this.singleLineBool = singleLineBool
    }
    /**
     * Fills the screen from one loaded detail; submitStatus and changeStatus must be non-null,
     * since both are unwrapped with !! for the state text.
     */
    private fun setData(saSelfCheckDetailDao: ThirdCheckDetailDao) {
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setText(SelfCheckTools.formatDataMessage(saSelfCheckDetailDao.customerLevelName , saSelfCheckDetailDao.customerLevelName)
            )
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(true)

        // The top list is rebuilt from orgLevelNameList and switched to single-line rows before it
        // is refreshed.
        saThirdCheckDetailTopAreaAdapter= StringListAdapter(saSelfCheckDetailDao.orgLevelNameList,this)
        var listV = findViewById<LListView>(R.id.saDetailTopZqListV)
        listV.setAdapter(saThirdCheckDetailTopAreaAdapter)

        saThirdCheckDetailTopAreaAdapter?.setSingleLine(true)

        saThirdCheckDetailTopAreaAdapter?.notifyDataSetChanged()

        initListeners()

        findViewById<TextView>(R.id.saCtzjDetailTopScoreTv).setText(String.format(CommonUtils.getString3(R.string.sa_cj_str),saSelfCheckDetailDao.score.toString()))
        findViewById<TextView>(R.id.saCtzjDetailTopZgwtTv).setText(String.format(CommonUtils.getString3(R.string.sa_wtzg_str),saSelfCheckDetailDao.itemNum,saSelfCheckDetailDao.changeNum))
        findViewById<TextView>(R.id.saCtzjDetailTopStateNameTv).setText(OptionConfig.OPTIONS.reviewResultText(saSelfCheckDetailDao.submitStatus!!,saSelfCheckDetailDao.changeStatus!!))
        findViewById<TextView>(R.id.saCtzjDetailCheckDateTv).setText(String.format(CommonUtils.getString3(R.string.sa_jcsj_data_str),DateUtils.formatDate(saSelfCheckDetailDao.checkTime)))
        // The check type is used as an index into the inspection type names, so its text is set
        // only when it is non-null and below that list's size; otherwise the view keeps its layout
        // text.
        if(saSelfCheckDetailDao.checkType!=null&&saSelfCheckDetailDao.checkType!!<OptionConfig.OPTIONS.inspectionTypeNames().size)
            findViewById<TextView>(R.id.saThirdCheckKhfsTv).setText(String.format(CommonUtils.getString3(R.string.sa_jcfs_data_str),OptionConfig.OPTIONS.inspectionTypeNames().get(saSelfCheckDetailDao.checkType!!)))
        // The round line is filled only for a round above 0.
        if(saSelfCheckDetailDao.round!=null&&saSelfCheckDetailDao.round!!.toInt()>0)
            findViewById<TextView>(R.id.saThirdCheckKhlcTv).setText(String.format(CommonUtils.getString3(R.string.sa_lc_data_str),saSelfCheckDetailDao.round!!.toInt().toString()))
        findViewById<TextView>(R.id.saCtzjDetailJlTv).setText(String.format(CommonUtils.getString3(R.string.sa_ctjl_data_str),saSelfCheckDetailDao.customerManager))


        val bottomBtnLayout = findViewById<LinearLayout>(R.id.saCtzjDetailBottomLayout)
        // The button row stays hidden unless operateAuth is true.
        bottomBtnLayout.visibility = LinearLayout.GONE
        run out@{
            if(saSelfCheckDetailDao.operateAuth){

                bottomBtnLayout.visibility = LinearLayout.VISIBLE

                // With operateAuth, the label and listener follow the statuses: submitStatus 0
                // gives approval, 2 gives modify, and 1 defers to changeStatus.
                if(saSelfCheckDetailDao.submitStatus == 0){
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setText(CommonUtils.getString3(R.string.sa_approval_str))
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(ApprovalClickListener(this,saSelfCheckDetailDao))

                }

                else if(saSelfCheckDetailDao.submitStatus == 2){
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setText(CommonUtils.getString3(R.string.sa_modify_str))
                    findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(ModifyClickListener(this,saSelfCheckDetailDao))

                }
                else if(saSelfCheckDetailDao.submitStatus == 1){
                    // changeStatus 1, 3 or 5 leads to rectification, and 2 to approval with the
                    // record listener. Any other value leaves through return@out, so the row is
                    // visible but this call sets no label or listener, the same as a submitStatus
                    // outside 0 to 2.
                    when(saSelfCheckDetailDao.changeStatus){
                        1, 3, 5 ->{
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setText(CommonUtils.getString3(R.string.sa_zg_str))

                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(RectificationClickListener(this,saSelfCheckDetailDao))

                        }
                        2 ->{
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setText(CommonUtils.getString3(R.string.sa_approval_str))
                            findViewById<RoundCornerButton>(R.id.saCtzjDetailBottomBtn).setOnClickListener(ApprovalRecordClickListener(this,saSelfCheckDetailDao))
                        }
                        else ->{
                            return@out
                        }

                    }
                }
            }
        }


        // Items are flattened from classifyList before grouping; a null list adds no item views.
        if(saSelfCheckDetailDao.classifyList!=null){
            addItemView(SelfCheckTools.flattenItems(saSelfCheckDetailDao.classifyList))
        }
        if(saSelfCheckDetailDao.workFlowList!=null){
            val workFlowAdapter = WorkFlowAdapter(saSelfCheckDetailDao.workFlowList, this)
            var listV = findViewById<LListView>(R.id.flowListV)
            listV.setAdapter(workFlowAdapter)
        }
        showContentLayout()
    }
    /**
     * Feeds the items one at a time to addBzView in list order, and that order decides the group
     * numbering.
     */
    private fun addItemView( list: ArrayList<Item>){
        val size = list!!.size
        for(i in 0 until size){
            addBzView(list.get(i))
        }
        showContentLayout()


    }

     /**
      * Looks for an existing group view whose xmid tag equals the item's checkClassifyItemId and
      * appends a card to it. Only when none matches does it inflate a new group, tag it with the
      * item's score, name and id, and add it. Example: items with ids 7, 7, 9 give two groups, the
      * first holding two cards.
      */
     fun addBzView( item: Item){
                var hadsame = false
        val childCount: Int =  findViewById<LinearLayout>(R.id.saThirdCheckDetailItemLayout).childCount

        for (index in 0 until childCount) {
            val child = findViewById<LinearLayout>(R.id.saThirdCheckDetailItemLayout).getChildAt(index)
            if(child.getTag(R.id.tag_key_xmid) == item.getCheckClassifyItemId()){
                hadsame = true
                //新增五层楼的wt
                val bzLayout = child.findViewById<LinearLayout>(R.id.itemWtLayout)
                addWtView(bzLayout,child,item)
                // A new group is created only when no group has the id, so ids are unique among
                // groups and the first match is enough.
                break
            }
        }
        if(!hadsame){
            val bzView = CommonUtils.inflateLayout(R.layout.view_detail_item_bz)
            bzView.setTag(R.id.tag_key_score, item.getScore())  //可能为空
            bzView.setTag(R.id.tag_key_name, item.getName())  //可能为空
            bzView.setTag(R.id.tag_key_xmid, item.getCheckClassifyItemId())
            //第一层设置大类项的name
            val title = bzView.findViewById<TextView>(R.id.xmItemInnerNameTv)
            title.text = item.getName()
            //新增五层楼的wt
            val bzLayout = bzView.findViewById<LinearLayout>(R.id.itemWtLayout)
            // The card is added before the group is attached, so the refresh inside addWtView
            // misses this group; the refresh after addView is the one that numbers it and sets its
            // title.
            addWtView(bzLayout,bzView,item)
            findViewById<LinearLayout>(R.id.saThirdCheckDetailItemLayout).addView(bzView)
            refreshScoreAndId()
        }

    }

     /**
      * Builds one card for the item inside itemWtLayout and copies the group's xmid tag onto the
      * card. It ends with a full refresh so counts and totals include the new card.
      */
     fun addWtView( itemWtLayout: LinearLayout, bzview: View, item: Item){
        //       放入真正的wt卡片
        val wtView = CommonUtils.inflateLayout(R.layout.view_detail_item_wt)

        wtView.setTag(R.id.tag_key_xmid,bzview.getTag(R.id.tag_key_xmid))    //父容器的小项id

        val questionContentTv = wtView.findViewById<TextView>(R.id.questionContentTv)
        val innerQuestionStateTv = wtView.findViewById<TextView>(R.id.innerQuestionStateTv)
        val saQuestionZtTv = wtView.findViewById<TextView>(R.id.saQuestionZtTv)
        val innerQuestionLGridView = wtView.findViewById<LGridView>(R.id.innerQuestionLGridView)

        val selfChangedLayout = wtView.findViewById<LinearLayout>(R.id.saSelfChangedLayout)
        val questionChangeContentTv = wtView.findViewById<TextView>(R.id.questionChangeContentTv)
        val innerQuestionChangeLGridView = wtView.findViewById<LGridView>(R.id.innerQuestionChangeLGridView)

        // changeStatus must be non-null here; it drives both the status text and whether the
        // change section is shown.
        innerQuestionStateTv.text = OptionConfig.OPTIONS.rectifyStatusText(item.getChangeStatus()!!)
        questionContentTv.text = item.getSubmitMark()

        // Label and background are cleared first, so a severity of null, or any value other than 0
        // or 1, shows no badge.
        saQuestionZtTv.setBackgroundResource(0)
        saQuestionZtTv.text = ""
        if(item.getSeverityLevel()!=null){
            when(item.getSeverityLevel()){
                0 ->{
                    saQuestionZtTv.text = "一般"
                    saQuestionZtTv.setBackgroundResource(R.mipmap.sa_zt_yb_icon)
                }
                1->{
                    saQuestionZtTv.text = "严重"
                    saQuestionZtTv.setBackgroundResource(R.mipmap.sa_zt_yz_icon)
                }
            }

        }

        innerQuestionLGridView.setAdapter(SubmitFileAdapter(item.getSubmitFiles(), this))

       // A changeStatus of 0 hides the change mark and its files; any other value shows them.
       if(item.getChangeStatus()==0)
           selfChangedLayout.visibility = LinearLayout.GONE
       else{
           selfChangedLayout.visibility = LinearLayout.VISIBLE
            questionChangeContentTv.text = item.getChangeMark()
            innerQuestionChangeLGridView.setAdapter(ChangeFileAdapter(item.getChangeFiles(), this))
       }
        //add进入五行的布局
        itemWtLayout.addView(wtView)
        //重新计算序号和分数
        refreshScoreAndId()
    }
}
