/*
 * Lists the week menus of one customer page by page, in five status tabs with counts. Every load
 * goes through requestData, which posts the paging, tab and filter state as JSON and hands the
 * reply to MenuSideSubscriber along with the load type. onCreate, pull-to-refresh, load-more, the
 * refresh event and returning pickers all call it. Filters that listeners or results write into
 * this activity's fields take effect on the next requestData.
 */
package alsarex.com.menumodule.menu.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.list.adapter.MenuListHost
import alsarex.com.menumodule.menu.list.adapter.MenuTabAdapter
import alsarex.com.menumodule.menu.list.dao.MenuListDao
import alsarex.com.menumodule.menu.search.MSearchCenterActivity
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity
import java.util.Date

/**
 * The week menus of one customer ("area"), in five status tabs, filtered by customer name and week.
 */
class MenuListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {

    companion object {
        /**
         * Indexed by submitStatus per the constants below (0 pending, 1 passed, 2 rejected);
         * MenuListHost uses its size to stand for a missing status.
         */
        val MENU_SUBMITSTATUS = arrayOf("待审核", "已通过", "未通过")
        val SUBMIT_STATUS_PENDING = 0
        val SUBMIT_STATUS_PASSED = 1
        val SUBMIT_STATUS_REJECTED = 2
        /**
         * Request code of the area picker; MenuAddActivity and MenuModifyActivity match results
         * against it too.
         */
        val selectAreaRequestCode = 101
        fun searchRequestCode() = 102

        /** The tabs: all, pending, rejected, passed, overdue; each with its submitStatus filter. */
        private val tabNames = arrayListOf("全部", "待审核", "未通过", "已通过", "已逾期")
        /**
         * Runs parallel to tabNames: the all tab and the overdue tab both send an empty status,
         * and overdue is told apart by examDelay instead.
         */
        private val tabStatus = arrayOf("", "0", "2", "1", "")
    }

    /**
     * The customer whose menus are listed; 0 if the intent lacks it.
     */
    var areaId = 0
    var weekDates: ArrayList<Date>? = null
    /**
     * Week filter bounds, sent exactly as stored; empty strings when unset.
     */
    var startDate = ""
    var endDate = ""
    val popupData: List<Date>?
        get() = weekDates
    /**
     * Customer filter from the search screen; it stays -1 until a search result sets it, and is
     * sent as searchCustomerId.
     */
    var leftFilterIndex = -1
    var tabAdapter: MenuTabAdapter? = null
    /**
     * Index into tabNames and tabStatus, from 0 to 4.
     */
    private var mTabPosition = 0
    val tabPosition: Int
        get() = mTabPosition
    /**
     * The page sent with the next request; load-more increments it before requesting, and every
     * other load resets it to 1.
     */
    var currentPage = 1
    var listData: ArrayList<MenuListDao>? = null
    var adapter: MenuListHost? = null

    override val layoutID: Int
        get() = R.layout.m_activity_menu_list

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.m_menu_list_content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        areaId = intent.getIntExtra(MSelectAreaActivity.areaId, 0)
        findViewById<TextView>(R.id.titleTextView).text = intent.getStringExtra(MSelectAreaActivity.areaName)
        // Five zero counts until setCounts replaces them.
        tabAdapter = MenuTabAdapter(arrayListOf("0", "0", "0", "0", "0"), tabNames)
        findViewById<LGridView>(R.id.m_menu_list_tabView).adapter = tabAdapter
        findViewById<LGridView>(R.id.m_menu_list_tabView).onItemClickListener = MenuItemClickListener(this)
        findViewById<TextView>(R.id.m_menu_list_addTv).setOnClickListener(AddMenuClickListener(this))
        findViewById<TextView>(R.id.m_menu_list_areaTv).setOnClickListener(SelectAreaClickListener(this))
        findViewById<TextView>(R.id.m_leftFilterTv).setOnClickListener(SearchClickListener(this))
        findViewById<TextView>(R.id.m_rightFilterTv).setOnClickListener(FilterPopupClickListener(this))
        findViewById<ImageView>(R.id.m_leftfilterClearImageV).setOnClickListener(LeftFilterClearListener(this))
        findViewById<ImageView>(R.id.m_rightfilterClearImageV).setOnClickListener(RightFilterClearListener(this))
        val recyclerView = findViewById<XRecyclerView>(R.id.mXRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setLoadingListener(this)
        // The first load uses defaultTab, which shows the loading layout over page 1.
        requestData(LibConfig.defaultTab)
    }

