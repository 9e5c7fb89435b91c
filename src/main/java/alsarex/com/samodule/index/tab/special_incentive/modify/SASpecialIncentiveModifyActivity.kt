/*
 * Loads an IncentiveDetailDao from the intent into the shared add-incentive layout, groups its
 * questions by specialPenaltyId, and lets the user add, edit and remove questions before sending
 * an update. Rows from the server carry their id in a view tag and in itemIdMap, and their photo
 * URLs in itemFileIdMap. saveData removes whatever is still on screen from copies of these maps,
 * so what remains becomes the delete lists. New items arrive over EventBus from the item search
 * page. saveData either uploads at once or hands local photo paths to ZipUtils, and handler later
 * calls upload with the jsonObject stored in between.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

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
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.util.ZipUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.BottomListPopup
import com.xy.commonlib.views.popup.ContentPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveDetailDao
import alsarex.com.samodule.index.tab.special_incentive.detail.dao.IncentiveXmItemDao
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

/**
 * Edits a returned special incentive: the add form filled from the detail, with its questions; removed questions
 * and photos are sent as delItemIds / delFileIds.
 */
class SASpecialIncentiveModifyActivity : KotlinAbsBaseActivity() {
    /**
     * The approver for the update. userId, orgId and positionKey are filled from the detail's
     * audit fields and are sent as nextUserId, nextOrgId and nextPositionKey only while
     * needApproval is true. On the JVM the accessors of userId are named getApprovalUserId and
     * setApprovalUserId.
     */
    @get:JvmName("getApprovalUserId") @set:JvmName("setApprovalUserId")
    var userId = 0
    var positionKey = ""
    var orgId = 0
    /**
     * Canteen id sent as customerId. It is taken from the detail (0 when absent) and replaced by a
     * request 1002 result.
     */
    private var customerId = 0
    /**
     * Sent as checkId; -1 when the detail has no checkId and nothing was picked.
     */
    private var departmentId = -1
    /**
     * Index into OptionConfig.OPTIONS.confirmOptions() that is sent as lastOne; -1 while none is
     * chosen.
     */
    private var downToFirst = -1
    private var needApproval = false
    private var detail: IncentiveDetailDao? = null
    /**
     * Request body built by saveData and read by upload, which may run later from handler once the
     * photos are compressed.
     */
    private var jsonObject: JSONObject? = null
    /**
     * Ids of the questions loaded from the detail, with key and value both the id string. saveData
     * removes the ids of rows still present from a copy, and the rest go out as delItemIds: if 5
     * and 7 were loaded and row 7 is removed, delItemIds holds 7.
     */
    private val itemIdMap = HashMap<String, String>()
    /**
     * Photos loaded from the detail, keyed by URL. saveData removes every URL still shown in a
     * grid from a copy, and the SubmitFile entries left over are turned into delFileIds.
     */
    private val itemFileIdMap = HashMap<String, SubmitFile>()
    /**
     * Receives the compressed file list and calls upload; it holds the activity only through a
     * weak reference.
     */
    private val handler = ModifyHandler(this)

