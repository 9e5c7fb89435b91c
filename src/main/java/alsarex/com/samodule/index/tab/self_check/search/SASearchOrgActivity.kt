/*
 * Lets the user search organisations by name and returns the chosen one to the caller. The text,
 * focus, clear and cancel listeners are built with this activity. A handler message or a load-more
 * scroll calls getData, which posts a paged JSON request and passes the reply to
 * SearchOrgSideSubscriber. A second list shows the search history, kept in UserPrefs as a JSON
 * array that saveData appends to. Picking an item puts its name and id on the intent as the result
 * and finishes.
 */
package alsarex.com.samodule.index.tab.self_check.search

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
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.sa_activity_search.*

import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchStringListAdapter
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgDao

class SASearchOrgActivity : KotlinAbsBaseActivity(), XRecyclerView.LoadingListener {

    /**
     * Page number, counted from 1. A typeOne request resets it to 1, and onLoadMore raises it
     * before each typeTwo request.
     */
    var page: Int = 1
    var orgAdapter: SASearchStringListAdapter? = null
    /**
     * Set to true before every request made by the handler or onLoadMore; nothing in this class
     * sets it back to false.
     */
    var filterBool: Boolean = false

    /**
     *定义的一个handler
     */
    var saHandler: SaOrgListHandler? = null

    var orgList: ArrayList<SearchOrgDao> = arrayListOf()

    companion object {

        // Holds the activity only through a WeakReference. A message whose what equals
        // managerRequestCode starts a new search from page one.
        class SaOrgListHandler(activity1: SASearchOrgActivity) : Handler() {
            var activityRef: WeakReference<SASearchOrgActivity>? = null

            init {
                activityRef = WeakReference(activity1)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                // get() returns null once the activity is collected; the ?. calls below then skip
                // the search.
                val activity = activityRef!!.get()

                if (msg.what == AppConfig.managerRequestCode) {

                    activity?.filterBool = true

                    activity?.getData(AppConfig.typeOne)
                }
            }

        }
    }

    /**
     * Pull-to-refresh is turned off on both lists, so this stays empty.
     */
    override fun onRefresh() {

    }

    /**
     * The page is raised before the request, so after the first page this sends currentPage "2".
     */
    override fun onLoadMore() {

        filterBool = true

        page += 1

        getData(AppConfig.typeTwo)

    }

    override val layoutID: Int
        get() = R.layout.sa_activity_search

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        saHandler =  SaOrgListHandler(this)

        this.searchContentEdit.onFocusChangeListener = SearchOrgFocusListener(this)

        this.searchContentEdit.addTextChangedListener(SearchOrgTextWatcher(this))

        this.cancelSearchBtnTv.setOnClickListener(SearchOrgBackListener(this))

        mSearchThinkXRecyclerView.layoutManager = LinearLayoutManager(this)

        mSearchThinkXRecyclerView.setPullRefreshEnabled(false)

        mSearchThinkXRecyclerView.setLoadingMoreEnabled(true)

        mSearchThinkXRecyclerView.setLoadingListener(this)

        mSearchThinkXRecyclerView.setNoMore(true)

        this.searchDeleteImageV.setOnClickListener(SearchOrgClearListener(this))

        //最近记录
        mXRecyclerView.layoutManager = LinearLayoutManager(this)

        mXRecyclerView.setPullRefreshEnabled(false)

        mXRecyclerView.setLoadingMoreEnabled(false)

        // History is read once here, so entries saved later appear only when the activity is
        // opened again.
        val historyAdapter = SASearchStringListAdapter(this, getSearchHistoryData(), 1)

        mXRecyclerView.adapter = historyAdapter

    }

    /**
     * 搜索机构名称是传递的name是name
     */
    private fun getData(type: Int) {

        // typeOne starts a new search at page 1; typeTwo keeps the page that onLoadMore raised.
        if (type == AppConfig.typeOne) {

            page = 1

        }

        val map = mutableMapOf<String, Any>()

        map["currentPage"] = page.toString()

        map["pageSize"] = AppConfig.pageSize

        map["order"] = "desc"

        // The text is read when each request is built, so load-more pages use whatever is in the
        // box at that moment.
        map["name"] = searchContentEdit.text.toString().trim()

        val body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        // The request runs on the io scheduler, and the subscriber gets its result on the main
        // thread.
        ApiClient.getService().searchOrgName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchOrgSideSubscriber(this, type, this))

    }

    private fun getSearchHistoryData(): ArrayList<SearchOrgDao> {

        val list: ArrayList<SearchOrgDao> = arrayListOf()

        val data = UserPrefs.getString2(AppConfig.orgByNameAction, "[]")

        LogUtils2.e("data ->", data)

        // If the stored value does not start with "[", the method returns an empty list and does
        // not parse it.
        if (data.startsWith("[")) {

            for (i: Int in 0 until JSONArray(data).length()) {

                list.add(Gson().fromJson(JSONArray(data)[i].toString(), SearchOrgDao::class.java))

            }

        }
        return list
    }

    fun clickRecycleViewItem(dao: SearchOrgDao) {

        // Reuses the intent that started this activity, adding the name and id extras to it.
        setResult(Activity.RESULT_OK, intent.putExtra(AppConfig.searchContentKey, dao.name).putExtra(AppConfig.searchIdKey, dao.id))

        finish()

    }

    fun saveData(orgDao: SearchOrgDao) {

        var jsonArray = JSONArray()

        val history = UserPrefs.getString2(AppConfig.orgByNameAction, "[]")

        // Looks for the name in the raw stored JSON text, not in the parsed entries.
        if (history.contains(orgDao.name)) {

            return

        }

        // An empty stored string keeps the fresh empty array, because JSONArray cannot parse "".
        if (!TextUtils.isEmpty(history)) {

            jsonArray = JSONArray(history)

        }

        val json = JSONObject()

        json.put("id", orgDao.id)

        json.put("name", orgDao.name)

        // New entries go at the end, so the history list shows the oldest first.
        jsonArray.put(json)

        UserPrefs.putString2(AppConfig.orgByNameAction, jsonArray.toString())

    }
}
