/*
 * Builds a third-party check form from standards delivered as ItemX over EventBus, keeping the
 * three view levels in view tags. Groups hold pid and name, standards hold id, name and score, and
 * each question holds its standard's id. Counts, per-standard deductions and the total are
 * recomputed from the view tree after each added question. submit walks every question, validates
 * it, builds itemList and either uploads at once or compresses photos and uploads when AddHandler
 * gets the result. updateTotalScore writes the header and every question into ThirdCheckPrefs, and
 * showItemList rebuilds the tree from it through addItem.
 */
package alsarex.com.samodule.index.tab.third_check.add

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import com.google.gson.Gson
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.task.pool.TaskPool
import com.xy.commonlib.listener.KeyListener
import com.xy.commonlib.util.DateFormats
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.util.ZipUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup
import com.xy.commonlib.views.popup.OptionDialogPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Date
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX
import alsarex.com.samodule.index.thirdcheck.ThirdCheckPrefs

/**
 * Reports a third-party check: canteen, date, check mode, round, approver and manager, then the picked standards
 * in three levels (project groups in sa_cyzxzj_addLayout, standards in each group's inner2Layout, questions in each
 * standard's itemWtLayout), each question with remark, photos, severity and whether it needs rectifying.
 * Unfinished input is kept in ThirdCheckPrefs and offered back on the next visit.
 */
class SAThirdCheckAddActivity : KotlinAbsBaseActivity() {
    /**
     * Canteen id, set by a request 1001 result or by setCustomerId; 0 until then.
     */
    private var customerId = 0
    /**
     * Check mode, -1 until setCheckMode is called. round below is sent as a string.
     */
    private var checkType = -1
    private var round = 0
    /**
     * Approver fields, always sent as nextUserId, nextPositionKey and nextOrgId, even while unset.
     */
    private var userId = 0
    private var positionKey = ""
    private var orgId = 0
    /**
     * Ids of the added standards, each followed by #. onEvent appends on every pick, while
     * showItemList appends only when the id is not yet listed.
     */
    private var itemStr = ""
    /**
     * Request body kept between submit and the upload that the handler may trigger later.
     */
    private var jsonObject: JSONObject? = null
    /**
     * Started in onCreate and stopped in onDestroy.
     */
    private var keyListener: KeyListener? = null
    /**
     * Handles two messages: compressed files for upload, and the delayed unfinished-form prompt.
     */
    private val handler = AddHandler(this)

