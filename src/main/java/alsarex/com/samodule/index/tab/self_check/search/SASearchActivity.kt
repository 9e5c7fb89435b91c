/*
 * Lets the user find an organisation by name and hand it back to the calling screen. On creation
 * it requests the organisation list, attaches listeners to the search field, cancel button and
 * history delete icon, and shows the saved history in the lower list. getSearchDataList filters
 * orgList, and showThinkListWindow shows the matches in the suggestion list. clickRecycleViewItem
 * returns the pick, and saveData appends it to the JSON history in UserPrefs.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.self_check.search.dao.SearchOrgDao
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchStringListAdapter

class SASearchActivity: KotlinAbsBaseActivity() {

    /**
     * Modes given to SASearchStringListAdapter: MODE_THINK for the suggestion list and MODE_LIST
     * for the history list.
     */
    companion object {
        const val MODE_THINK = 0
        const val MODE_LIST = 1
    }

    /**
     * Starts empty, so searches match nothing until it is filled.
     */
    var orgList = ArrayList<SearchOrgDao>()

    override val layoutID: Int
        get() = R.layout.sa_activity_search

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request runs on the io scheduler, so the views below are set up before any result
        // arrives.
        getData()
        findViewById<EditText>(R.id.searchContentEdit).onFocusChangeListener = SearchFocusListener(this)
        findViewById<EditText>(R.id.searchContentEdit).addTextChangedListener(SearchTextWatcher(this))
        findViewById<TextView>(R.id.cancelSearchBtnTv).setOnClickListener(CancelSearchClickListener(this))
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setNoMore(true)
        findViewById<ImageView>(R.id.searchDeleteImageV).setOnClickListener(ClearHistoryClickListener(this))
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setNoMore(true)
        val list = getSearchHistoryData()
        val adapter = SASearchStringListAdapter(this, list, MODE_LIST)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = adapter
    }

    private fun getData() {
        val params = HashMap<String, Any?>()
        // params has no entries, so the body is an empty JSON object.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        ApiClient.getService().getOrgList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchOrgSubscriber(this, this))
    }

    private fun getSearchHistoryData(): ArrayList<SearchOrgDao> {
        val list = ArrayList<SearchOrgDao>()
        val data = UserPrefs.getString2(AppConfig.orgInfoAction, "[]")
        LogUtils2.e("data ->", data)
        // A stored value that does not begin with a JSON array yields an empty history.
        if (data.startsWith("[")) {
            val jArr = JSONArray(data)
            val len = jArr.length()
            for (i in 0.until(len)) {
                // Each element, such as {"id":5,"name":"North"} written by saveData, is turned
                // back into text and parsed by Gson.
                list.add(Gson().fromJson(jArr.get(i).toString(), SearchOrgDao::class.java))
            }
        }
        return list
    }

    fun showThinkListWindow(list: ArrayList<SearchOrgDao>) {
        val adapter = SASearchStringListAdapter(this, list, MODE_THINK)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).adapter = adapter
    }

    /**
     * Case-sensitive substring match that keeps orgList order. With "North Depot" and "South",
     * "th" returns both, "Th" returns none, and an empty str returns every entry.
     */
    fun getSearchDataList(str: String): ArrayList<SearchOrgDao> {
        val list = ArrayList<SearchOrgDao>()
        for (i in 0.until(orgList.size)) {
            val dao = orgList[i]
            if (dao.name.contains(str)) {
                list.add(dao)
            }
        }

        return list
    }

    fun clickRecycleViewItem(dao: SearchOrgDao) {
        // Reuses the starting intent, adds the name under searchContentKey and the id under
        // searchIdKey, and returns it with RESULT_OK.
        val intent = intent
        setResult(Activity.RESULT_OK, intent.putExtra(AppConfig.searchContentKey, dao.name).putExtra(AppConfig.searchIdKey, dao.id))
        finish()
    }

    fun saveData(orgDao: SearchOrgDao) {
        val data = UserPrefs.getString2(AppConfig.orgInfoAction, "[]")
        // skip organisations whose name already appears in the saved history
        if (data.contains(orgDao.name)) return
        // The whole array, extended by one id and name object, is written back under
        // orgInfoAction.
        val jArr = if (!TextUtils.isEmpty(data)) JSONArray(data) else JSONArray()
        val jObj = JSONObject()
        jObj.put("id", orgDao.id)
        jObj.put("name", orgDao.name)
        jArr.put(jObj)
        UserPrefs.putString2(AppConfig.orgInfoAction, jArr.toString())
    }
}
