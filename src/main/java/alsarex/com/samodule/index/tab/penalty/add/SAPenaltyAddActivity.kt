/*
 * Collects a new safety penalty report and submits it. The header fields come from pickers, and
 * each PenaltyXMDao posted on the event bus becomes a group view that holds question rows. Each
 * row keeps its picked profit and manager amounts as view tags, and the totals and group labels
 * are recomputed from those tags after every row is added. onKeyboardStateChanged writes the whole
 * form to PenaltyPrefs so that restoreItemList can rebuild it later. submitPenalty checks the
 * rows, stores the request in jsonObject, then either uploads at once or hands the photo paths to
 * ZipUtils; the compressed result comes back through AddHandler to upload.
 */
package alsarex.com.samodule.index.tab.penalty.add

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
import com.xy.commonlib.views.popup.BottomListPopup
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
import alsarex.com.samodule.index.penalty.prefs.PenaltyPrefs
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.penalty.add.adapter.PenaltyChoiceAdapter
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.special_incentive.add.SASpecialIncentiveAddActivity

/**
 * Reports a safety penalty: canteen, date, department, approval, then one group per penalty item with its
 * questions (remark, photos, the profit and manager amounts picked from the item's lists). Unfinished input is
 * kept in PenaltyPrefs and offered back on the next visit.
 */
class SAPenaltyAddActivity : KotlinAbsBaseActivity() {
    /**
     * Canteen id from the picker result or the restored form; it is 0 until one is chosen, and it
     * is sent as customerId both to the approver lookup and in the submitted request.
     */
    var customerId = 0
    /**
     * mode, orgId, approverId and positionId below only read or write customerId and the next*
     * fields; they hold no state of their own.
     */
    val mode: Int get() = customerId
    /**
     * Id of the type picked through sa_thirdcheck_add_lcxzTv; it is -1 until picked, is sent as
     * checkId and is kept in PenaltyPrefs under typeIdKey.
     */
    var incentiveItemType = -1
    /**
     * When true, the request carries nextOrgId, nextPositionKey and nextUserId, and the saved form
     * records approvalRequiredValue; when false, those three fields are left out of the request.
     */
    var approvalVisible = false
    val approvalRequired: Boolean get() = approvalVisible
    val isApprovalRequired: Boolean get() = approvalVisible
    /**
     * The chosen next approver, set through setApproverValue and orgId; these values reach the
     * request only when approvalVisible is true.
     */
    var nextUserId = 0
    var nextOrgId = 0
    var nextPositionKey = ""
    var orgId: Int
        get() = nextOrgId
        set(value) { nextOrgId = value }
    val approverId: Int get() = nextUserId
    val positionId: Int get() = nextOrgId
    /**
     * Ids of every item added through onEvent, each followed by '#'; adding item 3, then item 5,
     * then item 3 again gives "3#5#3#".
     */
    var itemStr = ""
    /**
     * Request body built by submitPenalty and read by upload, which may run later from AddHandler
     * once the photos are compressed.
     */
    var jsonObject: JSONObject? = null
    private var keyListener: KeyListener? = null
    /**
     * Created with the activity on the main thread, so its messages are handled there.
     */
    private val handler = AddHandler(this)