    override val layoutID: Int
        get() = R.layout.sa_pen_activity_thirdcheck_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_pen_thirdcheck_add_str)
        EventBusUtils.register(this)
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).setOnClickListener(OpenCenterListSearchClickListener(this))
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setOnClickListener(DatePickerClickListener(this))
        findViewById<TextView>(R.id.sa_thirdcheck_add_jcfsTv).setOnClickListener(CheckModePickerClickListener(this))
        findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).setOnClickListener(ProcessTypePickerClickListener(this))
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(SubmitClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(ItemListOpenClickListener(this))
        findViewById<RoundCornerButton>(R.id.saThirdCheckAddBtn).setOnClickListener(SubmitClickListener2(this))
        // The date starts as today, formatted with DateFormats.isoDate.
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text = DateFormats.isoDate.format(Date())
        keyListener = KeyListener(this)
        keyListener?.setListener(AddKeyboardListener(this))
        keyListener?.startListen()
        // With no questions, the total shows 100 and both counts show zero.
        refreshButtons()
        // The prompt is delayed 500 ms through handler rather than shown inside onCreate.
        handler.sendEmptyMessageDelayed(AppConfig.customerRequestCode, 500)
    }

    /** Offers the unfinished form kept in ThirdCheckPrefs (shown once the window is up). */
    private fun showUnfinishedDialog() {
        // Prompts when either a saved canteen name or a saved question list is non-empty.
        if (!TextUtils.isEmpty(ThirdCheckPrefs.getString("CUSTOMERNAME")) || !TextUtils.isEmpty(ThirdCheckPrefs.getString("ITEM_LIST"))) {
            OptionDialogPopup(this, R.string.sa_found_no_end_form_str, R.string.sa_clear_str, R.string.sa_continue_do_str)
                    .setListener(CheckDataLoadCallback(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1001 fills the canteen name, id and manager; a missing id becomes 0.
        if (requestCode == 1001 && data != null) {
            findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
            findViewById<EditText>(R.id.sa_ctjlEditTv).setText(data.getStringExtra(AppConfig.customerManagerNameKey))
        }
    }

    override fun onBackPressed() {
        // The form is saved to ThirdCheckPrefs before the page closes.
        updateTotalScore(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        keyListener?.stopListen()
        EventBusUtils.unregister(this)
    }

    fun getItemStr(): String = itemStr

    fun setCustomerId(id: Int) {
        customerId = id
    }

    fun getCanteenCount(): Int = customerId

    fun getItemCount(): Int = customerId

    fun setCheckMode(mode: Int) {
        checkType = mode
    }

    fun setProcessType(type: Int) {
        round = type
    }

    fun getProcessType(): Int = round

    fun getProblemCount(): Int = round

    fun setUserId(id: Int) {
        userId = id
    }

    fun setPositionKey(key: String) {
        positionKey = key
    }

    fun setOrgId(id: Int) {
        orgId = id
    }

    fun setApproverKey(id: Int) {
        userId = id
    }

    fun setApproverKey(key: String) {
        positionKey = key
    }

    fun getPenaltyCount(): Int = userId

    fun getRectifyCount(): Int = orgId

    @Subscribe
    fun onEvent(item: ItemX) {
        // The picked standard starts with a blank question: empty remark, severity and change
        // status of -1, and no photos. The ItemX itself is changed.
        itemStr = itemStr + item.id + "#"
        item.submitMark = ""
        item.severityLevel = -1
        item.changeStatus = -1
        item.fileNameList = null
        addItem(item)
    }

    /** Puts the standard into its project group and standard view, making them when they are the first. */
    private fun addItem(item: ItemX) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        var found: View? = null
        for (i in 0 until addLayout.childCount) {
            // Groups are matched by pid. The loop does not stop at the first match, but addItem
            // only creates a group when none matches, so there is at most one.
            if (addLayout.getChildAt(i).getTag(R.id.tag_key_id) == item.pid) found = addLayout.getChildAt(i)
        }
        val xmView = found ?: Tools.inflateLayout(R.layout.view_addxm_item).also {
            it.setTag(R.id.tag_key_id, item.pid)
            it.setTag(R.id.tag_key_name, item.pname)
            addLayout.addView(it)
        }
        val inner = xmView.findViewById<LinearLayout>(R.id.inner2Layout)
        for (j in 0 until inner.childCount) {
            val bzView = inner.getChildAt(j)
            // Picking a standard that is already shown adds another question to it instead of a
            // second standard view.
            if (bzView.getTag(R.id.tag_key_xmid) == item.id) {
                resetItem(bzView.findViewById(R.id.itemWtLayout), bzView, xmView, addLayout, item)
                return
            }
        }
        val bzView = Tools.inflateLayout(R.layout.view_addbz_item)
        bzView.setTag(R.id.tag_key_xmid, item.id)
        bzView.setTag(R.id.tag_key_name, item.name)
        // The score tag must be a Double, since refreshItemCount and refreshButtons cast it; a
        // missing score counts as 0.0.
        bzView.setTag(R.id.tag_key_score, item.score ?: 0.0)
        val wtLayout = bzView.findViewById<LinearLayout>(R.id.itemWtLayout)
        // The standard's add button adds another question built from the item that created the
        // standard.
        bzView.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(ItemResetClickListener(this, item, wtLayout, bzView, xmView, addLayout))
        inner.addView(bzView)
        resetItem(wtLayout, bzView, xmView, addLayout, item)
    }

    /** Adds one question to the standard bzView, filled from the item's mark, photos, severity and change status. */
    fun resetItem(itemWtLayout: LinearLayout, bzView: View, xmView: View, addLayout: LinearLayout, item: ItemX) {
        val wtView = Tools.inflateLayout(R.layout.view_addwt_item)
        // The question carries its standard's id, which submit and updateTotalScore use as
        // checkClassifyItemId.
        wtView.setTag(R.id.tag_key_xmid, bzView.getTag(R.id.tag_key_xmid))
        wtView.findViewById<ImageView>(R.id.innerQuestionDeleteImageV)
                .setOnClickListener(ItemRemoveClickListener(this, itemWtLayout, wtView, xmView, bzView, addLayout))
        wtView.findViewById<EditText>(R.id.innerQuestionEditText).setText(item.submitMark ?: "")
        val files = item.fileNameList
        // Saved photo paths are restored with SelfCheckTools.toMediaBeans; null or empty gives the
        // empty grid.
        wtView.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter = ImageGirdViewAdapter(
                if (files == null || files.isEmpty()) OptionConfig.OPTIONS.emptyMediaList() else SelfCheckTools.toMediaBeans(files), this)
        // 1 checks the first radio and 0 the second. -1 or any other value leaves both unchecked,
        // which severity() and changeStatus() read back as -1.
        when (item.severityLevel) {
            1 -> wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked = true
            0 -> wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked = true
        }
        when (item.changeStatus) {
            1 -> wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked = true
            0 -> wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked = true
        }
        itemWtLayout.addView(wtView)
        refreshItemCount()
        refreshButtons()
    }

    /** Numbers the groups and standards and shows each one's question count and deduction. */
    fun refreshItemCount() {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until addLayout.childCount) {
            val xmView = addLayout.getChildAt(i)
            val inner = xmView.findViewById<LinearLayout>(R.id.inner2Layout)
            var count = 0
            var score = 0.0
            for (j in 0 until inner.childCount) {
                val bzView = inner.getChildAt(j)
                // A standard's deduction is its score times its question count, so score 2.5 with
                // 3 questions shows 7.5. The group line sums the counts and deductions of its
                // standards.
                val n = bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                val s = bzView.getTag(R.id.tag_key_score) as Double
                bzView.findViewById<TextView>(R.id.xmItemInnerNumTv).text = "${j + 1}."
                bzView.findViewById<TextView>(R.id.xmItemInnerNameTv).text =
                        "${bzView.getTag(R.id.tag_key_name)}(${n}次-${Tools.roundToTwoDecimals(s * n)}分)"
                count += n
                score += s * n
            }
            xmView.findViewById<TextView>(R.id.xmItemNumberTv).text = OptionConfig.OPTIONS.chineseNumberPrefix(i)
            xmView.findViewById<TextView>(R.id.xmItemNameTv).text =
                    "${xmView.getTag(R.id.tag_key_name)}(${count}次 -${Tools.roundToTwoDecimals(score)}分)"
        }
    }

    /** Shows the score (100 minus one standard score per question) and the counts. */
    fun refreshButtons() {
        var standards = 0
        var questions = 0
        var score = 0.0
        // Index 0 is a standard's first question, so only standards with at least one question are
        // counted. Scores of 2.0 with 3 questions and 1.5 with 1 give 100 - 7.5 = 92.5, with 2
        // standards and 4 questions. Nothing clamps the result at zero.
        forEachQuestion { bzView, _, index ->
            if (index == 0) standards++
            questions++
            score += bzView.getTag(R.id.tag_key_score) as Double
        }
        findViewById<TextView>(R.id.saThirdCheckTotalTv).text = String.format(Tools.getString(R.string.sa_pen_thirdcheck_total_str),
                Tools.roundToTwoDecimals(100 - score).toString(), standards, questions)
    }

    private fun forEachQuestion(action: (View, View, Int) -> Unit) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until addLayout.childCount) {
            val inner = addLayout.getChildAt(i).findViewById<LinearLayout>(R.id.inner2Layout)
            for (j in 0 until inner.childCount) {
                val wtLayout = inner.getChildAt(j).findViewById<LinearLayout>(R.id.itemWtLayout)
                // Calls action with the standard view, the question view and the question's index
                // within its standard, in group, standard and question order.
                for (k in 0 until wtLayout.childCount) action(inner.getChildAt(j), wtLayout.getChildAt(k), k)
            }
        }
    }

    private fun localPaths(wtView: View): ArrayList<String> {
        val adapter = wtView.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
        val paths = ArrayList<String>()
        // Every grid entry but the last is read as a MediaBean's original path.
        for (m in 0 until adapter.count - 1) paths.add((adapter.getItem(m) as MediaBean).originalPath)
        return paths
    }

    /**
     * Returns 1 or 0 for the checked radio, or -1 when neither is checked; changeStatus below
     * works the same way.
     */
    private fun severity(wtView: View): Int = when {
        wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked -> 1
        wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked -> 0
        else -> -1
    }

    private fun changeStatus(wtView: View): Int = when {
        wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked -> 1
        wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked -> 0
        else -> -1
    }

    private fun upload(files: ArrayList<String>) {
        TaskPool.execute(SaveThirdCheckRequest(this, files, jsonObject.toString()))
    }

    companion object {
        /** Rebuilds the questions kept by updateTotalScore. */
        fun showItemList(a: SAThirdCheckAddActivity) {
            // Expects ITEM_LIST to hold a JSON array in the format written by updateTotalScore; a
            // missing checkClassifyItemId, pid or fileNameList throws JSONException.
            val array = JSONArray(ThirdCheckPrefs.getString("ITEM_LIST"))
            for (i in 0 until array.length()) {
                val o = array.getJSONObject(i)
                val item = ItemX()
                item.id = o.getInt("checkClassifyItemId")
                item.name = o.optString("name")
                item.pid = o.getInt("pid")
                item.pname = o.optString("pname")
                item.score = o.optDouble("score", 0.0)
                item.submitMark = o.optString("submitMark")
                item.severityLevel = o.optInt("severityLevel", -1)
                item.changeStatus = o.optInt("changeStatus", -1)
                item.fileNameList = ArrayList()
                val files = o.getJSONArray("fileNameList")
                // fileNameList holds the local paths saved by updateTotalScore, which resetItem
                // turns back into photos.
                for (k in 0 until files.length()) item.fileNameList.add(files.getString(k))
                // Each entry is one question, so a standard appears once per question, but its id
                // is added to itemStr only once.
                if (!a.itemStr.contains("${item.id}#")) a.itemStr = a.itemStr + item.id + "#"
                a.addItem(item)
            }
        }

        fun showApprovalList(a: SAThirdCheckAddActivity, list: ArrayList<ApprovalRyListDao>) {
            val view = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
            val popup = ContentPopup(a, view, true)
            val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
            listView.adapter = ApprovalListAdapter(list, a)
            // The adapter and the listener share the list, so the tapped position refers to the
            // approver that is shown.
            listView.onItemClickListener = ApproverSelectListener(a, popup, list)
        }

        /** Loads the approvers of the chosen canteen. */
        fun showApproverSelect(a: SAThirdCheckAddActivity) {
            // customerId is sent as a string, e.g. {"customerId":"12"}, and ApprovalListSubscriber
            // receives the result on the main thread.
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(hashMapOf("customerId" to a.customerId.toString())))
            ApiClient.getService().submitXyCheckPositionList(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ApprovalListSubscriber(a, a))
        }

        /** Checks each question, builds the request data and uploads it, compressing photos first. */
        fun submit(a: SAThirdCheckAddActivity) {
            val json = JSONObject()
            json.put("customerId", a.customerId)
            json.put("checkTime", a.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
            json.put("checkType", a.checkType)
            // round is sent as a string, as are severityLevel and changeStatus per question;
            // checkType and the ids are sent as numbers.
            json.put("round", a.round.toString())
            json.put("customerManager", a.findViewById<EditText>(R.id.sa_ctjlEditTv).text.toString())
            json.put("nextOrgId", a.orgId)
            json.put("nextPositionKey", a.positionKey)
            json.put("nextUserId", a.userId)
            val array = JSONArray()
            val paths = ArrayList<String>()
            var failed: Runnable? = null
            // Each question is checked in the order remark, severity, change status. The first
            // failure picks its own scroll target, and the remaining questions are skipped.
            a.forEachQuestion { _, wtView, _ ->
                if (failed != null) return@forEachQuestion
                val edit = wtView.findViewById<EditText>(R.id.innerQuestionEditText)
                if (TextUtils.isEmpty(edit.text.toString().trim())) {
                    ToastUtils.getInstance().showToast(AppConfig.remarkEmptyTip)
                    failed = ScrollToTargetTopRunnable(a, wtView)
                } else if (a.severity(wtView) < 0) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_severity_str)
                    failed = ScrollToTargetBottomRunnable(a, wtView)
                } else if (a.changeStatus(wtView) < 0) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_change_str)
                    failed = ScrollToTargetEndRunnable(a, wtView)
                } else {
                    val item = JSONObject()
                    item.put("checkClassifyItemId", wtView.getTag(R.id.tag_key_xmid))
                    item.put("submitMark", edit.text.toString())
                    item.put("severityLevel", a.severity(wtView).toString())
                    item.put("changeStatus", a.changeStatus(wtView).toString())
                    val local = a.localPaths(wtView)
                    val names = JSONArray()
                    // Photo names use the question's position among the valid questions so far and
                    // the photo's index, so the second question with two photos gives indices 2-1
                    // and 2-2. Its segment is "p1#p2#", or empty when it has no photos.
                    for (m in local.indices) names.put(LibConfig.fourDigitFormat.format(array.length() + 1) + "-"
                            + LibConfig.threeDigitFormat.format((m + 1).toLong()) + ".jpg")
                    item.put("fileNameList", names)
                    array.put(item)
                    paths.add(local.joinToString("") { "$it#" })
                }
            }
            if (failed != null) {
                a.findViewById<ScrollView>(R.id.saThirdCheckScrollView).post(failed)
                return
            }
            json.put("itemList", array)
            a.jsonObject = json
            // With only empty segments the request goes out at once; otherwise AddHandler calls
            // upload once ZipUtils has compressed the paths.
            if (SelfCheckTools.hasOnlyEmptySegments(paths)) a.upload(ArrayList()) else ZipUtils.compressImagesWithHandler(paths, a.handler)
        }

        /** Keeps the form in ThirdCheckPrefs (back, home and recent-apps keys); CheckDataLoadCallback reads it back. */
        fun updateTotalScore(a: SAThirdCheckAddActivity) {
            // Header values are saved both as shown text and as the ids that submit sends.
            ThirdCheckPrefs.saveInt("CUSTOMERID", a.customerId)
            ThirdCheckPrefs.saveString("CUSTOMERNAME", a.findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text.toString())
            ThirdCheckPrefs.saveString("CHECKDATE", a.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
            ThirdCheckPrefs.saveString("CUSTOMER_JL", a.findViewById<EditText>(R.id.sa_ctjlEditTv).text.toString())
            ThirdCheckPrefs.saveString("CHECK_FS", a.findViewById<TextView>(R.id.sa_thirdcheck_add_jcfsTv).text.toString())
            ThirdCheckPrefs.saveInt("CHECK_FSInt", a.checkType)
            ThirdCheckPrefs.saveInt("LCXZ", a.round)
            ThirdCheckPrefs.saveString("APPROVAL_RY_NAME", a.findViewById<TextView>(R.id.sa_applyRyTv).text.toString())
            ThirdCheckPrefs.saveInt("NEXT_ORGID", a.orgId)
            ThirdCheckPrefs.saveString("NEXT_POSTITION_KEY", a.positionKey)
            ThirdCheckPrefs.saveInt("NEXT_USER_ID", a.userId)
            val array = JSONArray()
            val addLayout = a.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            for (i in 0 until addLayout.childCount) {
                val xmView = addLayout.getChildAt(i)
                val inner = xmView.findViewById<LinearLayout>(R.id.inner2Layout)
                for (j in 0 until inner.childCount) {
                    val bzView = inner.getChildAt(j)
                    val wtLayout = bzView.findViewById<LinearLayout>(R.id.itemWtLayout)
                    for (k in 0 until wtLayout.childCount) {
                        val wtView = wtLayout.getChildAt(k)
                        val o = JSONObject()
                        // Each question is saved with its standard and group fields, so
                        // showItemList can rebuild all three levels from a flat array.
                        o.put("checkClassifyItemId", bzView.getTag(R.id.tag_key_xmid))
                        o.put("name", bzView.getTag(R.id.tag_key_name))
                        o.put("score", bzView.getTag(R.id.tag_key_score))
                        o.put("pid", xmView.getTag(R.id.tag_key_id))
                        o.put("pname", xmView.getTag(R.id.tag_key_name))
                        o.put("submitMark", wtView.findViewById<EditText>(R.id.innerQuestionEditText).text.toString())
                        o.put("severityLevel", a.severity(wtView))
                        o.put("changeStatus", a.changeStatus(wtView))
                        // Photo paths are saved as they are, not as the numbered file names that
                        // submit builds.
                        o.put("fileNameList", JSONArray(a.localPaths(wtView)))
                        array.put(o)
                    }
                }
            }
            // ITEM_LIST is written only when there is at least one question; with none, an earlier
            // value is left in place.
            if (array.length() > 0) ThirdCheckPrefs.saveString("ITEM_LIST", array.toString())
        }

        class AddHandler(activity: SAThirdCheckAddActivity) : Handler() {
            private val ref = WeakReference(activity)

            /**
             * pageCode uploads the compressed files, or none if the list is missing;
             * customerRequestCode shows the unfinished-form prompt. Both are dropped once the
             * activity is gone.
             */
            override fun handleMessage(msg: Message) {
                if (msg.what == LibConfig.pageCode) ref.get()?.upload(msg.data.getStringArrayList("files") ?: ArrayList())
                if (msg.what == AppConfig.customerRequestCode) ref.get()?.showUnfinishedDialog()
            }
        }
    }
}
