/*
 * Two-level canteen picker that returns the chosen inner canteen. onCreate shows loading and sends
 * an empty JSON object to getCustomerList on the io scheduler, with CenterListCallback receiving
 * the result on the main thread. Assigning list shows the top level. showChildList retitles the
 * screen and shows one level of children. sendChildResult finishes the screen with RESULT_OK.
 */
package alsarex.com.samodule.index.tab.center.list

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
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

/** Canteen picker of the self-check forms: the whole canteen tree, returns CUSTOMER_NAME and CUSTOMER_ID. */
class SACenterListActivity : KotlinAbsBaseActivity() {
    /**
     * Only assignments go through this setter, which builds a new SACenterListAdapter each time;
     * the initial empty value skips it, so nothing shows until the first assignment, which must
     * come after the layout exists.
     */
    var list: ArrayList<X> = ArrayList()
        set(value) {
            field = value
            mXRecyclerView.adapter = SACenterListAdapter(this, value)
        }

    override val layoutID: Int
        get() = R.layout.sa_activity_center_search_layout
    override val needStatusView: View?
        get() = commonLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = CommonUtils.getString3(R.string.sa_xzcyzx_str)
        topSearchLayout.visibility = View.GONE
        mXRecyclerView.layoutManager = LinearLayoutManager(this)
        // With pull-refresh and load-more both off, the rows are only what the single request
        // delivers; there is no paging.
        mXRecyclerView.setPullRefreshEnabled(false)
        mXRecyclerView.setLoadingMoreEnabled(false)
        showLoading()
        // An empty map serializes to {}, so the request carries no filter fields.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(HashMap<String, Any>()))
        ApiClient.getService().getCustomerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CenterListCallback(this))
    }

    fun showChildList(children: ArrayList<Children>) {
        titleTextView.text = CommonUtils.getString3(R.string.sa_xznbst_str)
        // The top-level adapter is replaced outright; nothing in this class restores it.
        mXRecyclerView.adapter = SACenterChildrenAdapter(this, children)
    }

    fun sendChildResult(children: Children) {
        // The launching intent itself is returned, so any extras it arrived with go back too,
        // alongside the name and id under the AppConfig keys.
        setResult(Activity.RESULT_OK, intent
                .putExtra(AppConfig.customerNameKey, children.name)
                .putExtra(AppConfig.customerIdKey, children.id))
        finish()
    }
}
