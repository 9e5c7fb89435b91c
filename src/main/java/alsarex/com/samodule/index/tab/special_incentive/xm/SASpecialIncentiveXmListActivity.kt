/*
 * Shows a list of IncentiveXmDao items fetched from the server and lets the user pick one or open
 * a search page. onCreate shows a loading state, registers on EventBus and sends a request;
 * IncentiveListSubscriber passes the response to pushData, which builds the adapter and shows the
 * content. A row tap reaches sendEvent, which broadcasts the chosen item on EventBus and closes
 * the page.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm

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

import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.special_incentive.xm.adapter.SASpecialIncentiveXmInnerListAdapter
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

class SASpecialIncentiveXmListActivity :KotlinAbsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTextView : TextView = findViewById(R.id.titleTextView)
        titleTextView.text = CommonUtils.getString3(R.string.sa_jcxm_str)

        val saJcxmSearchContentTv : TextView = findViewById(R.id.saJcxmSearchContentTv)
        saJcxmSearchContentTv.text = CommonUtils.getString3(R.string.sa_inputjcxm_str)
        showLoading()

        // Registration lets onEvent below receive String events posted on the bus.
        EventBusUtils.register(this)
        findViewById<LinearLayout>(R.id.saXmSearchLayout).setOnClickListener(SearchClickListener(this))

        val mXRecyclerView : XRecyclerView= findViewById(R.id.mXRecyclerView)
        mXRecyclerView.layoutManager = LinearLayoutManager(this)

        // Pull-to-refresh and load-more are switched off and setNoMore(true) marks the list
        // complete, so the single response fills the whole list.
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setPullRefreshEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.mXRecyclerView).setNoMore(true)

        val map = HashMap<String, Any?>()
        map["customerId"] = UserPrefs.getOrgId()
        // Gson turns the map into a one-field JSON object keyed customerId, holding whatever
        // UserPrefs.getOrgId() returns.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))

        // The call runs on an IO thread and delivers to the main thread, so setData can touch
        // views safely from onSuccess.
        ApiClient.getService().getSpecialPenaltyList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IncentiveListSubscriber(this))
    }

    @Subscribe
    fun onEvent(str: String) {
        // Only this exact string closes the page; any other String event is ignored.
        if (str == "SEARCH_RESULT_CLOSE_INCENTIVE_XM_PAGE") {
            finish()
        }
    }

    var xmAdapter : SASpecialIncentiveXmInnerListAdapter? = null
    companion object {
        /**
         * Gives IncentiveListSubscriber a way in, since setData is private.
         */
        fun pushData(activity: SASpecialIncentiveXmListActivity, list: ArrayList<IncentiveXmDao>) {
            activity.setData(list)
        }
    }

    override val layoutID: Int
        get() = R.layout.sa_activity_jcxm_layout

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    /**
     * Posting before finish hands the chosen item to any IncentiveXmDao subscriber as this page
     * closes.
     */
    fun sendEvent(result: IncentiveXmDao) {
        EventBusUtils.postEvent(result)
        finish()
    }

    private fun setData(list: ArrayList<IncentiveXmDao>){
        // Each call replaces the adapter with a new one over the given list, and showContentLayout
        // then ends the loading state begun in onCreate.
        xmAdapter= SASpecialIncentiveXmInnerListAdapter(this,list)
        val mXRecyclerView : XRecyclerView= findViewById(R.id.mXRecyclerView)

        mXRecyclerView.adapter = xmAdapter
        showContentLayout()
    }
}
