/*
 * Shows a paged, filterable list of internal inspections and reloads it from the server whenever a
 * filter, a search result or a refresh event changes. onCreate reads fixed submit, rectification
 * and pending filters from the launching intent, builds the two filter tabs, then requests page
 * one. getData turns every current filter into a JSON body and hands the response to
 * ListLoadSubscriber together with the load mode. Page number, filter selections, dates and orgId
 * are shared mutable state read by each request, and the companion object exposes private members
 * to code outside the class.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.sa_activity_common1_list_layout.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.internal_inspection.list.ui.InspectionListFragment
import alsarex.com.samodule.index.tab.internal_inspection.list.dao.InternalInspectionListDao

class SAInternalInspectionListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {


    /**
     * Starts null and is read or replaced only through the companion accessors.
     */
    private var mSAInternalInspectionListAdapter: InspectionListFragment? = null
    var mCurrentSubmitType: TypeItem? = null                             //当前提交类型对象
    var mCurrentZgztType: TypeItem? = null                               //当前整改状态对象
    /**
     * Organization filter returned by the search screen; 0 means no orgId is sent.
     */
    var orgId = 0
    var type =  1
    var submitList = arrayListOf<TypeItem>()                             //提交状态数据
    var changecList = arrayListOf<TypeItem>()                            //整改状态数据
    private var list = arrayListOf<InternalInspectionListDao>()                  //列表数据
    /**
     * One-based page sent as currentPage; reset to 1 by refresh or a typeOne load, and advanced
     * before each load-more request.
     */
    var page = 1
    /**
     * Start and end of the check-time range; an empty string leaves that bound out of the request.
     */
    var date1 = ""
    var date2 = ""
    var typeNum = ""
    /**
     * Filters fixed by the launching intent; a non-empty value overrides the matching tab
     * selection in every request.
     */
    var typeSubmit = ""
    var typeChange = ""
    var typeDcl = ""

    override val layoutID: Int
        get() = R.layout.sa_activity_common1_list_layout

    override val needStatusView: View?
        get() = commonLayout

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //结果处理
        if (requestCode == 1001 && data != null) {
            val searchContent = data.getStringExtra(AppConfig.searchContentKey)
            orgId = data.getIntExtra(AppConfig.searchIdKey,0)
            LogUtils2.e("interInspection Result","搜索内容" + searchContent)

            //搜索内容
            if (!TextUtils.isEmpty(searchContent)) {

                //搜索布局显示
                searchLayout.visibility = View.INVISIBLE
                searchContentShowLayout.visibility = View.VISIBLE
                searchContentTv.text = searchContent

                //清空
                searchClearImageV.setOnClickListener(SearchOpenClickListener(this))

                // Reloads from page one with the loading layout so the returned org filter takes
                // effect.
                getData(AppConfig.typeOne)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //标题设定
        titleTextView.text = CommonUtils.getString(R.string.sa_internal_inspection_list_str)

        //获取传递过来的类型
        typeSubmit = intent.extras.getString(AppConfig.typeSubmit)
        // These are read from intent extras, so the activity expects to be started with an extras
        // bundle.
        typeChange = intent.extras.getString(AppConfig.typeChange)
        typeDcl = intent.extras.getString(AppConfig.dclType)

        //工具栏显示
        setSupportActionBar(toolbar)

        // Registration lets onEvent receive posted String events.
        EventBusUtils.register(this)

        //搜索
        searchLayout.setOnClickListener(SearchActivityClickListener(this))

        mXRecyclerView.setLayoutManager(LinearLayoutManager(this))
        // Pull-to-refresh and load-more from the list are routed to onRefresh and onLoadMore.
        mXRecyclerView.setLoadingListener(this)
        // 初始化顶部后的tab显示
        initTopTabData(OptionConfig.OPTIONS.auditFilterOptions(), OptionConfig.OPTIONS.rectifyFilterOptions())
        //数据的加载
        getData(AppConfig.typeOne)
    }

    @Subscribe
    fun onEvent(id: String) {
        LogUtils2.e("onEvent", "id-> $id")
        // Only the string "1010" triggers a reload; any other String event is just logged.
        if(id == "1010"){
            //刷新
            mXRecyclerView.refresh()
        }
    }

    override fun onRefresh() {
        // Passes initialValue rather than typeOne, so the loading layout is not shown during
        // pull-to-refresh.
        page =  1
        getData(AppConfig.initialValue)
    }

    override fun onLoadMore() {
        // Incremented before the request so it asks for the next page, e.g. 2 after the first
        // load.
        page ++
        getData(AppConfig.typeTwo)
    }

    /**
     * 获取数据
     */
    private fun getData(state: Int) {

        // Only a typeOne load shows the loading layout and resets to page one; refresh and
        // load-more keep the page they set.
        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page =  1
        }

        val map = hashMapOf<String,Any>()

        //提交类型
        if(!TextUtils.isEmpty(typeSubmit)){
            if(typeSubmit.contains(",")){
                // The trailing comma is cut first so split yields no empty last segment, e.g.
                // "1,2," becomes "1,2" and then [1, 2]. Any segment that is not an integer, such
                // as the empty one in "1,,2", makes toInt throw NumberFormatException.
                if (typeSubmit.endsWith(",")) {
                    val mStringArray = typeSubmit.substring(0, typeSubmit.length - 1)
                    val mList2 = mStringArray.split(",")
                    val mArrayList2 = arrayListOf<Int>()
                    for (s in mList2) {
                        mArrayList2.add(s.toInt())
                    }
                    map["submitStatus"] = mArrayList2
                } else {
                    val mList2 = typeSubmit.split(",")
                    val mArrayList2 = arrayListOf<Int>()
                    for (s in mList2) {
                        mArrayList2.add(s.toInt())
                    }
                    map["submitStatus"] = mArrayList2
                }
            }else{
                // A single value goes as a one-element string array, e.g. "3" serializes as ["3"],
                // while several values go as a list of numbers.
                map["submitStatus"] = arrayOf(typeSubmit)
            }
        }else if (!TextUtils.isEmpty(mCurrentSubmitType!!.typeId)) {
            if(mCurrentSubmitType!!.typeId.contains(",")){
                val mList2 = mCurrentSubmitType!!.typeId.split(",")
                val mArrayList2 = arrayListOf<Int>()
                for (s in mList2) {
                    mArrayList2.add(s.toInt())
                }
                map["submitStatus"] = mArrayList2
            }else{
                map["submitStatus"] = arrayOf(mCurrentSubmitType!!.typeId)
            }
        }

        //整改状态
        if(!TextUtils.isEmpty(typeChange)){
            // Sent as the plain string, without splitting on commas.
            map["changeStatus"] = typeChange
        }else if (!TextUtils.isEmpty(mCurrentZgztType!!.typeId)) {
            map["changeStatus"] = mCurrentZgztType!!.typeId
        }

        //待处理类型
        if(!TextUtils.isEmpty(typeDcl)){
            map["dclType"] = AppConfig.dclType
        }

        map["currentPage"] = page.toString()                                            //当前页
        map["pageSize"] = AppConfig.pageSize                                            //条数
        map["order"] = "desc"                                                           //顺序或逆序

        if (!TextUtils.isEmpty(date1)) {
            map["checkTimeStart"] = date1
        }
        if (!TextUtils.isEmpty(date2)) {
            map["checkTimeEnd"] = date2
        }
        if(orgId != 0){
            map["orgId"] = orgId.toString()
        }

        // Gson writes the map as one JSON object; currentPage and orgId are strings, e.g. page 2
        // gives "currentPage":"2".
        val jsonStr = Gson().toJson(map)

        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr)

        // The call is made on the IO scheduler and delivered on the main thread, where
        // ListLoadSubscriber gets this activity and the state passed in.
        ApiClient.getService().getInspectionPage(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListLoadSubscriber(this, state))
    }

    /**
     * 设定和数据的选择设置
     */
    private fun initTopTabData(leftList: ArrayList<TypeItem>, secondList: ArrayList<TypeItem>){

        // Both lists must be non-empty, since element 0 of each becomes the initial selection; an
        // empty list throws IndexOutOfBoundsException.
        submitList = leftList
        changecList = secondList

        /***************************提交类型***************************/

        //设定第一个字段的显示
        mCurrentSubmitType = leftList[0]
        //显示
        sa_leftFilterTv.text = leftList[0].typeDes
        // Each tab listener holds the activity and the option list it offers.
        sa_leftFilterLayout.setOnClickListener(LeftFilterClickListener(this, leftList))

        /***************************整改状态***************************/

        //设定第一个字段的显示
        mCurrentZgztType = secondList[0]
        //显示
        sa_centerFilterTv.text = secondList[0].typeDes
        sa_centerFilterLayout.setOnClickListener(CenterFilterClickListener(this, secondList))

        /***************************筛选***************************/

        sa_rightFilterLayout.setOnClickListener(RightFilterClickListener(this))

    }

    /**
     *  设置显示的弹窗
     */
    private fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem: TypeItem?, num: Int) {
        // The popup gets the current selection and num, and its callback holds this activity.
        RankingPopup(this, list, mTypeItem, num, view, FilterSelectionCallback(this))
    }

    /**
     * Each function takes the activity explicitly to reach its private getData, showPopupMenu,
     * list and adapter from outside the class.
     */
    companion object {
        fun showPopupMenuFor(a: SAInternalInspectionListActivity, view: View, list: ArrayList<TypeItem>, item: TypeItem?, num: Int) = a.showPopupMenu(view, list, item, num)
        fun fetchDataFor(a: SAInternalInspectionListActivity, state: Int) = a.getData(state)
        fun getList(a: SAInternalInspectionListActivity) = a.list
        fun setList(a: SAInternalInspectionListActivity, list: ArrayList<InternalInspectionListDao>) { a.list = list }
        fun getAdapter(a: SAInternalInspectionListActivity) = a.mSAInternalInspectionListAdapter
        fun setAdapter(a: SAInternalInspectionListActivity, adapter: InspectionListFragment?) { a.mSAInternalInspectionListAdapter = adapter }
    }

}
