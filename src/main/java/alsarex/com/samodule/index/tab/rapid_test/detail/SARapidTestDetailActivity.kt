/*
 * Loads one rapid test by the id in the intent and fills the screen when RapidTestDetailSubscriber
 * passes the response to updateDetail. updateDetail shows the canteen name and its org levels, the
 * status text with the check time, and a CheckProjectAdapter over the project details. The edit
 * button shows only for a test that has not been tested and that the user may operate on. The
 * activity also listens on the event bus and closes itself on the finish event.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.views.LListView
import com.xy.commonlib.views.RoundCornerButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.rapid_test.detail.adapter.CheckProjectAdapter
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.RapidTestDetailDao
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter

/** Rapid test detail: canteen, materials per check project and their results; pending tests can be entered. */
class SARapidTestDetailActivity : KotlinAbsBaseActivity() {
    /**
     * When true, updateDetail shows the name on a single line.
     */
    var isExpanded = true
    /**
     * Set by updateDetail and kept public, so code holding only the activity can reach the
     * org-level adapter.
     */
    var stringAdapter: StringListAdapter? = null

    override val layoutID: Int
        get() = R.layout.sa_activity_rapid_test_detail
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_rapid_dentection_str)
        // Registered so that onEvent receives the String events posted on the bus.
        EventBusUtils.register(this)
        showLoading()
        val params = HashMap<String, Int>()
        // A missing id is sent as 0.
        params["id"] = intent.getIntExtra(AppConfig.detailIdKey, 0)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        ApiClient.getService().getRapidTestDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RapidTestDetailSubscriber(this))
    }

    @Subscribe
    fun onEvent(id: String) {
        // Every String posted on the bus arrives here; only the finish event acts.
        if (id == OptionConfig.EVENT_FINISH_RAPID_TEST_DETAIL) finish()
    }

    companion object {
        /**
         * Takes the activity and the parsed detail, so the subscriber can fill the screen, and
         * leaves the loading state first.
         */
        fun updateDetail(activity: SARapidTestDetailActivity, d: RapidTestDetailDao) {
            activity.showContentLayout()
            activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).text = d.customerName
            activity.findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(activity.isExpanded)
            // Null org levels or details become empty lists, so the list views always get an
            // adapter.
            activity.stringAdapter = StringListAdapter(d.orgLevelNameList ?: ArrayList(), activity)
            activity.findViewById<LListView>(R.id.saDetailTopZqListV).adapter = activity.stringAdapter
            activity.findViewById<LinearLayout>(R.id.saDetailOCLayout).setOnClickListener(RapidTestDetailToggleListener(activity))
            activity.findViewById<TextView>(R.id.saRapidTestStateTv).text =
                    OptionConfig.detectStatusText(d.status) + "  " + DateUtils.formatDate(d.checkTime)
            activity.findViewById<LListView>(R.id.saRapidTestDetailListV).adapter = CheckProjectAdapter(d.details ?: ArrayList(), activity, d.status)
            val edit = activity.findViewById<RoundCornerButton>(R.id.saRapidTestEditBtn)
            // Needs status 0 and operateAuth; otherwise the button is GONE and takes no space.
            if (d.status == ResultLabels.getHiddenResultMode() && d.operateAuth) {
                edit.visibility = View.VISIBLE
                edit.setOnClickListener(RapidTestEditClickListener(activity, d))
            } else {
                edit.visibility = View.GONE
            }
        }
    }

    /** Result codes of a material: qualified 0 合格 / 1 不合格, dealWith 0 封存 / 1 销毁; status 0 = not yet tested. */
    object ResultLabels {
        @JvmStatic
        fun getHiddenResultMode(): Int = 0

        @JvmStatic
        fun getQualifiedValue(): Int = 0

        /**
         * Any code other than 0, including the default -1, reads 不合格.
         */
        @JvmStatic
        fun getQualifiedLabel(qualified: Int): String = if (qualified == getQualifiedValue()) "合格" else "不合格"

        /**
         * Any code other than 0 reads 销毁.
         */
        @JvmStatic
        fun getDealWithLabel(dealWith: Int): String = if (dealWith == 0) "封存" else "销毁"
    }
}