    /**
     * Only records the tab; requestData must be called for it to take effect.
     */
    fun setTabPosition(position: Int) {
        mTabPosition = position
    }

    /**
     * defaultTab loads page 1 behind the loading layout, loadingMode appends the next page, any
     * other type reloads page 1 in place.
     */
    fun requestData(type: Int) {
        if (type == LibConfig.defaultTab) {
            showLoading()
        }
        if (type != LibConfig.loadingMode) {
            currentPage = 1
        }
        val map = HashMap<String, Any>()
        map["currentPage"] = currentPage.toString()
        map["pageSize"] = LibConfig.pageSize
        map["order"] = "desc"
        map["customerId"] = areaId
        map["searchCustomerId"] = leftFilterIndex
        // For example, the rejected tab (position 2) sends submitStatus "2" with an empty
        // examDelay, and the overdue tab (position 4) sends an empty status with examDelay "1".
        map["submitStatus"] = tabStatus[tabPosition]
        map["examDelay"] = if (tabPosition == tabNames.size - 1) "1" else ""
        map["startDate"] = startDate
        map["endDate"] = endDate
        MenuApiClient.getService().getMenuPage(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MenuSideSubscriber(this, type))
    }

    /**
     * Counts arrive in tab order: all, pending, rejected (back), passed, overdue. Both calls are
     * skipped while tabAdapter is null.
     */
    fun setCounts(total: Int, submit: Int, back: Int, pass: Int, delay: Int) {
        tabAdapter?.setItems(arrayListOf("$total", "$submit", "$back", "$pass", "$delay"))
        tabAdapter?.notifyDataSetChanged()
    }

    override fun onRefresh() {
        // emptyState reloads page 1 without the loading layout.
        requestData(LibConfig.emptyState)
    }

    override fun onLoadMore() {
        // Incremented first, so from page 1, for example, the request asks for page 2.
        currentPage++
        requestData(LibConfig.loadingMode)
    }

    /**
     * Receives EventBus posts because onCreate registers this activity.
     */
    @Subscribe
    fun onEvent(type: String) {
        // Other strings are ignored; the refresh key reloads page 1 behind the loading layout.
        if (type == MenuAppConfig.refreshMenuListKey) {
            requestData(LibConfig.defaultTab)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == searchRequestCode()) {
            // A result without a customer id sets the filter back to -1, while the returned name
            // is still shown.
            leftFilterIndex = data.getIntExtra(MSearchCenterActivity.customerIdKey, -1)
            findViewById<TextView>(R.id.m_leftFilterTv).text = data.getStringExtra(MSearchCenterActivity.customerNameKey)
            findViewById<TextView>(R.id.m_leftFilterTv).setTextColor(CommonUtils.getColor2(R.color.m_color_58AF4E))
            findViewById<ImageView>(R.id.m_leftfilterClearImageV).visibility = View.VISIBLE
        } else if (requestCode == selectAreaRequestCode) {
            // Switches the listed customer; a missing id gives 0.
            areaId = data.getIntExtra(MSelectAreaActivity.areaId, 0)
            findViewById<TextView>(R.id.titleTextView).text = data.getStringExtra(MSelectAreaActivity.areaName)
        }
        // Runs for any OK result that carries data, including request codes that neither branch
        // handles.
        requestData(LibConfig.defaultTab)
    }
}
