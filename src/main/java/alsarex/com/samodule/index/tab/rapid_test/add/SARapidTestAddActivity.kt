/*
 * Builds one result card for every material of every check project in the test passed in the
 * intent, and keeps each card paired with its material. The result radio buttons get listeners
 * built with the card's two deal buttons, and the qualified one also gets the deal group. The
 * commit button's listener holds this activity. commit checks the cards in order, stops at the
 * first incomplete one, and otherwise sends all results with the test id to
 * RapidTestCommitSubscriber.
 */
package alsarex.com.samodule.index.tab.rapid_test.add

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.RoundCornerButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.tab.rapid_test.detail.SARapidTestDetailActivity
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.MaterialDetail
import alsarex.com.samodule.index.tab.rapid_test.detail.dao.RapidTestDetailDao

/** Result entry of a pending rapid test: 合格/不合格 and, when 不合格, 封存/销毁 for every material. */
class SARapidTestAddActivity : KotlinAbsBaseActivity() {
    private lateinit var dao: RapidTestDetailDao
    /**
     * Cards are kept in display order, so commit marks the first incomplete card counting from the
     * top.
     */
    private val cards = ArrayList<Pair<MaterialDetail, View>>()

    override val layoutID: Int
        get() = R.layout.sa_activity_rapid_test_add
    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_rapid_dentection_str)
        // The cast needs a RapidTestDetailDao under detailKey; a missing extra or any other type
        // throws here.
        dao = intent.getSerializableExtra(AppConfig.detailKey) as RapidTestDetailDao
        val layout = findViewById<LinearLayout>(R.id.saRapidTestAddLayout)
        // A null project or material list adds no cards; with no cards at all, commit sends an
        // empty details list.
        dao.details?.forEach { detail ->
            detail.materialDetails?.forEach { m ->
                val card = CommonUtils.inflateLayout(R.layout.sa_rapid_test_add_item)
                // The label reads project：group-material, and a null part shows as the text
                // "null".
                card.findViewById<TextView>(R.id.saRapidTestItemNameTv).text = detail.checkProject + "：" + m.groupTwoName + "-" + m.materialName
                val fcun = card.findViewById<RadioButton>(R.id.saRapidTestFcunRb)
                val xhui = card.findViewById<RadioButton>(R.id.saRapidTestXhuiRb)
                val dealGroup = card.findViewById<RadioGroup>(R.id.saRapidTestDealGroup)
                card.findViewById<RadioButton>(R.id.saRapidTestHgRb).setOnCheckedChangeListener(RapidTestExclusiveRadioListener(this, fcun, xhui, dealGroup))
                card.findViewById<RadioButton>(R.id.saRapidTestBhgRb).setOnCheckedChangeListener(RapidTestEnableRadioListener(this, fcun, xhui))
                // The deal buttons start disabled and change only through the result buttons'
                // listeners.
                fcun.isEnabled = false
                xhui.isEnabled = false
                layout.addView(card)
                cards.add(Pair(m, card))
            }
        }
        findViewById<RoundCornerButton>(R.id.saRapidTestCommitBtn).setOnClickListener(RapidTestAddClickListener(this))
    }

    companion object {
        /** Removes the red marks of cards left unanswered by the last commit. */
        fun clearCheckState(a: SARapidTestAddActivity) {
            // Every card is reset, whether it was marked or not.
            a.cards.forEach { it.second.findViewById<TextView>(R.id.saRapidTestItemNameTv).setTextColor(CommonUtils.getColor2(R.color.color_222222)) }
        }

        /**
         * Builds one map per card. Example: 不合格 with 销毁 gives id, qualified 1 and dealWith 1,
         * while 合格 gives id and qualified 0 only.
         */
        fun commit(a: SARapidTestAddActivity) {
            val details = ArrayList<HashMap<String, Int>>()
            for ((m, card) in a.cards) {
                val hg = card.findViewById<RadioButton>(R.id.saRapidTestHgRb).isChecked
                val bhg = card.findViewById<RadioButton>(R.id.saRapidTestBhgRb).isChecked
                val fcun = card.findViewById<RadioButton>(R.id.saRapidTestFcunRb).isChecked
                val xhui = card.findViewById<RadioButton>(R.id.saRapidTestXhuiRb).isChecked
                // A card fails when neither result is checked, or when 不合格 is checked with no deal
                // choice, because && binds tighter than ||. The first failing card is colored, a
                // matching toast is shown and the method returns, so nothing is sent and later
                // cards are not checked.
                if (!hg && !bhg || bhg && !fcun && !xhui) {
                    card.findViewById<TextView>(R.id.saRapidTestItemNameTv).setTextColor(CommonUtils.getColor2(R.color.color_ec7930))
                    ToastUtils.getInstance().showToast(if (!hg && !bhg) "请选择检测结果" else "请选择处理方式")
                    // Posted to the card's message queue, so the scroll runs after the current
                    // click handling.
                    card.post(RapidTestScrollToTopRunnable(a, card))
                    return
                }
                val item = HashMap<String, Int>()
                item["id"] = m.id
                item["qualified"] = if (hg) SARapidTestDetailActivity.ResultLabels.getQualifiedValue() else 1
                // dealWith is 0 for 封存 and 1 for 销毁; 合格 cards leave the key out.
                if (bhg) item["dealWith"] = if (fcun) 0 else 1
                details.add(item)
            }
            val map = HashMap<String, Any>()
            map["id"] = a.dao.id
            map["details"] = details
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
            // Sent on the IO scheduler and answered on the main thread, so the subscriber can
            // update views.
            ApiClient.getService().submitRapidTestCheck(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RapidTestCommitSubscriber(a, a))
        }
    }
}
