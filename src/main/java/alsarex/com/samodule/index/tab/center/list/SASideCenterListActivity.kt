/*
 * Lists top customers so one can be picked: pages are requested from the server as JSON, shown in
 * an XRecyclerView, and the chosen entry is returned to the caller as an activity result. getData
 * drives first load, refresh and load-more through the shared page counter, and passes state to
 * the subscriber so it can tell a reset from an append. A handler message with managerRequestCode
 * runs getOtherSearchData, which sends the same request plus the search text. filterContent
 * narrows the locally held xlist and falls back to the server.
 */
package alsarex.com.samodule.index.tab.center.list

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.sa_activity_center_search_layout.*
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.tab.center.list.adapter.SASideCenterListAdapter
import alsarex.com.samodule.index.tab.center.list.dao.TopCustomerListDao
import java.lang.ref.WeakReference

class SASideCenterListActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {
    var saSideCenterListAdapter: SASideCenterListAdapter? = null

    var saHandler: SaSideCenterListHandler? = null

    /**
     * Set true just before a handler-triggered server search, and reset once a local filter result
     * is shown.
     */
    var filterBool = false

    /**
     * Page number sent as currentPage; typeOne requests and refresh reset it to 1, and load-more
     * adds one first.
     */
    var page = 1;

    override val layoutID: Int
        get() = R.layout.sa_activity_center_search_layout

    override val needStatusView: View?
        get() = commonLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleTextView.text = CommonUtils.getString3(R.string.sa_xzcyzx_str)
        titleTextView.requestFocus()
        titleTextView.setFocusable(true)
        titleTextView.setFocusableInTouchMode(true)

        topSearchLayout.visibility = View.VISIBLE

        // The handler holds the activity only weakly, so pending messages do not keep the activity
        // from being collected.
        saHandler = SaSideCenterListHandler(this)

        searchContentEdit.onFocusChangeListener = SearchFocusListener2(this)
        searchContentEdit.addTextChangedListener(SearchTextWatcher(this))

        mXRecyclerView.layoutManager = LinearLayoutManager(this)
        mXRecyclerView.setLoadingListener(this)

        getData(AppConfig.typeOne)
    }

    fun getData(state: Int) {
        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page = 1;
        }

        val hashMap = HashMap<String, Any>()
        // currentPage goes as a string while pageSize keeps AppConfig's type; Gson serialises the
        // map into the JSON body below.
        hashMap["currentPage"] = page.toString()
        hashMap["pageSize"] = AppConfig.pageSize
        hashMap["order"] = "desc"
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(hashMap))
        // The call runs on the IO scheduler and its result is observed on the main thread, where
        // the subscriber may touch views.
        ApiClient.getService().getTopCustomerList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CustomerListSubscriber(this, state))

    }

    private fun getOtherSearchData(state: Int) {

        if (state == AppConfig.typeOne) {
            showLoadingLayout()
            page = 1;
        }

        val hashMap = HashMap<String, Any>()
        hashMap["currentPage"] = page.toString()
        hashMap["pageSize"] = AppConfig.pageSize
        hashMap["order"] = "desc"
        // name is sent only when the trimmed text is non-empty, e.g. "  " adds nothing and the
        // body then matches getData's.
        if (!TextUtils.isEmpty(searchContentEdit.text.toString().trim())) {
            hashMap["name"] = searchContentEdit.text.toString().trim()
        }
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(hashMap))
        ApiClient.getService().getTopCustomerList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CustomerListRefreshSubscriber(this, state))

    }

    companion object {
        class SaSideCenterListHandler(activity1: SASideCenterListActivity) : Handler() {
            var activityRef: WeakReference<SASideCenterListActivity>? = null

            init {
                activityRef = WeakReference(activity1)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                // activityRef is set in init, so the !! holds, but the activity may already be
                // collected; the ?. calls then do nothing.
                val activity = activityRef!!.get()

                when (msg.what) {

                    AppConfig.managerRequestCode -> {

                        activity?.filterBool = true
                        activity?.getOtherSearchData(AppConfig.typeOne)
                    }

                    else -> {
                    }
                }

            }

        }
    }

    // Filters the loaded list by the search text; asks the server when nothing matches locally.
    private fun filterContent() {
        if (xlist.isEmpty()) {
            getOtherSearchData(AppConfig.typeOne)
        } else {
            val searchFilter = searchContentEdit.text.toString().trim()
            val filterItems = ArrayList<TopCustomerListDao>()
            for (i in 0 until xlist.size) {
                val tempItem = xlist[i]
                // Matching is case-sensitive substring search, and an empty filter matches every
                // item; an item with a null name makes !! throw.
                if (tempItem.name!!.contains(searchFilter)) {
                    filterItems.add(tempItem)
                }
            }
            if (filterItems.isEmpty()) {
                getOtherSearchData(AppConfig.typeOne)
            } else {
                saSideCenterListAdapter = SASideCenterListAdapter(this, filterItems)
                mXRecyclerView.adapter = saSideCenterListAdapter
                // Pull refresh and load-more are switched off while the filtered list shows, so
                // paging cannot mix other pages into it.
                mXRecyclerView.setPullRefreshEnabled(false)
                mXRecyclerView.setLoadingMoreEnabled(false)
                filterBool = false
            }
        }
    }

    var xlist = ArrayList<TopCustomerListDao>()

    override fun onRefresh() {
        // page is reset here because getData resets it only for typeOne.
        page = 1
        getData(AppConfig.initialValue)
    }

    override fun onLoadMore() {
        // The counter advances before the request, so the typeTwo call asks for the next page.
        page++
        getData(AppConfig.typeTwo)
    }

    fun sendResult(children: TopCustomerListDao) {

        LogUtils2.e("sendResult children -> ", children.name + " id " + children.id)
        // The launching intent is returned with the customer's name and id under AppConfig's keys,
        // then the activity closes.
        setResult(Activity.RESULT_OK, intent.putExtra(AppConfig.customerNameKey, children.name).putExtra(AppConfig.customerIdKey, children.id))
        finish()
    }

}
