/*
 * Search screen that filters a fetched list of check items, or the standards nested in them, and
 * returns the user's pick. onCreate reads the intent extras and finishes if the item class is
 * empty. Otherwise it requests the list from one of three endpoints, wires the input listeners,
 * and shows saved history. Typing leads through updateSearchList to setThinkData, which filters
 * xmList by substring into the suggestion list. A pick goes through sendEvent, which appends it to
 * the history stored under ITEMByClass, posts it on the event bus, and closes the screen.
 */
package alsarex.com.samodule.index.tab.self_check.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.jcxm.adapter.SAXmInnerListAdapter
import alsarex.com.samodule.index.tab.self_check.jcxm.adapter.SAXmSearchAdapter
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ResultObject
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchXmListAdapter
import alsarex.com.samodule.index.tab.self_check.search.listeners.SASearchXmResultAdapter

class SASearchXMActivity : KotlinAbsBaseActivity() {
    /**
     * Chooses whether searches match top-level items (typeItem) or their nested standards
     * (typeStandard); it is read from the intent, defaulting to typeItem.
     */
    var type = 0
    /**
     * Source list for every filter; while it is empty, each search yields an empty list.
     */
    var xmList = ArrayList<ResultObject>()
    /**
     * Passed through SelfCheckTools.splitToMap to each adapter that shows standards.
     */
    var itemStr = ""
    /**
     * An empty value makes onCreate finish the screen before any request is sent.
     */
    var ITEMByClass = ""//同时作为搜索历史的存储key

    companion object {
        /**
         * These values are compared against type; typeItem is also the default when the intent has
         * no type.
         */
        var typeItem = 0
        var typeStandard = 1
        /**
         * Gives outside helpers a way to refilter, since setThinkData is private.
         */
        fun updateSearchList(activity: SASearchXMActivity, s: String) {
            activity.setThinkData(s)
        }
    }

    override val layoutID: Int
        get() = R.layout.sa_activity_search_xm

    override val needStatusView: View?
        get() = null

    /**
     * Case-sensitive substring match on names, keeping xmList order; for example "ab" matches
     * "cab" but not "AB", and an empty s matches every entry.
     */
    private fun getSearchDataList(s: String): ArrayList<ResultObject> {
        val data = ArrayList<ResultObject>()
        for (i in xmList.indices) {
            val temp = xmList[i]
            if (temp.getName().contains(s)) {
                data.add(temp)
            }
        }
        return data
    }

    /**
     * Scans every item's nested list. Each matching standard is stamped with its parent's id and
     * name before being added. For example, parent id 3 named "P" with child "x1" gives x1 with
     * pid 3 and pname "P" when searching "x". The stamping changes the ItemX objects held in
     * xmList.
     */
    private fun getSearchBzDataList(s: String): ArrayList<ItemX> {
        val data = ArrayList<ItemX>()
        for (i in xmList.indices) {
            val temp = xmList[i]
            for (j in temp.getItemList().indices) {
                val temp1 = temp.getItemList()[j]
                if (temp1.getName().contains(s)) {
                    temp1.setPid(temp.getId())
                    temp1.setPname(temp.getName())
                    data.add(temp1)
                }
            }
        }
        return data
    }

    /**
     * Replaces the suggestion list's adapter on each call; any type other than the two constants
     * leaves it unchanged.
     */
    private fun setThinkData(s: String) {
        if (type == typeItem) {
            findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setAdapter(SAXmSearchAdapter(this, getSearchDataList(s)))
        } else if (type == typeStandard) {
            findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setAdapter(SASearchXmResultAdapter(this, getSearchBzDataList(s), SelfCheckTools.splitToMap(itemStr)))
        }
    }

