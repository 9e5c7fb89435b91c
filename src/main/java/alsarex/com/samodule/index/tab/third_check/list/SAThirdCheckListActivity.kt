/*
 * Shows a paged list of third-check records, filtered by approval status, rectification status,
 * check dates and organization. onCreate reads fixed filters from the Intent and builds the filter
 * bar before loading page one. Every reload goes through getData: the filter bar, the organization
 * search result, pull-to-refresh, load-more and the EventBus refresh event. getData serializes the
 * current fields into a JSON body and passes the response to ThirdCheckListSubscriber along with a
 * state code. The state code decides whether a loading view is shown and whether paging restarts.
 */
package alsarex.com.samodule.index.tab.third_check.list

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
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
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.third_check.list.click.SAThirdCheckListAdapter
import alsarex.com.samodule.index.tab.third_check.list.dao.ThirdCheckListDao

class SAThirdCheckListActivity : KotlinAbsBaseActivity() , XRecyclerView.LoadingListener {
    /**
     * 搜索组织结构ID
     */
    var orgId: Int = 0
    private var mSAThirdCheckListAdapter: SAThirdCheckListAdapter? = null
    fun getAdapter() = mSAThirdCheckListAdapter
    fun setAdapter(adapter: SAThirdCheckListAdapter?) { mSAThirdCheckListAdapter = adapter }
    var page = 1

    /**
     * 审批状态内容
     */
    var mCurrentSubmitType: TypeItem? = null

    /**
     * 整改状态内容
     */

    var mCurrentZgztType: TypeItem? = null

    /**
     * 审批类别列
     */
     var changecList = ArrayList<TypeItem>()
    /**
     * 整改状态列
     */

    var submitList = ArrayList<TypeItem>()

    /**
     * This is the page number sent as currentPage. onRefresh and getData(typeOne) reset it to 1,
     * and onLoadMore increments it.
     */
    var typeNum = 1

    /**
     * These are optional start and end check times, and an empty value leaves that bound out of
     * the request.
     */
    var date1 = ""
    var date2 = ""

    private var list = ArrayList<ThirdCheckListDao>()
    fun getList() = list
    fun setList(list: ArrayList<ThirdCheckListDao>) { this.list = list }

    // 由 Intent 传入的筛选参数
    var typeSubmit = ""
    /**
     * When these Intent values are non-empty, they override the filter-bar selections in getData.
     */
    var typeChange = ""
    var typeDcl = ""

    override val layoutID: Int
        get() {

            return R.layout.sa_activity_common1_list_layout
        }

    override val needStatusView: View?
        get() {
            return findViewById<LinearLayout>(R.id.commonLayout)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 is handled. orgId is taken from the result even when searchContent is
        // empty, but the list reloads only for non-empty content.
        if (requestCode == 1001 && data != null) {
            val searchContent = data.getStringExtra(AppConfig.searchContentKey)
            orgId = data.getIntExtra(AppConfig.searchIdKey, 0)
            if (!TextUtils.isEmpty(searchContent)) {
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.searchContentTv).text = searchContent
                // Clearing the search resets orgId to 0 so that getData drops the orgId key,
                // restores the search bar and reloads from page one.
                findViewById<ImageView>(R.id.searchClearImageV).setOnClickListener {
                    orgId = 0
                    findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.GONE
                    findViewById<TextView>(R.id.searchContentTv).text = ""
                    getData(AppConfig.typeOne)
                }
                getData(AppConfig.typeOne)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_thirdcheck_list_str)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)

