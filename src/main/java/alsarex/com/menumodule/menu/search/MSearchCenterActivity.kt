/*
 * Lets the user search customers by name in a paged list and return one to the caller. getData
 * builds a JSON body from the page, page size, descending order and name filter. It sends the
 * request on an IO thread and passes the response, with the state that started it, to
 * SearchResultSubscriber on the main thread. The page field is shared: the first load and refresh
 * reset it to 1, and load-more raises it before the request. setResultData returns the chosen
 * customer's id and name as RESULT_OK.
 */
package alsarex.com.menumodule.menu.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.search.adapter.CustomerSearchAdapter
import alsarex.com.menumodule.menu.search.dao.MCustomerDao

class MSearchCenterActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {
    override val layoutID: Int
        get() = R.layout.m_activity_menu_list_search

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.m_searchPview)

    var page = 1
    var searchCenterAdapter: CustomerSearchAdapter? = null

    /**
     * Extra keys that carry the chosen customer back in the result intent.
     */
    companion object {
        val customerIdKey = "CUSTOMER_ID"
        val customerNameKey = "CUSTOMER_NAME"
    }

    var list = arrayListOf<MCustomerDao>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.m_search_view_SearchEditTv).setHint(R.string.m_input_search_center_str)
        findViewById<EditText>(R.id.m_search_view_SearchEditTv).setOnKeyListener(SearchKeyListener(this))
        findViewById<TextView>(R.id.m_search_view_RightTv).setText(R.string.m_qx_str)
        findViewById<TextView>(R.id.m_search_view_RightTv).setTextColor(CommonUtils.getColor2(R.color.m_color_58AF4E))
        findViewById<TextView>(R.id.m_search_view_RightTv).setOnClickListener(BackClickListener(this))
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingListener(this)
        // The first load sends an empty name, so the request carries no typed filter.
        getData(LibConfig.defaultTab, "")
    }

    override fun onRefresh() {
        page = 1
        // The current search text is sent again, so a typed filter stays in place after
        // pull-to-refresh.
        getData(LibConfig.emptyState, findViewById<EditText>(R.id.m_search_view_SearchEditTv).text.toString())
    }

    override fun onLoadMore() {
        // For example, after page 1 has loaded, load-more requests page 2 with the same filter
        // text.
        page++
        getData(LibConfig.loadingMode, findViewById<EditText>(R.id.m_search_view_SearchEditTv).text.toString())
    }

    fun getData(state: Int, filterstr: String) {
        // A first load shows the loading layout and starts from page 1
        if (state == LibConfig.defaultTab) {
            showLoading()
            page = 1
        }
        val mMap = HashMap<String, Any>()
        mMap["currentPage"] = page.toString()
        mMap["pageSize"] = LibConfig.pageSize
        mMap["order"] = "desc"
        mMap["name"] = filterstr
        MenuApiClient.getService().getCustomerListByName(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(mMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResultSubscriber(this, state))
    }

    /**
     * The caller receives this data only if it started the activity for a result; finish closes
     * the search screen right after.
     */
    fun setResultData(centerDao: MCustomerDao) {
        val intent = Intent()
        intent.putExtra(customerIdKey, centerDao.id)
        intent.putExtra(customerNameKey, centerDao.name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Switches to a plain list of the given children. It hides the search bar and turns off
     * refresh and load-more, so page stops changing.
     */
    fun setCustomerInnerAdapter(children: ArrayList<MCustomerDao>) {
        findViewById<View>(R.id.mtopSearchLayout).visibility = View.GONE
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = CustomerSearchAdapter(this, children)
    }

}