    /**
     * Sends {"customerId": orgId} as the JSON body to the endpoint matching ITEMByClass. The
     * request runs on the io scheduler and results arrive on the main thread. A value matching
     * none of the three types sends no request.
     */
    private fun getData() {
        val map = HashMap<String, Any>()
        map["customerId"] = UserPrefs.getOrgId()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        if (ITEMByClass == AppConfig.selfCheckItemType) {
            ApiClient.getService()
                    .getSelfCheckItemList(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SearchXMFirstSubscriber(this, this))
        } else if (ITEMByClass == AppConfig.internalInspectionItemType) {
            ApiClient.getService()
                    .getInspectionItemList(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SearchXMSecondSubscriber(this, this))
        } else if (ITEMByClass == AppConfig.thirdCheckItemType) {
            ApiClient.getService()
                    .getThirdCheckItemList(body)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SearchXMThirdSubscriber(this, this))
        }
    }

    /**
     * Stored text that does not begin with "[" gives an empty history instead of a parse attempt;
     * each array element is parsed by Gson into an ItemX.
     */
    private fun getSearchHistoryData(): ArrayList<ItemX> {
        val data = ArrayList<ItemX>()
        val temp = UserPrefs.getString2(ITEMByClass, "[]")
        LogUtils2.e("data ->$ITEMByClass", temp)
        if (temp.startsWith("[")) {
            val array = JSONArray(temp)
            for (i in 0 until array.length()) {
                val tempItem = Gson().fromJson<ItemX>(array.get(i).toString(), ItemX::class.java)
                data.add(tempItem)
            }
        }
        return data
    }

    /**
     * The extras must be read first, because both getData and the history lookup depend on
     * ITEMByClass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        itemStr = intent.getStringExtra(AppConfig.itemStrKey)
        type = intent.getIntExtra(AppConfig.typeKey, typeItem)
        ITEMByClass = intent.getStringExtra(AppConfig.itemKey)
        if (ITEMByClass == "") {
            finish()
            // Returning after finish keeps the views and listeners from being set up for a screen
            // that is closing.
            return
        }
        getData()
        if (type == typeItem) {
            findViewById<TextView>(R.id.searchHintTv).text = "请输入检查的项目"
        } else if (type == typeStandard) {
            findViewById<TextView>(R.id.searchHintTv).text = "请输入检查的标准"
        }
        findViewById<EditText>(R.id.searchContentEdit).onFocusChangeListener = SearchXMFocusListener(this)
        findViewById<EditText>(R.id.searchContentEdit).addTextChangedListener(SearchXMTextWatcher(this))
        findViewById<TextView>(R.id.cancelSearchBtnTv).setOnClickListener(SearchXMBackListener(this))
        findViewById<ImageView>(R.id.searchDeleteImageV).setOnClickListener(SearchXMClearListener(this))
        // Both lists are plain vertical lists, with pull-to-refresh and load-more switched off and
        // marked as having no more data.
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setNoMore(true)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setNoMore(true)

        // History entries saved by saveData appear here, in the order they were saved.
        val mSearchResultAdapter = SASearchXmListAdapter(this, getSearchHistoryData(), 1)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setAdapter(mSearchResultAdapter)
    }

    /**
     * Order matters: save to history, post the "1009" signal, post the chosen item, then close.
     */
    fun sendEvent(item: ItemX) {
        saveData(item)
        EventBusUtils.postEvent("1009")
        EventBusUtils.postEvent(item)
        finish()
    }

    /**
     * Same posting and closing as sendEvent, but leaves the stored history untouched.
     */
    fun sendEventNoSaveData(item: ItemX) {
        EventBusUtils.postEvent("1009")
        EventBusUtils.postEvent(item)
        finish()
    }

    /**
     * Shows one parent item's standards in the suggestion list, tagged with that parent's name and
     * id.
     */
    fun setXMinnerBZAdapter(result: ResultObject) {
        findViewById<XRecyclerView>(R.id.mSearchThinkXRecyclerView).setAdapter(SAXmInnerListAdapter(this, result.getItemList(), result.getName(), result.getId(), SelfCheckTools.splitToMap(itemStr)))
    }


    /**
     * Appends a seven-field JSON object to the stored array. Nothing here removes duplicates or
     * trims the list, so picking the same item twice stores it twice.
     */
    fun saveData(item: ItemX) {
        val temp = UserPrefs.getString2(ITEMByClass, "[]")
        // An empty stored string starts a fresh array rather than being parsed.
        val array = if (!TextUtils.isEmpty(temp)) {
            JSONArray(temp)
        } else {
            JSONArray()
        }
        val object1 = JSONObject()
        object1.put("id", item.getId())
        object1.put("name", item.getName())
        object1.put("pid", item.getPid())
        object1.put("pname", item.getPname())
        object1.put("score", item.getScore())
        object1.put("existLast", item.getExistLast())
        object1.put("importantLevel", item.getImportantLevel())
        array.put(object1)
        UserPrefs.putString2(ITEMByClass, array.toString())
    }

}
