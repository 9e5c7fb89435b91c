/*
 * Shows a paged list of rapid tests filtered by status, date range and an organisation chosen
 * through search. Every filter change, pull-to-refresh or load-more goes through getData. getData
 * posts the filters as JSON and hands the reply to RapidTestListSubscriber along with the state it
 * was called with. The subscriber shares page, list and the adapter with this activity: it appends
 * or replaces rows and rolls page back on failure. initTopTabData must run before getData, because
 * getData dereferences mCurrentType.
 */
package alsarex.com.samodule.index.tab.rapid_test.list

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.utils.Tools
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.rapid_test.list.adapter.SARapidTestListAdapter
import alsarex.com.samodule.index.tab.rapid_test.list.dao.RapidTestListDao

/*
* 快检列表
* */
class SARapidTestListActivity: KotlinAbsBaseActivity(), XRecyclerView.LoadingListener{
    /**
     * The selected status filter. Its typeId becomes the status parameter when it is not empty.
     */
    var mCurrentType:TypeItem?=null
    var mSARapidTestListAdapter:SARapidTestListAdapter?=null
    var orgId:Int=0
    var typeNum:Int=1
    /**
     * One-based page sent as currentPage. onLoadMore raises it, getData resets it for typeOne, and
     * the subscriber lowers it when a load-more fails or returns nothing.
     */
    var page:Int=1
    /**
     * Start and end of the date filter, as formatted by DateFormatUtils.format7. An empty string
     * means no bound.
     */
    var date1:String=""
    var date2:String=""
    var list:ArrayList<RapidTestListDao> = ArrayList()
    override val layoutID: Int get() =R.layout.sa_activity_common2_list_layout

    override val needStatusView: View? get() = findViewById(R.id.commonLayout)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // orgId is read from the result even when the search text is empty, but the list only
        // reloads when text is present.
        if(requestCode==1001 && data!=null){
            val searchContent = data.getStringExtra(AppConfig.searchContentKey)
            orgId = data.getIntExtra(AppConfig.searchIdKey,0)
            if(!TextUtils.isEmpty(searchContent)){
                findViewById<LinearLayout>(R.id.searchLayout).visibility=View.INVISIBLE
                findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility=View.VISIBLE
                findViewById<TextView>(R.id.searchContentTv).text=searchContent
                findViewById<ImageView>(R.id.searchClearImageV).setOnClickListener(RapidTestSearchToggleListener(this))
                getData(AppConfig.typeOne)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text=Tools.getString(R.string.sa_rapid_dentection_str)
        setSupportActionBar(findViewById(R.id.toolbar))
        EventBusUtils.register(this)
        findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(RapidTestSearchOpenListener(this))
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager=LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)
        initTopTabData(OptionConfig.OPTIONS.detectFilterOptions())
        getData(AppConfig.typeOne)
    }

    @Subscribe
    fun onEvent(id:String){
        LogUtils2.e("onEvent","id-> $id")
        // A FAST_LIST_REFRESH id posted on EventBus triggers the recycler's own refresh, and any
        // other id is ignored.
        when(id){
            "FAST_LIST_REFRESH"->findViewById<XRecyclerView>(R.id.mXRecyclerView).refresh()
        }
    }
    override fun onRefresh() {
        // The page is reset here because getData only resets it for typeOne. Any state other than
        // typeTwo makes the subscriber replace the list.
        page=1
        getData(AppConfig.initialValue)
    }

    override fun onLoadMore() {
        page+=1
        getData(AppConfig.typeTwo)
    }
    /*
    * 初始化左边筛选
    * */
    private fun initTopTabData(rapidTestStateList: ArrayList<TypeItem>) {
        // The first option is the default, so the list must not be empty.
        mCurrentType=rapidTestStateList[0]
        findViewById<TextView>(R.id.sa_leftFilterTv).text=rapidTestStateList[0].typeDes
        findViewById<LinearLayout>(R.id.sa_leftFilterLayout).setOnClickListener(LeftFilterClickListener(this,rapidTestStateList))
        findViewById<LinearLayout>(R.id.sa_rightFilterLayout).setOnClickListener(RightFilterClickListener(this))
    }

    fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem: TypeItem, num: Int) {
        RankingPopup(this,list,mTypeItem,num,view,RapidTestFilterListener(this))
    }
    fun getData(state:Int){
        if(state==AppConfig.typeOne){
            showLoadingLayout()
            page=1
        }
        val paramsMap = HashMap<String, Any>()
        // Example: page 2, a start date set, orgId 0 and an empty typeId give currentPage "2",
        // pageSize, order "desc" and startTime, with no status, endTime or orgId.
        if(!TextUtils.isEmpty(mCurrentType!!.typeId)){
            paramsMap["status"] = mCurrentType!!.typeId
        }
        paramsMap["currentPage"] = page.toString()
        paramsMap["pageSize"] = AppConfig.pageSize
        paramsMap["order"] = "desc"
        if(!TextUtils.isEmpty(date1)) paramsMap["startTime"] = date1
        if(!TextUtils.isEmpty(date2))paramsMap["endTime"] = date2
        if(orgId!=0) paramsMap["orgId"] = orgId.toString()
        val parseMediaType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(parseMediaType, Gson().toJson(paramsMap))
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // subscriber touches views.
        ApiClient.getService().getRapidTestPage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RapidTestListSubscriber(this,state))
    }

}
