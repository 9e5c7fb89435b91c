/*
 * Shows a paged, filterable list of special incentive records. onCreate reads status flags from
 * the launching intent, sets up the three filter tabs and the search entry, then requests the
 * first page. getData builds a JSON body from the filter and search fields held on this activity,
 * posts it to getIncentivePage and hands the response to SpecialIncentiveListSubscriber along with
 * the request type. Pull-to-refresh, load-more, the search result and onEvent all lead back to a
 * request, with typeNum tracking which page is asked for.
 */
package alsarex.com.samodule.index.tab.special_incentive.list

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.special_incentive.list.adapter.SASpecialIncentiveListAdapter
import alsarex.com.samodule.index.tab.special_incentive.list.dao.Data

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

class SASpecialIncentiveListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {

    /**
     * 0 means no organisation filter; getData sends orgId only when it is non-zero.
     */
    var orgId = 0 // 搜索的机构ID
    var mSASpecialIncentiveListAdapter: SASpecialIncentiveListAdapter? = null // 列表数据adapter
    var page = 1
    /**
     * Page number sent as currentPage. Refresh and getData(AppConfig.typeOne) reset it to 1, and
     * each load-more adds one.
     */
    var typeNum = 1
    var date1 = ""// 开始日期
    var date2 = ""// 结束日期
    var list: ArrayList<Data> = ArrayList()// 列表数据

    /**
     * When non-empty it takes the place of the left filter's status. A trailing comma is stripped
     * before sending, so "1,2," becomes "1,2".
     */
    var typeSubmit = ""// 提交状态
    var typeDcl = ""// 待处理

    /**
     * Both are set to the first option in initTopTabData. getData dereferences them with !!, so
     * initTopTabData must run before any request.
     */
    var mCurrentSubmitType: TypeItem? = null // 当前被选中的申请状态
    var mCurrentDepartmentType: TypeItem? = null // 当前被选中的机构


    /**
     * 获取布局id
     */
    override val layoutID: Int
        get() = R.layout.sa_activity_common1_list_layout

    /**
     * 如果需要处理状态栏的颜色，则在此方法中返回一个需要着色的view
     */
    override val needStatusView: View?
        get() = findViewById(R.id.commonLayout)

    /**
     * startActivityForResult回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled. orgId is updated even when the search text is empty,
        // so later requests use it, but the list reloads only when text is present.
        if (requestCode == 1001) {
            if (data != null) {
                val sc = data.getStringExtra(AppConfig.searchContentKey)
                orgId = data.getIntExtra(AppConfig.searchIdKey, 0)
                LogUtils.e("SASpecialIncentive onActivityResult", "搜索内容$sc")
                if (!TextUtils.isEmpty(sc)) {
                    var cl = findViewById<LinearLayout>(R.id.searchLayout)
                    cl.visibility = View.INVISIBLE
                    cl = findViewById(R.id.searchContentShowLayout)
                    cl.visibility = View.VISIBLE
                    val tv = findViewById<TextView>(R.id.searchContentTv)
                    tv.text = sc
                    val cl3 = findViewById<ImageView>(R.id.searchClearImageV)
                    // The clear icon gets a SearchClickListener bound to this activity.
                    cl3.setOnClickListener(SearchClickListener(this@SASpecialIncentiveListActivity))

                    // Reloads from page one with the new orgId and shows the loading indicator.
                    getData(AppConfig.typeOne)
                }
            }
        }
    }

    /**
     * 初始化view
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = CommonUtils.getString3(R.string.sa_special_incentive_str)
        // Both extras are read without a null check, so the launching intent must carry an extras
        // bundle.
        typeSubmit = intent.extras.getString(AppConfig.typeSubmit)
        typeDcl = intent.extras.getString(AppConfig.dclType)
        setSupportActionBar(findViewById(R.id.toolbar))// 设置工具栏

        // Registration lets onEvent receive strings posted through EventBus.
        EventBusUtils.register(this)

        val searchlayout = findViewById<LinearLayout>(R.id.searchLayout)
        searchlayout.setOnClickListener(SearchOrgClickListener(this@SASpecialIncentiveListActivity))

        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)

        // Must come before getData below, which reads the filter items selected here.
        initTopTabData(OptionConfig.auditStatusOptions(), OptionConfig.checkDeptOptions())

        getData(AppConfig.typeOne)
    }

    @Subscribe
    fun onEvent(id: String) {
        LogUtils.e("onEvent", "id-> $id")

        // Any other string is only logged.
        if (id == "SPECIAL_INCENTIVE_LIST_REFRESH") {
            // 下拉刷新
            findViewById<XRecyclerView>(R.id.mXRecyclerView).refresh()
        }
    }

    /**
     * 刷新
     */
    override fun onRefresh() {
        // Restarts at page 1 but passes AppConfig.initialValue, so getData skips showLoading and
        // the subscriber gets a different type than on a first load.
        typeNum = 1
        getData(AppConfig.initialValue)
    }

    override fun onLoadMore() {
        // The page advances before the request. After pages 1 and 2 are shown, the next load-more
        // asks for currentPage 3.
        typeNum++
        getData(AppConfig.typeTwo)
    }

