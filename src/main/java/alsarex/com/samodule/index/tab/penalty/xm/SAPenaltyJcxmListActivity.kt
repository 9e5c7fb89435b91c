/*
 * Lists PenaltyXMDao items so the user can pick one. onCreate registers on the event bus, posts
 * the org id as JSON and subscribes PenaltyListSubscriber, which hands the result to setData on
 * the main thread. A chosen item leaves through sendEvent, and a close string arriving on the bus
 * ends the page.
 */
package alsarex.com.samodule.index.tab.penalty.xm

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.UserPrefs
import com.xy.commonlib.views.xrecyclerview.XRecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.penalty.xm.adapter.SAPenaltyXmInnerListAdapter
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao

class SAPenaltyJcxmListActivity : KotlinAbsBaseActivity() {

    var itemStr: String = ""

    var xmAdapter: SAPenaltyXmInnerListAdapter? = null

    override val layoutID: Int
        get() = R.layout.sa_activity_jcxm_layout

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mTitleView = findViewById<TextView>(R.id.titleTextView)
        mTitleView.text = CommonUtils.getString3(R.string.sa_jcxm_str)


        val searchContentTv = findViewById<TextView>(R.id.saJcxmSearchContentTv)
        searchContentTv.text = CommonUtils.getString3(R.string.sa_inputjcxm_str)

        // itemStr is kept so SearchClickListener can pass it on to the search page under the same
        // key.
        itemStr = intent.getStringExtra(AppConfig.itemStrKey)

        findViewById<LinearLayout>(R.id.saXmSearchLayout)
            .setOnClickListener(SearchClickListener(this))


        showLoading()
        EventBusUtils.register(this)
        val mRecyclerView = findViewById<XRecyclerView>(R.id.mXRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Pull refresh and load more are off and no-more is set, so the list is shown once as one
        // complete page.
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setNoMore(true)

        val params = HashMap<String, Any?>()


        // Only customerId is sent; Gson turns this one-entry map into the JSON request body.
        params["customerId"] = UserPrefs.getOrgId()

        val requestBody =
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), Gson()
                    .toJson(params).toString()
            )
        // The request runs on the io scheduler and the result arrives on the main thread, where
        // setData touches views.
        ApiClient.getService().getSafetyPenaltyList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PenaltyListSubscriber(this))


    }

    @Subscribe
    fun onEvent(str: String) {
        // Putting the constant first means any other string event is simply ignored.
        if ("SEARCH_RESULT_CLOSE_PENALTY_XM_PAGE" == str) {
            finish()
        }
    }

    /**
     * A new adapter is built on each call, so the list is replaced, not appended;
     * showContentLayout ends the loading state begun in onCreate.
     */
    fun setData(data: ArrayList<PenaltyXMDao>) {
        xmAdapter = SAPenaltyXmInnerListAdapter(this, data)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = xmAdapter
        showContentLayout()
    }

    /**
     * Posting before finish lets a bus listener for PenaltyXMDao receive the chosen item as this
     * page closes.
     */
    fun sendEvent(result: PenaltyXMDao) {
        EventBusUtils.postEvent(result)
        finish()
    }
}
