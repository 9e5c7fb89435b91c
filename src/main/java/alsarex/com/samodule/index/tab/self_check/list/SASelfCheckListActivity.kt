/*
 * Shows a paged list of self-check records, filtered and searchable, that loads each page by
 * posting the filter values as a JSON body to the self-check page endpoint. onCreate reads fixed
 * submit, change and dcl filters from the launching intent, fills the filter bar with default
 * options, and then loads page one. Search results, pull-to-refresh, load-more and the "1008"
 * event all call getData again, passing a state code that SelfCheckListCallback receives. The
 * filter fields are public, and the listener objects built with this activity are given the
 * activity itself.
 */
package alsarex.com.samodule.index.tab.self_check.list

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.utils.Tools
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.self_check.list.click.SASelfCheckListAdapter
import alsarex.com.samodule.index.tab.self_check.list.dao.SelfCheckListDao

class SASelfCheckListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {
    var adapter: SASelfCheckListAdapter? = null

    /**
     * Zero means no organisation filter; a search result sets it, and getData only sends orgId
     * when it is not zero.
     */
    var orgId = 0

    var typeNum = 1
    var changeList = arrayListOf<TypeItem>()
    var submitList = arrayListOf<TypeItem>()
    /**
     * getData dereferences both selections with !!, so initTopTabData must run before the first
     * getData call, as it does in onCreate.
     */
    var mCurrentZgztType: TypeItem? = null
    var mCurrentSubmitType: TypeItem? = null
    var dataList = arrayListOf<SelfCheckListDao>()
    /**
     * getData reads this page number; a refresh or a typeOne load resets it to 1, and load-more
     * increments it before the request.
     */
    var page = 1
    /**
     * Empty strings mean no date bound; non-empty values are sent as checkTimeStart and
     * checkTimeEnd.
     */
    var date1 = ""
    var date2 = ""

    //提交状态
    var typeSubmit: String = ""
    /**
     * When these intent values are non-empty, they take precedence over the filter bar selections
     * in getData.
     */
    var typeChange: String = ""
    var typeDcl: String = ""

    override val layoutID: Int
        get() = R.layout.sa_activity_common1_list_layout

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    /**
     * orgId is replaced by any result for request 1001, but the list only reloads, and the search
     * text only shows, when the returned text is non-empty.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && data != null) {
            val searchStr = data.getStringExtra(AppConfig.searchContentKey)
            orgId = data.getIntExtra(AppConfig.searchIdKey, 0)
            LogUtils2.e("selfCheck onActivityResult", "搜索内容$searchStr")
            if (!TextUtils.isEmpty(searchStr)) {
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.searchContentTv).text = searchStr
                findViewById<ImageView>(R.id.searchClearImageV).setOnClickListener(SearchOpenClickListener(this))
                getData(AppConfig.typeOne)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_self_check_list_str)
        typeSubmit = intent.extras.getString(AppConfig.typeSubmit)
        typeChange = intent.extras.getString(AppConfig.typeChange)
        typeDcl = intent.extras.getString(AppConfig.dclType)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        EventBusUtils.register(this)
        findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(SearchClickListener(this))
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)

        // Must come before getData, because it sets the current submit and change selections that
        // getData needs.
        initTopTabData(OptionConfig.OPTIONS.auditStatusOptions(), OptionConfig.OPTIONS.rectifyFilterOptions())

        getData(AppConfig.typeOne)
    }

    /**
     * The event "1008" triggers a refresh of the list; every other id is only logged.
     */
    @Subscribe
    fun onEvent(id: String) {
        LogUtils2.e("onEvent", "id-> $id")
        when (id) {
            "1008" -> findViewById<XRecyclerView>(R.id.mXRecyclerView).refresh()//刷新列表
        }
    }

    /**
     * A refresh passes initialValue, so getData neither shows the loading layout nor resets the
     * page, which is why page is set here.
     */
    override fun onRefresh() {
        page = 1
        getData(AppConfig.initialValue)
    }

    override fun onLoadMore() {
        page++
        getData(AppConfig.typeTwo)
    }

    //显示搜索结果数量
    fun setFoundResultCounts(counts: Int?) {
        // A null count leaves the text as it was.
        counts?.let {
            findViewById<TextView>(R.id.findCountsTv).text = String.format(Tools.getString(R.string.sa_found_counts_str), counts)
        }
    }

    //获取自检列表信息
    fun getData(state: Int) {
        // Only a typeOne load shows the loading layout and restarts at page 1; refresh and
        // load-more keep the list visible.
        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page = 1
        }

        val map = HashMap<String, Any>()
        // Example: if the intent supplied typeSubmit "2", then "2" is sent even when the user
        // picked another submit filter.
        if (!TextUtils.isEmpty(typeSubmit)) {
            map["submitStatus"] = typeSubmit
        } else if (!TextUtils.isEmpty(mCurrentSubmitType!!.typeId)) {
            map["submitStatus"] = mCurrentSubmitType!!.typeId
        }
        if (!TextUtils.isEmpty(typeChange)) {
            map["changeStatus"] = typeChange
        } else if (!TextUtils.isEmpty(mCurrentZgztType!!.typeId)) {
            map["changeStatus"] = mCurrentZgztType!!.typeId
        }
        if (!TextUtils.isEmpty(typeDcl)) {
            // The intent value only decides whether the key is added; the value sent is the
            // AppConfig.dclType constant.
            map["dclType"] = AppConfig.dclType
        }
        map["currentPage"] = page.toString()
        map["pageSize"] = AppConfig.pageSize
        map["order"] = "desc"
        if (!TextUtils.isEmpty(date1)) {
            map["checkTimeStart"] = date1
        }
        if (!TextUtils.isEmpty(date2)) {
            map["checkTimeEnd"] = date2
        }
        if (orgId != 0) {
            map["orgId"] = orgId.toString()
        }
        // Gson turns the map into a flat JSON object, with page numbers and ids sent as strings.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The request runs on the io scheduler and is delivered on the main thread, and the
        // callback gets state so it can tell a first load, a refresh and a next page apart.
        ApiClient.getService().getSelfCheckPage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SelfCheckListCallback(this, state))
    }

    /**
     * The first item of each list becomes the default selection, so an empty option list would
     * throw here.
     */
    private fun initTopTabData(leftTypeList: ArrayList<TypeItem>, secondTypeList: ArrayList<TypeItem>) {
        submitList = leftTypeList
        changeList = secondTypeList
        val mTypeItem = leftTypeList[0]
        mCurrentSubmitType = mTypeItem

        findViewById<TextView>(R.id.sa_leftFilterTv).text = leftTypeList[0].typeDes

        findViewById<LinearLayout>(R.id.sa_leftFilterLayout).setOnClickListener(LeftFilterClickListener(this, leftTypeList))

        val mTypeItem2 = secondTypeList[0]
        mCurrentZgztType=mTypeItem2

        findViewById<TextView>(R.id.sa_centerFilterTv).text = secondTypeList[0].typeDes

        findViewById<LinearLayout>(R.id.sa_centerFilterLayout).setOnClickListener(
                CenterFilterClickListener(this, secondTypeList)
        )

        findViewById<LinearLayout>(R.id.sa_rightFilterLayout).setOnClickListener(DateFilterClickListener(this))

    }


    /**
     * Opens a RankingPopup over the given view with the options and the current item, and
     * FilterSelectionListener receives the choice.
     */
    fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem: TypeItem, num: Int) {
        RankingPopup(this, list, mTypeItem, num, view, FilterSelectionListener(this))
    }

}
