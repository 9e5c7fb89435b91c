/*
 * Lets the user search a paged customer list and return one chosen child entry to the caller.
 * getData posts the page number, page size, sort order and any search text as JSON, and passes the
 * response to CenterSearchCallback on the main thread. XRecyclerView's refresh and load-more
 * callbacks drive the page counter. setCustomerInnerAdapter swaps the list for a fixed child list
 * with paging turned off. sendResult returns the chosen child's name and id plus ctjl, then closes
 * the screen.
 */
package alsarex.com.samodule.index.tab.center.list

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.sa_activity_center_search_layout.*

import okhttp3.MediaType
import okhttp3.RequestBody

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.center.list.adapter.SACenterChildrenAdapter
import alsarex.com.samodule.index.tab.center.list.adapter.SACenterListAdapter
import alsarex.com.samodule.index.tab.center.list.dao.Children
import alsarex.com.samodule.index.tab.center.list.dao.X

class SACenterListSearchActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {
    var saCenterListAdapter: SACenterListAdapter? = null
    var list: ArrayList<X> = ArrayList()
    var ctjl: String = ""
    var type: String = ""
    /**
     * One-based page number sent as currentPage; onRefresh sets it back to 1, and onLoadMore
     * raises it before requesting, so the first load-more asks for page 2.
     */
    var page = 1
    fun setCustomerManagerStrStr(customerManagerStr:String){
        this.ctjl = customerManagerStr
    }
    override val layoutID: Int
        get() = R.layout.sa_activity_center_search_layout

    override val needStatusView: View?
        get() = commonLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = CommonUtils.getString(R.string.sa_xzcyzx_str)
        titleTextView.requestFocus()
        titleTextView.setFocusable(true)
        titleTextView.setFocusableInTouchMode(true)
        val intent = intent
        var bundle = intent.extras
        // The !! throws if the activity was started without extras. Any type other than the two
        // checked leaves the search bar with the visibility set in the layout.
        type = bundle!!.getString(AppConfig.typeKey)
        if (type == AppConfig.typeThirdCheck) {
            topSearchLayout.visibility = View.VISIBLE
        } else if (type == AppConfig.typeInternalInspection) {
            topSearchLayout.visibility = View.GONE
        }
        searchContentEdit.onFocusChangeListener = SearchFocusListener(this)

        searchContentEdit.addTextChangedListener(SearchHintWatcher(this))

        searchContentEdit.setOnKeyListener(SearchKeyListener(this))

        mXRecyclerView.setLayoutManager(LinearLayoutManager(this))
        mXRecyclerView.setLoadingListener(this)
        getData(AppConfig.typeOne)
    }

    override fun onRefresh() {
        page = 1
        // getData only resets the page for the typeOne state, so refresh must reset it here
        // itself.
        getData(AppConfig.initialValue)
    }

    override fun onLoadMore() {
        page++
        getData(AppConfig.typeTwo)
    }

    // The first load shows the loading layout and starts again from page one
    fun getData(state: Int) {
        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page = 1
        }

        val map = HashMap<String, Any>()
        map.put("currentPage", page.toString())
        map.put("pageSize", AppConfig.pageSize)
        map.put("order", "desc")
        // The name filter is added only when the trimmed text is non-empty: "  abc " sends "abc",
        // while blank input requests the unfiltered list.
        if (!TextUtils.isEmpty(searchContentEdit.text.toString().trim())) {
            map.put("name", searchContentEdit.text.toString().trim())
        }
        // Gson turns the map into a JSON object such as {"currentPage":"1","order":"desc",...}.
        var requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The request runs on the io scheduler, and state is passed on so the callback knows which
        // kind of load produced the response.
        ApiClient.getService().getCustomerListByName(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CenterSearchCallback(this, state))

    }

    fun setCustomerInnerAdapter(children: ArrayList<Children>) {
        titleTextView.text = CommonUtils.getString(R.string.sa_xznbst_str)
        topSearchLayout.visibility = View.GONE
        // Refresh and load-more are turned off so paging callbacks cannot reload the search
        // results over the child list.
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setLoadingMoreEnabled(false)
        mXRecyclerView.setAdapter(SACenterChildrenAdapter(this, children))
    }

    fun sendResult(children: Children) {
        LogUtils.e("sendResult children -> ", children.name + " - id " + children.id)

        // Adds the extras to the intent that started this activity; ctjl is empty unless
        // setCustomerManagerStrStr was called first.
        setResult(Activity.RESULT_OK, intent
                .putExtra(AppConfig.customerNameKey, children.name)
                .putExtra(AppConfig.customerIdKey, children.id)
                .putExtra(AppConfig.customerManagerNameKey, ctjl)
        )

        finish()
    }
}
