/*
 * Shows a paged list of employee health records that can be filtered and searched by name. Every
 * load goes through getData, which builds a JSON body from the two filter selections, page, page
 * size, order and optional name. It passes a request type to EmployeeHeathListCallback: typeOne
 * for a fresh load with the loading layout, initialValue for pull-to-refresh, and typeTwo for
 * load-more. The page, list, adapter, selections and search text are public fields that the
 * listeners and callback in this package read and write. The filter selections must be set in
 * onCreate before the first getData, which dereferences them with !!.
 */
package alsarex.com.samodule.index.tab.employee_heath.list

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
import alsarex.com.samodule.index.tab.employee_heath.adapter.SAEmployeeHeathListAdapter
import alsarex.com.samodule.index.tab.employee_heath.list.dao.EmployeeHeathListDao
import java.util.ArrayList
import java.util.HashMap

class SAEmployeeHeathListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {

    // Which filter popup is shown: 1 for the left filter, 2 for the right one
    var typeNum = 1

    var mLeftType: TypeItem? = null
    var mSecondType: TypeItem? = null
    var mSAEmployeeHeathListAdapter: SAEmployeeHeathListAdapter? = null
    /**
     * One-based page number. onLoadMore raises it before requesting, and the callback lowers it
     * again when that page fails or comes back empty, so it stays on the last page actually
     * loaded.
     */
    var page = 1
    /**
     * Empty means no name filter; getData only sends a name when this is non-empty.
     */
    var searchResult = ""
    var list: ArrayList<EmployeeHeathListDao> = ArrayList()

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override val layoutID: Int
        get() = R.layout.sa_activity_common2_list_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_employee_heath_str)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<TextView>(R.id.common2SearchHintTv).text = "请输入人员姓名"

        findViewById<LinearLayout>(R.id.searchLayout).setOnClickListener(SearchClickListener(this))

        // Registered so that onEvent receives posted action strings.
        EventBusUtils.register(this)

        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)

        // Both option lists must be non-empty, because initTopTabData reads index 0 of each.
        initTopTabData(OptionConfig.OPTIONS.validityOptions(), OptionConfig.OPTIONS.employmentOptions())

        getData(AppConfig.typeOne)

    }

    @Subscribe
    fun onEvent(id: String) {
        when (id) {
            AppConfig.employeeHealthListRefreshAction -> {
                findViewById<XRecyclerView>(R.id.mXRecyclerView).refresh()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 1001 that carries non-empty text replaces the search. An
        // empty text leaves the current search and list as they are.
        if (requestCode == 1001 && data != null) {
            val content = data.getStringExtra(AppConfig.searchContentKey)
            if (!TextUtils.isEmpty(content)) {
                searchResult = content
                findViewById<LinearLayout>(R.id.searchLayout).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.searchContentShowLayout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.searchContentTv).text = searchResult
                // The clear listener is attached only once a search is shown.
                findViewById<ImageView>(R.id.searchClearImageV).setOnClickListener(SearchClearClickListener(this))
                getData(AppConfig.typeOne)
            }
        }
    }

    private fun initTopTabData(leftList: ArrayList<TypeItem>, secondList: ArrayList<TypeItem>) {
        // Each filter starts on its first option.
        mLeftType = leftList[0]
        findViewById<TextView>(R.id.sa_leftFilterTv).text = leftList[0].typeDes
        findViewById<LinearLayout>(R.id.sa_leftFilterLayout).setOnClickListener(LeftFilterClickListener(this, leftList))

        mSecondType = secondList[0]
        findViewById<TextView>(R.id.sa_rightFilterTv).text = secondList[0].typeDes

        findViewById<LinearLayout>(R.id.sa_rightFilterLayout).setOnClickListener(RightFilterClickListener(this, secondList))
    }

    override fun onRefresh() {
        // Resets the page here because getData only resets it for typeOne.
        page = 1
        getData(AppConfig.initialValue)
    }

    override fun onLoadMore() {
        // Example: with pages 1 to 3 loaded, page becomes 4. An empty reply or an error brings it
        // back to 3.
        page++
        getData(AppConfig.typeTwo)
    }

    fun getData(state: Int) {
        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page = 1
        }

        val map = HashMap<String, String>()
        // A selected option with an empty typeId leaves its key out of the body entirely.
        if (!TextUtils.isEmpty(mLeftType!!.typeId)) map["healthCertificateStatus"] = mLeftType!!.typeId
        if (!TextUtils.isEmpty(mSecondType!!.typeId)) map["jobStatus"] = mSecondType!!.typeId
        map["currentPage"] = "" + page
        map["pageSize"] = "" + AppConfig.pageSize
        map["order"] = "desc"
        if (!TextUtils.isEmpty(searchResult)) map["name"] = searchResult
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The request runs on the io scheduler, and the callback runs on the main thread because
        // it touches views.
        ApiClient.getService().getEmployeePage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmployeeHeathListCallback(this, state))
    }

    fun showPopupMenu(view: View, list: ArrayList<TypeItem>, mTypeItem: TypeItem, num: Int) {
        // The popup gets the options, the current selection and the filter number.
        // FilterSelectCallback gets this activity so it can act on the choice.
        RankingPopup(this, list, mTypeItem, num, view, FilterSelectCallback(this))
    }

}
