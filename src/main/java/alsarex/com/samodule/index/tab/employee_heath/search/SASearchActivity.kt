/*
 * Runs a search-entry screen that keeps past search terms as a JSON array string in UserPrefs
 * under AppConfig.userInfoAction. onCreate attaches the small listener classes to the input and
 * buttons, then fills the list from the stored history. Each listener holds this activity and
 * calls back into it. On Enter, SearchKeyListener calls saveData and then clickRecycleViewItem,
 * which returns the term to the caller and closes the screen.
 */
package alsarex.com.samodule.index.tab.employee_heath.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.UserPrefs
import kotlinx.android.synthetic.main.sa_activity_search_employee.*
import org.json.JSONArray
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.index.tab.employee_heath.search.listeners.SearchHistoryAdapter

/**
 * Description:  SASearchActivity界面
 */
class SASearchActivity : KotlinAbsBaseActivity() {

    /**
     * These are mode values for SearchHistoryAdapter. Both this screen and ClearClickListener pass
     * TYPE_SEARCH.
     */
    companion object {
        const val TYPE_HISTORY = 0
        const val TYPE_SEARCH = 1
    }

    /**
     * Parses the stored text only when it starts with "[". For example, ["a","b"] gives a list of
     * a and b. Anything else, such as the empty string left by ClearClickListener, gives an empty
     * list.
     */
    private fun getSearchHistoryData():ArrayList<String>{
        val dataList =  ArrayList<String>()
        var data = UserPrefs.getString2(AppConfig.userInfoAction, "[]")
        LogUtils2.e("data ->",data)
        if(data.startsWith("[")){
            val jsonArray = JSONArray(data)
            val len = jsonArray.length()
            for(i in 0 until len){
                dataList.add(jsonArray[i].toString())
            }
        }
        return dataList
    }

    /**
     * The term goes back in this activity's own intent under AppConfig.searchContentKey. setResult
     * must come before finish so that the caller receives RESULT_OK with the extra.
     */
    fun clickRecycleViewItem(name : String) {
        setResult(RESULT_OK, intent.putExtra(AppConfig.searchContentKey, name))
        finish()
    }
    fun saveData(name : String) {
        var data = UserPrefs.getString2(AppConfig.userInfoAction, "[]")
        //已保存过的内容不再重复保存
        if ( data.contains(name)) {
            return
        }

        val jsonArray : JSONArray
        // An empty stored value starts a new array. Otherwise the existing array is parsed, the
        // new term is appended at the end, and the whole array is written back. As a result,
        // history is stored oldest first.
        jsonArray = if (!TextUtils.isEmpty(data)) {
            JSONArray(data)
        } else {
            JSONArray()
        }
        jsonArray.put(name)
        UserPrefs.putString2(AppConfig.userInfoAction, jsonArray.toString())
    }

    override val layoutID: Int
        get() {
            return R.layout.sa_activity_search_employee
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The focus listener and the text watcher apply the same rule to show or hide the hint.
        searchContentEdit.onFocusChangeListener = SearchFocusListener(this)
        searchContentEdit.addTextChangedListener(SearchTextWatcher(this))
        searchContentEdit.setOnKeyListener(SearchKeyListener(this))
        cancelSearchBtnTv.setOnClickListener(CancelClickListener(this))
        searchDeleteImageV.setOnClickListener(ClearClickListener(this))

        mXRecyclerView.layoutManager = LinearLayoutManager(this);

        //为了隐藏RecyclerView的下拉刷新
        mXRecyclerView.setPullRefreshEnabled(false)
        //为了隐藏RecyclerView的上拉加载更多
        mXRecyclerView.setLoadingMoreEnabled(false)
        //为了隐藏RecyclerView的加载下一页
        mXRecyclerView.setNoMore(true)

        // The list is loaded once here. It is only replaced later by ClearClickListener.
        val mSearchHistoryAdapter = SearchHistoryAdapter(this,getSearchHistoryData(), TYPE_SEARCH)
        mXRecyclerView.adapter = mSearchHistoryAdapter
    }

    override val needStatusView: View?
        get() {
            return null
        }

}