    /**
     * 查询数据
     *
     * @param type
     */
    fun getData(type: Int) {
        if (type == AppConfig.typeOne) {
            showLoading()
            typeNum = 1
        }

        val map = HashMap<String, String>()

        // A status list from the intent takes priority over the left filter selection.
        if (!TextUtils.isEmpty(typeSubmit)) {
            if (typeSubmit.endsWith(",")) {
                val ty = typeSubmit.substring(0, typeSubmit.length - 1)
                map["submitStatus"] = ty
            } else {
                map["submitStatus"] = typeSubmit
            }
        } else {
            if (!TextUtils.isEmpty(mCurrentSubmitType!!.typeId)) {
                val ty = mCurrentSubmitType!!.typeId
                map["submitStatus"] = ty
            }
        }
        // If the selected department has an empty typeId, checkId is left out of the request.
        if (!TextUtils.isEmpty(mCurrentDepartmentType!!.typeId)) {
            val checkId = mCurrentDepartmentType!!.typeId
            map["checkId"] = checkId
        }

        map["currentPage"] = typeNum.toString()
        map["pageSize"] = AppConfig.pageSize
        map["order"] = "desc"

        if (!TextUtils.isEmpty(typeDcl)) {
            // Sends the constant AppConfig.dclType; typeDcl only decides whether the field is
            // present.
            map["dclType"] = AppConfig.dclType// 需要传一个dclType
        }

        // Each date is sent only when set, so either end of the range can be left open.
        if (!TextUtils.isEmpty(date1)) {
            map["checkTimeStart"] = date1
        }
        if (!TextUtils.isEmpty(date2)) {
            map["checkTimeEnd"] = date2
        }

        // orgId is 0 until a result for request code 1001 supplies another id.
        if (orgId != 0) {
            map["orgId"] = orgId.toString()
        }


        // All map values are strings, so Gson writes a flat object such as
        // {"currentPage":"1","order":"desc",...}.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        // The request runs on an IO thread and the result arrives on the main thread, where the
        // subscriber can update views. type tells it which kind of load produced the page.
        ApiClient.getService()
                .getIncentivePage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SpecialIncentiveListSubscriber(this, type))
    }

    /**
     * 顶部筛选栏
     */
    private fun initTopTabData(list1: ArrayList<TypeItem>, list2: ArrayList<TypeItem>) {
        // 申请状态列表
        val mTypeList1: ArrayList<TypeItem> = list1

        // Index 0 is the default selection, so both option lists must be non-empty.
        mCurrentSubmitType = mTypeList1[0]

        val leftFilterTv = findViewById<TextView>(R.id.sa_leftFilterTv)
        leftFilterTv.text = mTypeList1[0].typeDes // 申请状态

        findViewById<LinearLayout>(R.id.sa_leftFilterLayout)
                .setOnClickListener(LeftFilterClickListener(this@SASpecialIncentiveListActivity, mTypeList1))



        // 机构名称列表
        val mTypeList2: ArrayList<TypeItem> = list2

        mCurrentDepartmentType = mTypeList2[0]

        val centerFilterTv = findViewById<TextView>(R.id.sa_centerFilterTv)
        centerFilterTv.text = mTypeList2[0].typeDes // 机构名称

        findViewById<LinearLayout>(R.id.sa_centerFilterLayout)
                .setOnClickListener(CenterFilterClickListener(this@SASpecialIncentiveListActivity, mTypeList2))


        // The right filter gets no option list here, only a listener bound to this activity.
        findViewById<LinearLayout>(R.id.sa_rightFilterLayout)
                .setOnClickListener(RightFilterClickListener(this@SASpecialIncentiveListActivity))
    }

    /**
     * 显示popup menu
     */
    fun showPopupMenu(view: View, list: ArrayList<TypeItem>, typeItem: TypeItem?, contentType: Int) {
        // The popup gets the current selection and a FilterTypeCallback bound to this activity.
        // contentType is passed through unchanged.
        RankingPopup(this@SASpecialIncentiveListActivity, list,
                typeItem, contentType, view,
                FilterTypeCallback(this@SASpecialIncentiveListActivity))
    }

    /**
     * These static-style helpers let code holding an activity reference read or replace the
     * adapter, call getData, or open a filter popup.
     */
    companion object {

        // 伴身对象的方法可以理解为java的静态方法

        fun getAdapter(activity: SASpecialIncentiveListActivity): SASpecialIncentiveListAdapter? {
            return activity.mSASpecialIncentiveListAdapter
        }

        fun setAdapter(activity: SASpecialIncentiveListActivity, adapter: SASpecialIncentiveListAdapter?) {
            activity.mSASpecialIncentiveListAdapter = adapter
        }

        fun fetchData(activity: SASpecialIncentiveListActivity, type: Int) {
            activity.getData(type)
        }

        fun showPopupMenuFor(activity: SASpecialIncentiveListActivity,
                             view: View, list: ArrayList<TypeItem>, typeItem: TypeItem?, contentType: Int) {
            activity.showPopupMenu(view, list, typeItem, contentType)
        }
    }

}
