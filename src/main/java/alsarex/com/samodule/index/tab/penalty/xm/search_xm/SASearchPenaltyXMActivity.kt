/*
 * Runs a search screen for penalty items with two lists: a history list set in onCreate and a
 * result list replaced after each server search. doSearch sends the name query and hands the
 * response to a SearchResultSubscriber built with this activity, and showResults filters and shows
 * it. selectedMap is shared by reference with both adapters, so rows already in the form show
 * disabled in either list. pick saves the history, posts the item and a close event on the event
 * bus, and then finishes.
 */
package alsarex.com.samodule.index.tab.penalty.xm.search_xm

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao
import alsarex.com.samodule.index.tab.penalty.xm.search_xm.listener.PenaltySearchPresenter

/**
 * Searches the items by name. Items already in the form (ITEM_STR, "id#id#") can't be picked again; the items
 * picked before are kept as a history in UserPrefs and shown while the search box is empty.
 */
class SASearchPenaltyXMActivity : KotlinAbsBaseActivity() {
    /**
     * Keys and values are the same id strings; only the keys are looked up, by the adapters.
     */
    private val selectedMap = HashMap<String, String>()

    override val layoutID: Int
        get() = R.layout.sa_activity_search_item_xm

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Splits the "id#id#" string; the trailing "#" gives an empty last piece, which the
        // isNotEmpty check drops. Example: "3#7#" gives keys "3" and "7". A missing extra leaves
        // the map empty.
        for (id in (intent.getStringExtra(AppConfig.itemStrKey) ?: "").split("#")) if (id.isNotEmpty()) selectedMap[id] = id
        val edit = findViewById<EditText>(R.id.searchContentEdit)
        edit.onFocusChangeListener = FocusChangeListener(this)
        edit.addTextChangedListener(SearchTextWatcher(this))
        findViewById<TextView>(R.id.cancelSearchBtnTv).setOnClickListener(CloseClickListener(this))
        findViewById<View>(R.id.searchDeleteImageV).setOnClickListener(ResetClickListener(this))
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).layoutManager = LinearLayoutManager(this)
        // Both lists show a fixed set, so pull-to-refresh and load-more are turned off.
        for (id in intArrayOf(R.id.mXRecyclerView, R.id.mSearchThinkXRecyclerView)) {
            findViewById<XRecyclerView>(id).setPullRefreshEnabled(false)
            findViewById<XRecyclerView>(id).setLoadingMoreEnabled(false)
        }
        // Mode 1 marks the history adapter and search results use 0; the adapter only stores the
        // mode and hands it out through getMode.
        findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = PenaltySearchPresenter(this, history(), selectedMap, 1)
    }

    fun getHistoryKey(): String = "PENALTY_XM_SEARCH_HISTORY"

    /**
     * Reads the history back as a JSON array through Gson; null or empty text gives a new empty
     * list without parsing.
     */
    private fun history(): ArrayList<PenaltyXMDao> {
        val json = UserPrefs.getString2(getHistoryKey(), "")
        return if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson(json, object : TypeToken<ArrayList<PenaltyXMDao>>() {}.type)
    }

    fun doSearch(text: String) {
        // The body is a JSON object with keys customerId, holding the org id as a string, and
        // name, holding the text as given.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(hashMapOf("customerId" to UserPrefs.getOrgId().toString(), "name" to text)))
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the subscriber can touch views.
        ApiClient.getService().getSafetyPenaltyList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(SearchResultSubscriber(this, this))
    }

    fun showResults(list: ArrayList<PenaltyXMDao>) {
        // The box is read again when results arrive, so they are filtered against what is typed
        // now rather than the text the request was sent with. The contains match is
        // case-sensitive, and a null name counts as empty.
        val text = findViewById<EditText>(R.id.searchContentEdit).text.toString()
        val found = ArrayList(list.filter { (it.name ?: "").contains(text) })
        // Each response replaces the adapter with a new one in mode 0 that shares the same
        // selectedMap.
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).adapter = PenaltySearchPresenter(this, found, selectedMap, 0)
    }

    /**
     * addItem and chooseItem both run the same pick.
     */
    fun addItem(dao: PenaltyXMDao) = pick(dao)

    fun chooseItem(dao: PenaltyXMDao) = pick(dao)

    /**
     * Moves the picked item to the front of the history; entries with the same id are removed
     * first, so each item appears once. Example: history ids [5, 3, 9] and a pick of 3 give [3, 5,
     * 9]. The item is posted before the close event, then the screen finishes.
     */
    private fun pick(dao: PenaltyXMDao) {
        val list = history()
        list.removeAll { it.id == dao.id }
        list.add(0, dao)
        UserPrefs.putString2(getHistoryKey(), Gson().toJson(list))
        EventBusUtils.postEvent(dao)
        EventBusUtils.postEvent("SEARCH_RESULT_CLOSE_PENALTY_XM_PAGE")
        finish()
    }
}