    override val layoutID: Int
        get() = R.layout.sa_pen_activity_incentive_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_special_incentive_str)
        EventBusUtils.register(this)
        findViewById<TextView>(R.id.sa_incentive_add_jcdjTv).setOnClickListener(OpenSideCenterListClickListener(this))
        findViewById<TextView>(R.id.sa_inventive_add_dateTv).setOnClickListener(DatePickerClickListener(this))
        findViewById<TextView>(R.id.sa_incentive_add_bmTv).setOnClickListener(TypeSelectClickListener(this))
        findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv).setOnClickListener(DownToFirstClickListener(this))
        findViewById<TextView>(R.id.sa_needSelectApplyRyTv).setOnClickListener(SubmitClickListener(this))
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(CheckApplyCountClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(XmListClickListener(this))
        findViewById<RoundCornerButton>(R.id.saIncentiveAddBtn).setOnClickListener(SubmitValidationClickListener(this))
        // The intent must carry an IncentiveDetailDao under detailKey; if the extra is missing,
        // the non-null cast throws.
        setData(intent.getSerializableExtra(AppConfig.detailKey) as IncentiveDetailDao)
    }

    private fun setData(dao: IncentiveDetailDao) {
        detail = dao
        customerId = dao.customerId ?: 0
        findViewById<TextView>(R.id.sa_incentive_add_jcdjTv).text = dao.customerName
        findViewById<TextView>(R.id.sa_inventive_add_dateTv).text = DateUtils.formatDate(dao.checkTime)
        departmentId = dao.checkId ?: -1
        findViewById<TextView>(R.id.sa_incentive_add_bmTv).text = dao.checkDept
        // lastOne is applied only when present and is used as an index into confirmOptions(), so
        // it must be in range.
        dao.lastOne?.let {
            downToFirst = it
            findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv).text = OptionConfig.OPTIONS.confirmOptions()[it]
        }
        // Approval counts as needed only when all three next fields are set. For example,
        // nextOrgId 3, an empty nextPositionKey and nextUserId 9 give false.
        needApproval = !(dao.nextOrgId == 0 || TextUtils.isEmpty(dao.nextPositionKey) || dao.nextUserId == 0)
        if (needApproval) {
            // The approver shown here, and later sent, comes from the audit fields, not from the
            // next fields tested above.
            userId = dao.auditUserId
            orgId = dao.auditOrgId
            positionKey = dao.auditPositionKey
            findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text = OptionConfig.OPTIONS.confirmOptions()[1]
            findViewById<View>(R.id.specialApprovallayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sa_applyRyTv).text = dao.auditUserName
        } else {
            findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text = OptionConfig.OPTIONS.confirmOptions()[0]
        }
        findViewById<EditText>(R.id.sa_specialctjlEditTv).setText(dao.customerManager)
        // Each question goes through addItem, so questions with the same specialPenaltyId share
        // one group, and groups are ordered by first appearance.
        dao.itemModelList?.forEach { addItem(it) }
        // addXmView already refreshes the summary for each row; this call also draws it when the
        // detail has no questions.
        refreshSummary()
    }

    /** Puts the question into the group of its item, making the group when it is the first one. */
    private fun addItem(dao: IncentiveXmItemDao) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            // Tags are compared with equals, so boxed ids of equal value match.
            if (group.getTag(R.id.tag_key_id) == dao.specialPenaltyId) {
                addXmView(addLayout, group, group.findViewById(R.id.xmItemQuestionLayout), dao)
                return
            }
        }
        val group = Tools.inflateLayout(R.layout.sa_view_penalty_add_xm)
        group.setTag(R.id.tag_key_id, dao.specialPenaltyId)
        group.setTag(R.id.tag_key_name, dao.specialPenaltyName)
        val questionLayout = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
        // The group's add button makes another empty row of the item this group was created from.
        group.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(AddXmItemClickListener(this, dao, group, questionLayout))
        addLayout.addView(group)
        addXmView(addLayout, group, questionLayout, dao)
    }

    /**
     * Receives an item picked on the search page. The new question has no id, so it is not in
     * itemIdMap and is sent without one.
     */
    @Subscribe
    fun onEvent(dao: IncentiveXmDao) {
        val item = IncentiveXmItemDao()
        item.specialPenaltyId = dao.id
        item.specialPenaltyName = dao.name
        addItem(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and non-null data are checked; a missing customer id becomes 0.
        if (requestCode == 1002 && data != null) {
            findViewById<TextView>(R.id.sa_incentive_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    fun getSubmitType(): Int = customerId

    fun setDepartmentId(id: Int) {
        departmentId = id
    }

    fun getDepartmentId(): Int = departmentId

    fun setDownToFirstIndex(index: Int) {
        downToFirst = index
    }

    fun setNeedApproval(need: Boolean) {
        needApproval = need
    }

    fun getNeedApproval(): Boolean = needApproval

    fun getApprovalId(): Int = userId

    /**
     * Asks the server for the approvers of customerId, sent as a string (12 becomes
     * {"customerId":"12"}). ApprovalListSubscriber receives the result on the main thread.
     */
    fun showApprovalPicker() {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(hashMapOf("customerId" to customerId.toString())))
        ApiClient.getService().submitSpecialCheckPositionList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ApprovalListSubscriber(this, this))
    }

    fun showApprovalList(list: ArrayList<ApprovalRyListDao>) {
        val view = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
        val popup = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        // The adapter and the click listener share one list, so a tapped position refers to the
        // entry that is shown.
        listView.adapter = ApprovalListAdapter(list, this)
        listView.onItemClickListener = RyItemClickListener(this, popup, list)
    }

    /** Asks whether the form needs approval. */
    fun showNeedApplyRySelector() {
        BottomListPopup(this, OptionConfig.OPTIONS.confirmOptions()).setListener(ApprovalSelectListener(this))
    }

    /** Adds one question row of the item to the group xmView. */
    fun addXmView(addLayout: LinearLayout, xmView: View, questionLayout: LinearLayout, dao: IncentiveXmItemDao) {
        val row = Tools.inflateLayout(R.layout.sa_pen_view_incentive_wt)
        // saveData reads tag_key_xmid as specialPenaltyId. tag_key_id is set only for rows from
        // the server, and its presence marks a row as existing.
        row.setTag(R.id.tag_key_xmid, dao.specialPenaltyId)
        if (dao.id != null) {
            itemIdMap[dao.id.toString()] = dao.id.toString()
            row.setTag(R.id.tag_key_id, dao.id.toString())
        }
        row.findViewById<ImageView>(R.id.innerQuestionDeleteImageV)
                .setOnClickListener(RemoveItemClickListener(this, questionLayout, row, addLayout, xmView))
        row.findViewById<EditText>(R.id.innerQuestionEditText).setText(dao.submitMark ?: "")
        val files = dao.submitFiles
        // Loaded photos without a URL are not recorded, so they can never appear in delFileIds.
        files?.forEach { if (it.url != null) itemFileIdMap[it.url.toString()] = it }
        row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter = ImageGirdViewAdapter(
                if (files == null) OptionConfig.OPTIONS.emptyMediaList() else OptionConfig.OPTIONS.submitFilesToMedia(files), this)
        val score = row.findViewById<EditText>(R.id.saIncentiveKcfEditText)
        score.setText(dao.score ?: "")
        score.addTextChangedListener(InputTextWatcher(this))
        questionLayout.addView(row)
        // Both the total and the group labels are redrawn after every added row.
        refreshSummary()
        refreshItemOrder()
    }

    /** Shows the number of questions and the sum of their scores. */
    fun refreshSummary() {
        var count = 0
        var total = 0.0
        // Empty or non-numeric scores count as 0.0. Scores "2", "" and "1.5" give 3 questions and
        // a total of 3.5.
        forEachRow { _, row ->
            count++
            total += row.findViewById<EditText>(R.id.saIncentiveKcfEditText).text.toString().toDoubleOrNull() ?: 0.0
        }
        findViewById<TextView>(R.id.saIncentiveTotalTv).text = String.format(Tools.getString(R.string.sa_pen_score_total_str), count, total.toString())
    }

    /** Numbers the item groups and counts their questions. */
    fun refreshItemOrder() {
        val addLayout = findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            group.findViewById<TextView>(R.id.xmItemNumberTv).text = "${i + 1}."
            // The count is the number of question rows currently in the group.
            group.findViewById<TextView>(R.id.xmItemNameTv).text =
                    "${group.getTag(R.id.tag_key_name)}(${group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout).childCount}次)"
        }
    }

    /** Checks each question, builds the update data and uploads it, compressing new photos first. */
    fun saveData() {
        val json = JSONObject()
        json.put("id", detail?.id)
        json.put("customerId", customerId)
        json.put("checkTime", findViewById<TextView>(R.id.sa_inventive_add_dateTv).text.toString())
        json.put("checkId", departmentId)
        json.put("lastOne", downToFirst)
        json.put("customerManager", findViewById<EditText>(R.id.sa_specialctjlEditTv).text.toString())
        json.put("submitStatusBool", needApproval)
        if (needApproval) {
            json.put("nextOrgId", orgId)
            json.put("nextPositionKey", positionKey)
            json.put("nextUserId", userId)
        }
        // The copies are edited so that a failed validation leaves itemIdMap and itemFileIdMap
        // intact for the next try.
        val itemIds = HashMap(itemIdMap)
        val fileIds = HashMap(itemFileIdMap)
        val array = JSONArray()
        val paths = ArrayList<String>()
        // Holds the scroll action for the first invalid row. Once it is set, the remaining rows
        // are skipped and nothing is sent.
        var failed: Runnable? = null
        forEachRow { _, row ->
            if (failed != null) return@forEachRow
            val edit = row.findViewById<EditText>(R.id.innerQuestionEditText)
            val score = row.findViewById<EditText>(R.id.saIncentiveKcfEditText)
            if (TextUtils.isEmpty(edit.text.toString().trim())) {
                ToastUtils.getInstance().showToast(AppConfig.remarkEmptyTip)
                failed = ScrollToInnerQuestionRunnable(this, row)
                return@forEachRow
            }
            // The score must parse as a double, just as the remark above must have text after
            // trimming.
            if (score.text.toString().toDoubleOrNull() == null) {
                ToastUtils.getInstance().showToast(R.string.sa_pen_input_score_str)
                failed = ScrollToKcfEditRunnable(this, row)
                return@forEachRow
            }
            val item = JSONObject()
            // An existing row keeps its id and is taken off the delete list.
            row.getTag(R.id.tag_key_id)?.let {
                item.put("id", it)
                itemIds.remove(it.toString())
            }
            item.put("specialPenaltyId", row.getTag(R.id.tag_key_xmid))
            item.put("submitMark", edit.text.toString())
            item.put("score", score.text.toString())
            val adapter = row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
            val names = JSONArray()
            var content = ""
            // Every grid entry but the last is read as a MediaBean. A path not starting with http
            // gets a name built from the item's position among the valid items so far
            // (array.length() + 1) and the entry index m + 1; a URL adds an empty segment. The
            // index counts URLs too: if the first item's grid holds a URL and then a local photo,
            // the local one is named with 1 and 2.
            for (m in 0 until adapter.count - 1) {
                val url = (adapter.getItem(m) as MediaBean).originalPath
                if (!url.startsWith("http")) {
                    names.put(LibConfig.fourDigitFormat.format(array.length() + 1) + "-" + LibConfig.threeDigitFormat.format(m + 1L) + ".jpg")
                    content = "$content$url#"
                } else {
                    content = "$content#"
                }
                // Every shown path is removed from the copy, so only photos taken off the grid
                // remain as deletions.
                fileIds.remove(url)
            }
            item.put("fileNameList", names)
            array.put(item)
            // Adds one segment string per item, with each local path followed by #: a URL followed
            // by local b gives "#b#".
            paths.add(content)
        }
        if (failed != null) {
            // Posting runs the scroll on the view's message queue rather than inside the loop.
            findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView).post(failed)
            return
        }
        json.put("itemList", array)
        json.put("delFileIds", SelfCheckTools.getSubmitFileIds(fileIds))
        json.put("delItemIds", SelfCheckTools.keysToJsonArray(itemIds))
        jsonObject = json
        // If SelfCheckTools.hasOnlyEmptySegments holds for paths, upload runs now with no files.
        // Otherwise ZipUtils compresses the paths and handler later calls upload with the result.
        if (SelfCheckTools.hasOnlyEmptySegments(paths)) upload(ArrayList()) else ZipUtils.compressImagesWithHandler(paths, handler)
    }

    private fun upload(files: ArrayList<String>) {
        TaskPool.execute(UpdateIncentiveRequest(this, files, jsonObject.toString()))
    }

    /**
     * Calls action with the group and the row for every question row, groups in order and rows in
     * order within each group. saveData's file numbering and refreshSummary follow this order.
     */
    private fun forEachRow(action: (View, View) -> Unit) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            val questions = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
            for (k in 0 until questions.childCount) action(group, questions.getChildAt(k))
        }
    }

    companion object {
        class ModifyHandler(activity: SASpecialIncentiveModifyActivity) : Handler() {
            private val ref = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                // Only pageCode messages are handled. A missing files list uploads with no files,
                // and nothing happens once the activity is gone.
                if (msg.what == LibConfig.pageCode) ref.get()?.upload(msg.data.getStringArrayList("files") ?: ArrayList())
            }
        }
    }
}