        // The `!!` operators throw if the Intent has no extras or lacks any of these three
        // strings.
        typeSubmit = intent.extras!!.getString(AppConfig.typeSubmit)!!
        typeChange = intent.extras!!.getString(AppConfig.typeChange)!!
        typeDcl = intent.extras!!.getString(AppConfig.dclType)!!
        EventBusUtils.register(this)
        findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(SearchOrgClickListener(this))

        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)

        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)

        // This must run before the first getData, because getData dereferences mCurrentSubmitType
        // and mCurrentZgztType with `!!` whenever the Intent filters are empty.
        initTopTabData(OptionConfig.OPTIONS.auditStatusOptions(), OptionConfig.OPTIONS.rectifyFilterOptions())

        getData(AppConfig.typeOne)
    }

    @Subscribe
    fun onEvent(id: String) {
        LogUtils2.e("onEvent", "id-> $id")
        // Any other string posted on the bus is only logged. refresh() ends in onRefresh.
        if (id == "THIRD_CHECK_LIST_REFRESH") {
            findViewById<XRecyclerView>(R.id.mXRecyclerView).refresh()
        }
    }


    /**
     * Passing initialValue instead of typeOne reloads page 1 without calling showLoading.
     */
    override fun onRefresh() {
        typeNum = 1
        getData(AppConfig.initialValue)
    }


    fun goWithCode(state: Int) = getData(state)

    /**
     * The state is forwarded to the subscriber. Only typeOne shows loading and resets the page
     * here, while other states keep typeNum as the caller set it.
     */
    fun getData(state: Int) {
        if (state == AppConfig.typeOne) {
            showLoading()
            typeNum = 1
        }
        val map = HashMap<String, String>()
        // A non-empty Intent value wins. Otherwise the selected filter item is sent only if its
        // typeId is non-empty, so a blank-id item means no filter.
        if (!TextUtils.isEmpty(typeSubmit)) {
            map["submitStatus"] = typeSubmit
        } else {
            if (!TextUtils.isEmpty(mCurrentSubmitType!!.typeId)) {
                map["submitStatus"] = mCurrentSubmitType!!.typeId
            }
        }

        if (!TextUtils.isEmpty(typeChange)) {
            map["changeStatus"] = typeChange
        } else {
            if (!TextUtils.isEmpty(mCurrentZgztType!!.typeId)) {
                map["changeStatus"] = mCurrentZgztType!!.typeId
            }
        }

        if (!TextUtils.isEmpty(typeDcl)) {
            map["dclType"] = AppConfig.dclType
        }

        // For example, after one onLoadMore, typeNum is 2 and the body carries currentPage "2"
        // with order "desc".
        map["currentPage"] = typeNum.toString()
        map["pageSize"] = AppConfig.pageSize
        map["order"] = "desc"

        if (!TextUtils.isEmpty(date1)) {
            map["checkTimeStart"] = date1
        }
        if (!TextUtils.isEmpty(date2)) {
            map["checkTimeEnd"] = date2
        }
        // An orgId of 0 means no organization filter, so the key is omitted.
        if (orgId != 0) {
            map["orgId"] = orgId.toString()
        }


        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The request runs on the IO scheduler, and the subscriber is called on the main thread
        // where it can touch views.
        ApiClient.getService().getThirdCheckPage(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ThirdCheckListSubscriber(this, state))
    }

    /**
     * Both lists must be non-empty, because the first item of each becomes the initial selection
     * and its label, and indexing an empty list throws.
     */
    private fun initTopTabData(approvalList: ArrayList<TypeItem>, changeList: ArrayList<TypeItem>) {
        // changecList holds the change list, and submitList holds the approval list.
        this.changecList = changeList
        submitList = approvalList

        mCurrentSubmitType = approvalList[0]
        findViewById<TextView>(R.id.sa_leftFilterTv).text = approvalList[0].typeDes
        findViewById<LinearLayout>(R.id.sa_leftFilterLayout).setOnClickListener(LeftFilterClickListener(this, approvalList))

        mCurrentZgztType = changeList[0]
        findViewById<TextView>(R.id.sa_centerFilterTv).text = changeList[0].typeDes
        findViewById<LinearLayout>(R.id.sa_centerFilterLayout).setOnClickListener(CenterFilterClickListener(this, changeList))
        // The date filter gets no list, unlike the two status filters.
        findViewById<LinearLayout>(R.id.sa_rightFilterLayout).setOnClickListener(RightFilterClickListener(this))
    }

    /**
     * 左边：审批状态
     * 中间：整改状态
     * 右边：时间
     */


    private fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem: TypeItem, num: Int) {
        // The same FilterSelectCallback handles selections from every popup, and num tells the
        // popups apart.
        RankingPopup(this, list, mTypeItem, num, view, FilterSelectCallback(this))
    }

    companion object {
        /**
         * The listener classes call this wrapper because the instance method is private.
         */
        fun showPopupMenu(a: SAThirdCheckListActivity, view: View, list: ArrayList<TypeItem>, item: TypeItem, num: Int) = a.showPopupMenu(view, list, item, num)
    }

    override fun onLoadMore() {
        // The page advances before the request, and typeTwo skips the loading view and the page
        // reset in getData.
        typeNum++
        getData(AppConfig.typeTwo)
    }

    /**
     * This replaces the list reference exactly as setList does.
     */
    fun getList(list: ArrayList<ThirdCheckListDao>) {
        this.list = list
    }
}
