/*
 * The release-list screen wires its search, status filter, date filter, pull-to-refresh and
 * load-more to one request method, `getData`. `getData` builds a JSON body from the current filter
 * fields and paging. It then subscribes a `FoodsRelieveListSubscriber`, which writes back `list`,
 * `page` and the adapter on the main thread. Filter changes, search results and the refresh event
 * all call `getData(AppConfig.typeOne)`, which shows the loading layout and restarts at page 1.
 * `initTopTabData` must run before the first `getData`, because the request dereferences
 * `mCurrentType`.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list

import android.content.Intent
import com.xy.commonlib.event.EventBusUtils
import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.utils.Tools
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.list.adapter.SAGoodsRelieveListAdapter
import alsarex.com.samodule.index.tab.foods_relieve.list.dao.FoodReleaseListDao

/**
 * 功能模块说明：物品放行列表
 */
class SAFoodsRelieveListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {
    override val layoutID: Int
        get() = R.layout.sa_activity_common2_list_layout

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)
    /**
     * This field is null until `initTopTabData` sets it to the first status option.
     */
    var mCurrentType: TypeItem? = null//当前状态
    var orgId: Int = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // `orgId` is read before the content check, so a result with empty content still changes
        // `orgId` for later requests, but it does not reload.
        if (requestCode == 1001) {
            if (data == null) return
            //返回时跳转，处理逻辑
            val content = data.getStringExtra(AppConfig.searchContentKey)
            orgId=data.getIntExtra(AppConfig.searchIdKey,0)
            if (!TextUtils.isEmpty(content)) {
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.searchContentTv).text = content
                // The clear icon gets its listener only once a search result is shown.
                findViewById<ImageView>(R.id.searchClearImageV).setOnClickListener(SearchToggleClickListener(this))
                getData(AppConfig.typeOne)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_good_relieve_str)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(SearchOpenClickListener(this))

        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)
        // Once registered, any posted `String` reaches `onEvent`.
        EventBusUtils.register(this)

        // The first option becomes the default status.
        initTopTabData(OptionConfig.auditStatusOptions())

        getData(AppConfig.typeOne)
    }

    @Subscribe
    fun onEvent(id: String) {
        // Events other than the refresh id are ignored.
        if (id == OptionConfig.EVENT_FOOD_RELEASE_LIST_REFRESH) getData(AppConfig.typeOne)
    }

    override fun onLoadMore() {
        // The page is incremented before the request, and the subscriber decrements it again on an
        // empty page or an error.
        page++
        getData(AppConfig.typeTwo)
    }

    override fun onRefresh() {
        page = 1
        // The page is reset here rather than in `getData`, because `initialValue` skips the
        // loading layout. The subscriber still treats it as a full replace.
        getData(AppConfig.initialValue)
    }


    private fun initTopTabData(approvalStateList: ArrayList<TypeItem>) {
        mCurrentType = approvalStateList[0]
        //left
        findViewById<TextView>(R.id.sa_leftFilterTv).text = approvalStateList[0].typeDes
        findViewById<LinearLayout>(R.id.sa_leftFilterLayout).setOnClickListener(LeftFilterClickListener(this,approvalStateList))

        //right ->默认 全部时间
        findViewById<TextView>(R.id.sa_rightFilterTv).text = Tools.getString(R.string.sa_qbsj_str)
        findViewById<LinearLayout>(R.id.sa_rightFilterLayout).setOnClickListener(RightFilterClickListener(this))
    }


    //startTime默认为空
    var date1 = ""

    //endTime默认为空
    var date2 = ""

    fun getData(state: Int) {
        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page = 1
        }
        val map = HashMap<String, Any>()
        //审批状态
        if (!TextUtils.isEmpty(mCurrentType!!.typeId)) map.put("status", mCurrentType!!.typeId!!)
        map.put("currentPage", page.toString())
        map.put("pageSize", AppConfig.pageSize)
        map.put("order", "desc")
        //注意：默认给全部，若全部，不传值
        if (!TextUtils.isEmpty(date1)) map.put("createTimeStart", date1)
        if (!TextUtils.isEmpty(date2)) map.put("createTimeEnd", date2)

        // 0 is the `getIntExtra` default, meaning no organization was chosen.
        if(orgId!=0){
            map.put("orgId",orgId.toString())//非必传
        }

        val body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The request runs on the IO scheduler, and results are observed on the main thread
        // because the subscriber touches views.
        ApiClient.getService().getFoodReleasePage(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(FoodsRelieveListSubscriber(this, state))
    }

    /**
     * The adapter stays null until the first successful non-load-more reply creates it.
     */
    var mSAGoodsRelieveListAdapter: SAGoodsRelieveListAdapter? = null
    var typeNum: Int = 1//类型 1:审批状态
    var page: Int = 1
    /**
     * This list is shared with the adapter; the subscriber replaces it on reload and appends to it
     * on load-more.
     */
    var list = ArrayList<FoodReleaseListDao>()

    fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem: TypeItem, num: Int) {
        RankingPopup(this, list, mTypeItem, num, view, TypeFilterCallback(this))
    }
}