    override val layoutID: Int
        get() = R.layout.sa_activity_penalty_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_pen_penalty_add_str)
        // Registered here and unregistered in onDestroy, so picked items reach onEvent only while
        // the activity is alive.
        EventBusUtils.register(this)
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).setOnClickListener(OpenSideCenterClickListener(this))
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setOnClickListener(DatePickerClickListener(this))
        findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).setOnClickListener(TypePickerClickListener(this))
        findViewById<TextView>(R.id.sa_needSelectApplyRy1Tv).setOnClickListener(RefreshClickListener(this))
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(StepClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(OpenJcxmListClickListener(this))
        findViewById<RoundCornerButton>(R.id.saPenaltyAddBtn).setOnClickListener(SubmitClickListener(this))
        // The date starts as today in DateFormats.isoDate, and this text is what submitPenalty
        // sends as checkTime.
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text = DateFormats.isoDate.format(Date())
        // Started here and stopped in onDestroy.
        keyListener = KeyListener(this)
        keyListener?.setListener(KeyboardStateListener(this))
        keyListener?.startListen()
        // About 500 ms later AddHandler receives customerRequestCode and calls
        // showUnfinishedDialog, so the offer comes after onCreate has returned.
        handler.sendEmptyMessageDelayed(AppConfig.customerRequestCode, 500)
    }

    /** Offers the unfinished form kept in PenaltyPrefs (shown once the window is up). */
    private fun showUnfinishedDialog() {
        // A saved canteen name or a saved item list is enough to count as an unfinished form; the
        // option the user picks goes to CachedFormFiller.
        if (!TextUtils.isEmpty(PenaltyPrefs.getString("CUSTOMERNAME")) || !TextUtils.isEmpty(PenaltyPrefs.getString("ITEM_LIST"))) {
            OptionDialogPopup(this, R.string.sa_found_no_end_form_str, R.string.sa_clear_str, R.string.sa_continue_do_str)
                    .setListener(CachedFormFiller(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result for request 1002 that carries data is handled; a missing id extra leaves
        // customerId at 0.
        if (requestCode == 1002 && data != null) {
            findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
        }
    }

    override fun onBackPressed() {
        // The form is written to PenaltyPrefs before the activity finishes, so leaving with back
        // can be resumed on the next visit.
        onKeyboardStateChanged()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        keyListener?.stopListen()
        EventBusUtils.unregister(this)
    }

    /**
     * Two overloads: the Int one sets nextUserId and the String one sets nextPositionKey.
     */
    fun setApproverValue(userId: Int) {
        nextUserId = userId
    }

    fun setApproverValue(positionKey: String) {
        nextPositionKey = positionKey
    }

    fun findViewCached(id: Int): View = findViewById(id)

    /**
     * Receives an item picked elsewhere. If a group with the same id already exists, the item only
     * gains another blank question. Otherwise a new group is made, tagged with the item's id, its
     * name and its comma-separated profit and manager amount lists, and given its first blank
     * question.
     */
    @Subscribe
    fun onEvent(dao: PenaltyXMDao) {
        itemStr = itemStr + dao.id + "#"
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            // The tags hold boxed ids, and == on Any calls equals, so ids match by value.
            if (group.getTag(R.id.tag_key_id) == dao.id) {
                addXmView(addLayout, group, group.findViewById(R.id.xmItemQuestionLayout), dao)
                return
            }
        }
        val group = Tools.inflateLayout(R.layout.sa_view_penalty_add_xm)
        group.setTag(R.id.tag_key_id, dao.id)
        group.setTag(R.id.tag_key_name, dao.name)
        // On the group view, tag_key_cf and tag_key_score hold the raw amount lists; on a grid,
        // the same tag_key_cf key holds the picked amount as an Int.
        group.setTag(R.id.tag_key_cf, dao.profitAmount)
        group.setTag(R.id.tag_key_score, dao.managerAmount)
        val questionLayout = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
        group.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(AddXmClickListener(this, group, questionLayout, dao))
        addLayout.addView(group)
        addXmView(addLayout, group, questionLayout, dao)
    }

    /** Adds one question of the item dao to the group groupView. */
    fun addXmView(addLayout: LinearLayout, groupView: View, questionLayout: LinearLayout, dao: PenaltyXMDao) {
        // A new question starts with an empty remark, no photos and -1 for both picks, so nothing
        // is selected.
        addQuestion(addLayout, groupView, questionLayout, dao, "", null, -1, -1)
    }

    /**
     * Builds one question row, both for new questions and for restoreItemList with saved values.
     * Each row is tagged with its item id for submission, and the totals and group labels are
     * refreshed right after the row is added.
     */
    private fun addQuestion(addLayout: LinearLayout, groupView: View, questionLayout: LinearLayout, dao: PenaltyXMDao,
                            mark: String, files: ArrayList<String>?, profit: Int, manager: Int) {
        val row = Tools.inflateLayout(R.layout.sa_view_penalty_add_wt)
        row.setTag(R.id.tag_key_xmid, dao.id)
        row.findViewById<ImageView>(R.id.innerQuestionDeleteImageV)
                .setOnClickListener(RemoveItemClickListener(this, questionLayout, row, addLayout, groupView))
        row.findViewById<EditText>(R.id.innerQuestionEditText).setText(mark)
        row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter = ImageGirdViewAdapter(
                if (files == null || files.isEmpty()) OptionConfig.OPTIONS.emptyMediaList() else SelfCheckTools.toMediaBeans(files), this)
        bindChoice(row.findViewById(R.id.saPenaltyProfitGridView), dao.profitAmount, profit, true, dao)
        bindChoice(row.findViewById(R.id.saPenaltyManagerGridView), dao.managerAmount, manager, false, dao)
        questionLayout.addView(row)
        updateSelection(this)
        updateSubmitStatus(this)
    }

    /**
     * Splits the item's amount list into options and binds one grid. For amounts "10,20,50" and
     * selected 1, "20" is marked, tag_key_position becomes 1 and tag_key_cf becomes 20. A selected
     * value outside 0..2, such as -1, leaves the grid unpicked.
     */
    private fun bindChoice(grid: LGridView, amounts: String?, selected: Int, profit: Boolean, dao: PenaltyXMDao) {
        val options = (amounts ?: "").split(",").toTypedArray()
        val adapter = PenaltyChoiceAdapter(options, this)
        grid.adapter = adapter
        // The profit flag only chooses between the profit and manager click listeners.
        grid.onItemClickListener = if (profit) ProfitGridItemClickListener(this, adapter, grid, dao)
        else ManagerGridItemClickListener(this, adapter, grid, dao)
        if (selected >= 0 && selected < options.size) {
            adapter.setSelectedIndex(selected)
            grid.setTag(R.id.tag_key_position, selected)
            // tag_key_position is what gets saved with the form, while tag_key_cf is what
            // updateSelection sums and what submitPenalty checks and sends.
            grid.setTag(R.id.tag_key_cf, options[selected].toInt())
        }
    }

    /** Keeps the form in PenaltyPrefs (back, home and recent-apps keys). */
    fun onKeyboardStateChanged() {
        // Header fields and the approver are saved under fixed keys, some of them shared with the
        // key constants of SASpecialIncentiveAddActivity.
        PenaltyPrefs.saveInt("CUSTOMERID", customerId)
        PenaltyPrefs.saveString("CUSTOMERNAME", findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text.toString())
        PenaltyPrefs.saveString(SASpecialIncentiveAddActivity.typeNameKey, findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).text.toString())
        PenaltyPrefs.saveInt(SASpecialIncentiveAddActivity.typeIdKey, incentiveItemType)
        PenaltyPrefs.saveString(SASpecialIncentiveAddActivity.approvalRyNameKey, findViewById<TextView>(R.id.sa_needSelectApplyRy1Tv).text.toString())
        PenaltyPrefs.saveInt(SASpecialIncentiveAddActivity.approvalFlagKey,
                if (approvalVisible) SASpecialIncentiveAddActivity.approvalRequiredValue else SASpecialIncentiveAddActivity.approvalNotRequiredValue)
        PenaltyPrefs.saveString("APPROVAL_RY_NAME", findViewById<TextView>(R.id.sa_applyRyTv).text.toString())
        PenaltyPrefs.saveString("NEXT_POSTITION_KEY", nextPositionKey)
        PenaltyPrefs.saveInt("NEXT_USER_ID", nextUserId)
        PenaltyPrefs.saveInt("NEXT_ORGID", nextOrgId)
        PenaltyPrefs.saveString("CUSTOMER_JL", findViewById<EditText>(R.id.sa_penaltyctjlEditTv).text.toString())
        // Each question row becomes one object carrying its group's id, name and amount lists, so
        // restoreItemList can rebuild both the group and the row. Picks are saved as grid
        // positions, or -1 when nothing is picked.
        val array = JSONArray()
        forEachRow { group, row ->
            val item = JSONObject()
            item.put("id", group.getTag(R.id.tag_key_id))
            item.put("name", group.getTag(R.id.tag_key_name))
            item.put("profitAmount", group.getTag(R.id.tag_key_cf))
            item.put("managerAmount", group.getTag(R.id.tag_key_score))
            item.put("submitMark", row.findViewById<EditText>(R.id.innerQuestionEditText).text.toString())
            item.put("profit", row.findViewById<View>(R.id.saPenaltyProfitGridView).getTag(R.id.tag_key_position) ?: -1)
            item.put("manager", row.findViewById<View>(R.id.saPenaltyManagerGridView).getTag(R.id.tag_key_position) ?: -1)
            item.put("fileNameList", JSONArray(localPaths(row)))
            array.put(item)
        }
        if (array.length() > 0) PenaltyPrefs.saveString("ITEM_LIST", array.toString())
    }

    /**
     * Collects the original paths in the row's photo grid. The loop stops before the adapter's
     * last entry, so with a count of 3 only entries 0 and 1 are read.
     */
    private fun localPaths(row: View): ArrayList<String> {
        val adapter = row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
        val paths = ArrayList<String>()
        for (m in 0 until adapter.count - 1) paths.add((adapter.getItem(m) as MediaBean).originalPath)
        return paths
    }

    /**
     * Visits every question row in screen order, group by group, passing the group view and the
     * row; with no groups it does nothing.
     */
    private fun forEachRow(action: (View, View) -> Unit) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            val questions = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
            for (k in 0 until questions.childCount) action(group, questions.getChildAt(k))
        }
    }

    private fun upload(files: ArrayList<String>) {
        // jsonObject must already be set by submitPenalty; files holds the compressed photo paths
        // and is empty when there are none.
        TaskPool.execute(SavePenaltyRequest(this, files, jsonObject.toString()))
    }

    companion object {
        /** Rebuilds the questions kept by onKeyboardStateChanged. */
        fun restoreItemList(a: SAPenaltyAddActivity) {
            // Rows were saved group by group. Each one goes through onEvent, which either makes
            // the item's group or adds a blank question to it, and that group is then the last
            // child of addLayout.
            val array = JSONArray(PenaltyPrefs.getString("ITEM_LIST"))
            val addLayout = a.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val dao = PenaltyXMDao()
                // id is required here through getInt, while the other fields fall back to defaults
                // through optString and optInt.
                dao.id = item.getInt("id")
                dao.name = item.optString("name")
                dao.profitAmount = item.optString("profitAmount")
                dao.managerAmount = item.optString("managerAmount")
                a.onEvent(dao)
                val group = addLayout.getChildAt(addLayout.childCount - 1)
                val questions = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
                // The blank question onEvent just added is the group's last row, so it is removed
                // and replaced by one that carries the saved remark, photos and picks.
                questions.removeViewAt(questions.childCount - 1)
                val paths = ArrayList<String>()
                val files = item.getJSONArray("fileNameList")
                for (k in 0 until files.length()) paths.add(files.getString(k))
                a.addQuestion(addLayout, group, questions, dao, item.optString("submitMark"), paths, item.optInt("profit", -1), item.optInt("manager", -1))
            }
        }

        /**
         * Shows the approvers in a bottom popup; ApprovalRyItemClickListener gets the same list,
         * so a tapped position maps to its entry.
         */
        fun showApprovalRy(a: SAPenaltyAddActivity, list: ArrayList<ApprovalRyListDao>) {
            val view = Tools.inflateLayout(R.layout.sa_common_bottom_wrap_view)
            val popup = ContentPopup(a, view, true)
            val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
            listView.adapter = ApprovalListAdapter(list, a)
            listView.onItemClickListener = ApprovalRyItemClickListener(a, popup, list)
        }

        fun showApprovalSelector(a: SAPenaltyAddActivity) {
            // The confirm options go to ApprovalSelectCallback.
            BottomListPopup(a, OptionConfig.OPTIONS.confirmOptions()).setListener(ApprovalSelectCallback(a))
        }

        fun showApproverDialog(a: SAPenaltyAddActivity) {
            // Posts a JSON body with customerId as a string, e.g. {"customerId":"12"}; the call
            // runs on the io scheduler and PenaltyApprovalListSubscriber receives the result on
            // the main thread.
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(hashMapOf("customerId" to a.customerId.toString())))
            ApiClient.getService().submitSafetyPenaltyCheckPositionList(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(PenaltyApprovalListSubscriber(a, a))
        }

        /** Checks each question, builds the request data and uploads it, compressing photos first. */
        fun submitPenalty(a: SAPenaltyAddActivity) {
            val json = JSONObject()
            json.put("customerId", a.customerId)
            json.put("checkTime", a.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
            json.put("checkId", a.incentiveItemType)
            json.put("customerManager", a.findViewById<EditText>(R.id.sa_penaltyctjlEditTv).text.toString())
            json.put("submitStatusBool", a.approvalVisible)
            if (a.approvalVisible) {
                json.put("nextOrgId", a.nextOrgId)
                json.put("nextPositionKey", a.nextPositionKey)
                json.put("nextUserId", a.nextUserId)
            }
            val array = JSONArray()
            val paths = ArrayList<String>()
            // Holds the scroll action of the first row that fails a check; once it is set, the
            // remaining rows are skipped, so only one toast appears.
            var failed: Runnable? = null
            a.forEachRow { _, row ->
                if (failed != null) return@forEachRow
                val edit = row.findViewById<EditText>(R.id.innerQuestionEditText)
                val profit = row.findViewById<LGridView>(R.id.saPenaltyProfitGridView)
                val manager = row.findViewById<LGridView>(R.id.saPenaltyManagerGridView)
                // The remark is trimmed first, so a remark of only spaces counts as empty.
                if (TextUtils.isEmpty(edit.text.toString().trim())) {
                    ToastUtils.getInstance().showToast(AppConfig.remarkEmptyTip)
                    // Scrolls the page so that the row's top, as measured by SelfCheckTools.topIn,
                    // comes into view.
                    failed = Runnable { a.findViewById<ScrollView>(R.id.saPenaltyScrollView).let { it.scrollTo(0, SelfCheckTools.topIn(it, row)) } }
                } else if (profit.getTag(R.id.tag_key_cf) == null) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_profit_str)
                    failed = ScrollToGridRunnable(a, profit)
                } else if (manager.getTag(R.id.tag_key_cf) == null) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_manager_str)
                    failed = ScrollToGridRunnable2(a, manager)
                } else {
                    // Only rows that pass all three checks reach here.
                    val item = JSONObject()
                    item.put("safetyPenaltyId", row.getTag(R.id.tag_key_xmid))
                    item.put("submitMark", edit.text.toString())
                    item.put("profitAmount", profit.getTag(R.id.tag_key_cf))
                    item.put("managerAmount", manager.getTag(R.id.tag_key_cf))
                    val local = a.localPaths(row)
                    val names = JSONArray()
                    // Names come from this row's 1-based position among the accepted rows and the
                    // photo's 1-based position, in the four-digit and three-digit formats; the
                    // second row's first photo is built from 2 and 1.
                    for (m in local.indices) names.put(LibConfig.fourDigitFormat.format(array.length() + 1) + "-"
                            + LibConfig.threeDigitFormat.format((m + 1).toLong()) + ".jpg")
                    item.put("fileNameList", names)
                    array.put(item)
                    // One string per row, with each local path followed by '#': two photos give
                    // "a#b#" and a row with none gives an empty string.
                    paths.add(local.joinToString("") { "$it#" })
                }
            }
            if (failed != null) {
                // The scroll is posted to the scroll view's queue instead of running inside the
                // row loop, and nothing is uploaded.
                a.findViewById<ScrollView>(R.id.saPenaltyScrollView).post(failed)
                return
            }
            json.put("itemList", array)
            a.jsonObject = json
            // With no photo in any row, the request is uploaded at once with no files. Otherwise
            // ZipUtils gets the paths and the handler, and AddHandler later uploads the list from
            // its pageCode message.
            if (SelfCheckTools.hasOnlyEmptySegments(paths)) a.upload(ArrayList()) else ZipUtils.compressImagesWithHandler(paths, a.handler)
        }

        /** Shows the sum of the amounts picked. */
        fun updateSelection(a: SAPenaltyAddActivity) {
            var profit = 0
            var manager = 0
            a.forEachRow { _, row ->
                profit += row.findViewById<View>(R.id.saPenaltyProfitGridView).getTag(R.id.tag_key_cf) as Int? ?: 0
                manager += row.findViewById<View>(R.id.saPenaltyManagerGridView).getTag(R.id.tag_key_cf) as Int? ?: 0
            }
            a.findViewById<TextView>(R.id.saPenaltyTotalTv).text = String.format(Tools.getString(R.string.sa_pen_total_str), profit, manager)
        }

        /** Numbers the item groups and counts their questions. */
        fun updateSubmitStatus(a: SAPenaltyAddActivity) {
            val addLayout = a.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            for (i in 0 until addLayout.childCount) {
                val group = addLayout.getChildAt(i)
                // Groups are numbered from 1 in layout order, and the name shows the current
                // number of question rows in parentheses.
                group.findViewById<TextView>(R.id.xmItemNumberTv).text = "${i + 1}."
                group.findViewById<TextView>(R.id.xmItemNameTv).text =
                        "${group.getTag(R.id.tag_key_name)}(${group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout).childCount}次)"
            }
        }

        /**
         * The WeakReference lets the activity be collected while a message is pending; a message
         * that arrives after that is dropped.
         */
        class AddHandler(activity: SAPenaltyAddActivity) : Handler() {
            private val ref = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                // pageCode carries the compressed paths under "files"; if the list is missing, the
                // upload goes ahead with none.
                if (msg.what == LibConfig.pageCode) ref.get()?.upload(msg.data.getStringArrayList("files") ?: ArrayList())
                if (msg.what == AppConfig.customerRequestCode) ref.get()?.showUnfinishedDialog()
            }
        }
    }
}
