/*
 * Shows a paged list of penalty records that can be filtered by submit status, inspection
 * department, check date range and a chosen organization. onCreate reads fixed filters from the
 * intent extras, sets up the filter bar and the list, then loads page one. getData builds a JSON
 * body from the activity's fields and hands the response to PenaltyListSubscriber along with a
 * state code. Search results, pull-to-refresh, load-more and an EventBus message each update those
 * fields and call getData again. currentPage is shared by all of these paths: it is reset to 1 on
 * refresh and on typeOne loads, and incremented on load-more.
 */
package alsarex.com.samodule.index.tab.penalty.list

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
import com.xy.commonlib.log.LogUtils
import com.xy.commonlib.model.TypeItem
import com.xy.commonlib.popup.RankingPopup
import com.xy.commonlib.util.CommonUtils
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
import alsarex.com.samodule.index.tab.penalty.list.dao.PenaltyListDao
import alsarex.com.samodule.index.tab.penalty.list.adapter.SAPenaltyListAdapter

/**
 * 处罚审核 处罚上报 处罚列表
 */

class SAPenaltyListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {
    var adapter: SAPenaltyListAdapter? = null
    /**
     * 0 means no organization filter, because getData sends orgId only when it is nonzero.
     */
    var orgId: Int = 0
    /**
     * This field and the next start out null and are set by initTopTabData. getData dereferences
     * both with !!, so initTopTabData must run before the first getData call.
     */
    var mCurrentSubmitType: TypeItem? = null
    var mCurrentDepartmentType: TypeItem? = null
    var typeNum: Int = 1
    var list: ArrayList<PenaltyListDao> = ArrayList()
    /**
     * Page number sent to the server as currentPage.
     */
    var currentPage: Int = 1
    var page: Int = 1//默认为1
    /**
     * date1 and date2 are sent as checkTimeStart and checkTimeEnd, and only when they are
     * non-empty.
     */
    var date1: String = ""
    var date2: String = ""
    /**
     * When non-empty, this takes precedence over the status dropdown as submitStatus.
     */
    var typeSubmit: String = ""
    var typeDcl: String = ""

    override val layoutID: Int
        get() = R.layout.sa_activity_common1_list_layout

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with non-null data is handled. orgId is stored even if the
        // content is empty, but only a non-empty content shows the chosen text in place of the
        // search box and reloads page one.
        if (requestCode == 1001 && data != null) {
            orgId = data.getIntExtra(AppConfig.searchIdKey, 0)
            var content = data.getStringExtra(AppConfig.searchContentKey)
            LogUtils.e("onActivityResult", content)
            if (!TextUtils.isEmpty(content)) {
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.searchContentTv).text = content
                //单击单位清空
                findViewById<ImageView>(R.id.searchClearImageV).setOnClickListener(SearchOpenClickListener(this))
                getData(AppConfig.typeOne)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_penalty_list_str)
        // Both keys are read from intent.extras with no null check, so the launching intent must
        // carry extras.
        typeSubmit = intent.extras.getString(AppConfig.typeSubmit)
        typeDcl = intent.extras.getString(AppConfig.dclType)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Registration lets onEvent receive String events.
        EventBusUtils.register(this)
        //点击搜索框出现单位列表界面
        findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(SearchOrgClickListener(this))
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)
        // Must run before the getData call below, because getData reads the current filter items
        // with !!.
        initTopTabData(OptionConfig.OPTIONS.auditStatusOptions(), OptionConfig.OPTIONS.checkDeptOptions())
        getData(AppConfig.typeOne)
    }

    //event接收事件-刷新数据
    @Subscribe
    fun onEvent(id: String) {
        LogUtils.e("onEvent", "id-> $id")
        // Any other string is only logged.
        if (id == "PENALTY_LIST_REFRESH") {
            findViewById<XRecyclerView>(R.id.mXRecyclerView).refresh()
        }
    }

    override fun onRefresh() {
        // initialValue is passed on to the subscriber. Only typeOne also shows the loading view,
        // and the page is reset here instead.
        currentPage = 1
        getData(AppConfig.initialValue)
    }

    /**
     * @param approvalStateList 流转阶段列表
     * @param jcbmList 监察部门列表
     */
    private fun initTopTabData(approvalStateList: ArrayList<TypeItem>, jcbmList: ArrayList<TypeItem>) {
        // Both option lists must be non-empty, because index 0 becomes the default selection and
        // its label.
        mCurrentSubmitType = approvalStateList[0]
        findViewById<TextView>(R.id.sa_leftFilterTv).text = approvalStateList[0].typeDes
        findViewById<LinearLayout>(R.id.sa_leftFilterLayout).setOnClickListener(LeftFilterClickListener(this, approvalStateList))
        mCurrentDepartmentType = jcbmList[0]
        findViewById<TextView>(R.id.sa_centerFilterTv).text = jcbmList[0].typeDes
        findViewById<LinearLayout>(R.id.sa_centerFilterLayout).setOnClickListener(CenterFilterClickListener(this, jcbmList))
        findViewById<LinearLayout>(R.id.sa_rightFilterLayout).setOnClickListener(RightFilterClickListener(this))
    }

    /**
     * 显示popup view
     * @param view 主view(用于获取其大小以适应Popup的补局)
     * @param list 下拉数据源
     * @param mTypeItem 当前显示的选项
     * @param num 当前显示的选项在数据源的下标
     */

    fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem: TypeItem, num: Int) {
        // The popup reports selections through FilterSelectListener, which is constructed with
        // this activity.
        RankingPopup(this@SAPenaltyListActivity, list, mTypeItem, num, view, FilterSelectListener(this))
    }

    override fun onLoadMore() {
        // The page is incremented before the request, so the request asks for the next page.
        currentPage++
        getData(AppConfig.typeTwo)
    }

    fun goWithCode(state: Int) = getData(state)

    /**
     * state both chooses whether to show loading and reset the page, and is forwarded to
     * PenaltyListSubscriber for handling the result.
     */
    fun getData(state: Int) {
        if (state == AppConfig.typeOne) {
            showLoading()
            currentPage = 1
        }
        var map = HashMap<String, String>()
        if (!TextUtils.isEmpty(typeSubmit)) {
            //要获取的列表的类型拼接
            if (typeSubmit.endsWith(",")) {
                val i = typeSubmit.length - 1
                val substring = typeSubmit.substring(0, i)
                map["submitStatus"] = substring
            } else {
                map["submitStatus"] = typeSubmit
            }
        } else {
            //    顶部流转阶段筛选
            if (!TextUtils.isEmpty(mCurrentSubmitType!!.typeId)) {
                map["submitStatus"] = mCurrentSubmitType!!.typeId
            }
        }

        // 顶部监察部门类型
        if (!TextUtils.isEmpty(mCurrentDepartmentType!!.typeId)) {
            map["checkId"] = mCurrentDepartmentType!!.typeId
        }
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = AppConfig.pageSize
        map["order"] = "desc"
        if (!TextUtils.isEmpty(typeDcl)) {
            map["dclType"] = AppConfig.dclType
        }
        if (!TextUtils.isEmpty(date1)) {
            map["checkTimeStart"] = date1
        }
        if (!TextUtils.isEmpty(date2)) {
            map["checkTimeEnd"] = date2
        }

        //监察对象搜索条件
        if (orgId != 0) {
            map["orgId"] = orgId.toString()
        }

        // Every value is a string, for example {"currentPage":"2","order":"desc",...}.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        // The request runs on the io scheduler and results are delivered on the main thread.
        ApiClient.getService().getPenaltyPage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PenaltyListSubscriber(this@SAPenaltyListActivity, state))
    }
}
