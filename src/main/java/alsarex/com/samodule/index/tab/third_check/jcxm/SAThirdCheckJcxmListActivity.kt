/*
 * Shows a two-level picker in one recycler: project groups first, then one project's standards. On
 * start it sends the organisation id as customerId to the third-check item request, and
 * ResultListSubscriber takes the reply; it can keep the project list through setResultList.
 * showResultList and showStandards swap the adapter and set type, and back from the standards
 * level goes to the kept projects. EventBus brings the close signal, so register in onCreate is
 * paired with unregister in onDestroy.
 */
package alsarex.com.samodule.index.tab.third_check.jcxm

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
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
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.jcxm.adapter.SAXmInnerListAdapter
import alsarex.com.samodule.index.tab.self_check.jcxm.adapter.SAXmSearchAdapter
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ResultObject

/**
 * The third-check item catalogue: projects, then a project's standards. A picked standard is posted as an ItemX to
 * the form (add or modify) and the screen closes; ITEM_STR lists the standards already on the form.
 */
class SAThirdCheckJcxmListActivity : KotlinAbsBaseActivity() {
    /**
     * Last project list given to setResultList; onBackPressed redraws from it, so it is empty
     * until the reply has been kept.
     */
    private var resultList = ArrayList<ResultObject>()
    /** 0 while projects are shown, 1 while a project's standards are shown (passed to the search as TYPE). */
    private var type = 0
    /**
     * Standard ids on the form, read once from the itemStrKey extra; a missing extra becomes an
     * empty string.
     */
    private var itemStr = ""

    override val layoutID: Int
        get() = R.layout.sa_activity_jcxm_layout

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_jcxm_str)
        findViewById<TextView>(R.id.saJcxmSearchContentTv).text = CommonUtils.getString3(R.string.sa_inputjcxm_str)
        itemStr = intent.getStringExtra(AppConfig.itemStrKey) ?: ""
        EventBusUtils.register(this)
        val recycler = findViewById<XRecyclerView>(R.id.mXRecyclerView)
        recycler.layoutManager = LinearLayoutManager(this)
        // Refresh and load-more are off; the catalogue comes only from the single request below.
        recycler.setPullRefreshEnabled(false)
        recycler.setLoadingMoreEnabled(false)
        findViewById<LinearLayout>(R.id.saXmSearchLayout).setOnClickListener(SearchClickListener(this))
        // The loading state lasts until showResultList calls showContentLayout; showStandards does
        // not change it.
        showLoading()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(hashMapOf("customerId" to UserPrefs.getOrgId())))
        ApiClient.getService().getThirdCheckItemList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultListSubscriber(this))
    }

    fun getType(): Int = type

    fun getItemStr(): String = itemStr

    fun setResultList(list: ArrayList<ResultObject>) {
        resultList = list
    }

    override fun onBackPressed() {
        // On the standards level, back returns to the projects instead of closing; on the project
        // level it closes the screen.
        if (type == 1) showResultList(this, resultList) else super.onBackPressed()
    }

    /** "1009": the search screen picked a standard, so this list closes too. */
    @Subscribe
    fun onEvent(code: String) {
        if (code == "1009") finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    companion object {
        fun showResultList(a: SAThirdCheckJcxmListActivity, list: ArrayList<ResultObject>) {
            a.type = 0
            // A new adapter is built each time, so coming back from standards redraws the full
            // project list.
            a.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter = SAXmSearchAdapter(a, list)
            a.showContentLayout()
        }

        fun showStandards(a: SAThirdCheckJcxmListActivity, result: ResultObject) {
            a.type = 1
            a.findViewById<XRecyclerView>(R.id.mXRecyclerView).adapter =
                    SAXmInnerListAdapter(a, result.itemList, result.name, result.id, SelfCheckTools.splitToMap(a.itemStr))
        }
    }
}
