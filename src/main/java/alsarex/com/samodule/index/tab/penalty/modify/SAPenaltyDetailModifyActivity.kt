/*
 * Reopens a saved penalty for editing. setData fills the shared penalty form from the
 * PenaltyDetailDao extra, grouping its questions by safetyPenaltyId, and items picked later arrive
 * through onEvent as new unsaved questions. While rows are built, the ids of saved questions and
 * the urls of saved photos are recorded in itemIdMap and itemFileIdMap. submit copies these maps,
 * strikes out everything still on screen and sends the rest as deletions. New photos are
 * compressed by ZipUtils, and ModifyHandler then uploads the request through UpdatePenaltyRequest.
 */
package alsarex.com.samodule.index.tab.penalty.modify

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
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.penalty.add.adapter.PenaltyChoiceAdapter
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyDetailDao
import alsarex.com.samodule.index.tab.penalty.detail.dao.PenaltyXmItemDao
import alsarex.com.samodule.index.tab.penalty.xm.dao.PenaltyXMDao
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile

/**
 * Edits a returned safety penalty: the report form filled from the detail, with its questions and the amounts
 * picked; removed questions and photos are sent as delItemIds / delFileIds.
 */
class SAPenaltyDetailModifyActivity : KotlinAbsBaseActivity() {
    /**
     * Canteen id from the detail (0 when absent) or from the picker result.
     */
    private var customerId = 0
    /**
     * checkId of the detail, or -1 when absent; setTypeId changes it.
     */
    private var typeId = -1
    /**
     * Decides whether submit sends the next approver fields; setData derives it from the detail.
     */
    private var approvalEnabled = false
    private var userId = 0
    private var positionKey = ""
    private var orgId = 0
    /**
     * Ids of the item groups created, each followed by '#'; unlike the add screen, an id is
     * appended only when its group is first made.
     */
    private var itemStr = ""
    /**
     * The source detail; only its id is sent back by submit.
     */
    private var detail: PenaltyDetailDao? = null
    private var jsonObject: JSONObject? = null
    /**
     * Server ids of the questions loaded from the detail, with the id string as both key and
     * value; submit sends the ones no longer on screen as delItemIds.
     */
    private val itemIdMap = HashMap<String, String>()
    /**
     * Saved photos keyed by their url string; those whose url is no longer in any grid at submit
     * time become delFileIds.
     */
    private val itemFileIdMap = HashMap<String, SubmitFile>()
    private val handler = ModifyHandler(this)

    override val layoutID: Int
        get() = R.layout.sa_activity_penalty_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_penalty_list_str)
        EventBusUtils.register(this)
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).setOnClickListener(OpenCenterListClickListener(this))
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setOnClickListener(OpenDatePickerListener(this))
        findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).setOnClickListener(OpenLcxzPickerListener(this))
        findViewById<TextView>(R.id.sa_needSelectApplyRy1Tv).setOnClickListener(DelegateClickListener(this))
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(ValidateClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(OpenJcxmListClickListener(this))
        findViewById<RoundCornerButton>(R.id.saPenaltyAddBtn).setOnClickListener(SubmitClickListener(this))
        // The detail extra must be a PenaltyDetailDao; every field on screen is filled from it
        // before any user input.
        setData(intent.getSerializableExtra(AppConfig.detailKey) as PenaltyDetailDao)
    }

    private fun setData(dao: PenaltyDetailDao) {
        detail = dao
        customerId = dao.customerId ?: 0
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = dao.customerName
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text = DateUtils.formatDate(dao.checkTime)
        typeId = dao.checkId ?: -1
        findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).text = dao.checkDept
        // Approval counts as enabled only when the detail has a non-zero nextOrgId, a non-zero
        // nextUserId and a non-empty nextPositionKey.
        approvalEnabled = !(dao.nextOrgId == 0 || TextUtils.isEmpty(dao.nextPositionKey) || dao.nextUserId == 0)
        if (approvalEnabled) {
            // The approver values are taken from the detail's audit fields.
            userId = dao.auditUserId
            orgId = dao.auditOrgId
            positionKey = dao.auditPositionKey
            // confirmOptions index 1 is shown when approval is enabled and index 0 otherwise; the
            // approval layout is made visible only in the enabled case.
            findViewById<TextView>(R.id.sa_needSelectApplyRy1Tv).text = OptionConfig.OPTIONS.confirmOptions()[1]
            findViewById<View>(R.id.approvallayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sa_applyRyTv).text = dao.auditUserName
        } else {
            findViewById<TextView>(R.id.sa_needSelectApplyRy1Tv).text = OptionConfig.OPTIONS.confirmOptions()[0]
        }
        findViewById<EditText>(R.id.sa_penaltyctjlEditTv).setText(dao.customerManager)
        // Questions are added in the order the detail lists them; a missing list leaves the form
        // without rows.
        dao.itemModelList?.forEach { addItem(it) }
    }

    /** Puts the question into the group of its item, making the group when it is the first one. */
    private fun addItem(dao: PenaltyXmItemDao) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            // The group tags and safetyPenaltyId are both boxed ids, compared with equals through
            // ==.
            if (group.getTag(R.id.tag_key_id) == dao.safetyPenaltyId) {
                addWtView(addLayout, group, group.findViewById(R.id.xmItemQuestionLayout), dao)
                return
            }
        }
        itemStr = itemStr + dao.safetyPenaltyId + "#"
        val group = Tools.inflateLayout(R.layout.sa_view_penalty_add_xm)
        group.setTag(R.id.tag_key_id, dao.safetyPenaltyId)
        // Unlike the add screen, groups here carry no amount lists; each row takes its own from
        // its PenaltyXmItemDao.
        group.setTag(R.id.tag_key_name, dao.safetyPenaltyName)
        val questionLayout = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
        group.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(AddRowClickListener(this, dao, group, questionLayout))
        addLayout.addView(group)
        addWtView(addLayout, group, questionLayout, dao)
    }

    @Subscribe
    fun onEvent(dao: PenaltyXMDao) {
        // A newly picked item becomes a question with no id and no picked amounts: it is not
        // recorded in itemIdMap, nothing is preselected, and submit sends it without an id.
        val item = PenaltyXmItemDao()
        item.safetyPenaltyId = dao.id
        item.safetyPenaltyName = dao.name
        item.aProfitAmount = dao.profitAmount
        item.aManagerAmount = dao.managerAmount
        addItem(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1002 with data sets the canteen name and id; a missing id extra gives 0.
        if (requestCode == 1002 && data != null) {
            findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * The setters and getters below let other classes read and change the private form state;
     * getSelectedType returns customerId.
     */
    fun setUserId(id: Int) {
        userId = id
    }

    fun setPositionKey(key: String) {
        positionKey = key
    }

    fun setOrgId(id: Int) {
        orgId = id
    }

    fun getApproverId(): Int = userId

    fun getOrgSelectId(): Int = orgId

    fun getSelectedType(): Int = customerId

    fun getItemStr(): String = itemStr

    fun setApprovalEnabled(enabled: Boolean) {
        approvalEnabled = enabled
    }

    fun setTypeId(id: Int) {
        typeId = id
    }

    /** Adds one question row of the item to the group groupView, with the saved amounts picked. */
    fun addWtView(addLayout: LinearLayout, groupView: View, questionLayout: LinearLayout, dao: PenaltyXmItemDao) {
        val row = Tools.inflateLayout(R.layout.sa_view_penalty_add_wt)
        row.setTag(R.id.tag_key_xmid, dao.safetyPenaltyId)
        // Only saved questions have an id; the row is tagged with it as a string, so submit can
        // send it and strike it from the deletion set.
        if (dao.id != null) {
            itemIdMap[dao.id.toString()] = dao.id.toString()
            row.setTag(R.id.tag_key_id, dao.id.toString())
        }
        row.findViewById<ImageView>(R.id.innerQuestionDeleteImageV)
                .setOnClickListener(RemoveRowClickListener(this, questionLayout, row, addLayout, groupView))
        row.findViewById<EditText>(R.id.innerQuestionEditText).setText(dao.submitMark ?: "")
        val files = dao.submitFiles
        // Every saved photo that has a url is recorded, so submit can tell which ones were
        // removed.
        files?.forEach { if (it.url != null) itemFileIdMap[it.url.toString()] = it }
        row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter = ImageGirdViewAdapter(
                if (files == null) OptionConfig.OPTIONS.emptyMediaList() else OptionConfig.OPTIONS.submitFilesToMedia(files), this)
        val profit = row.findViewById<LGridView>(R.id.saPenaltyProfitGridView)
        // The a-prefixed field is the option list and the plain field is the saved pick; the click
        // listeners get the adapter and the grid so they can change the pick.
        val profitAdapter = bindChoice(profit, dao.aProfitAmount, dao.profitAmount)
        profit.onItemClickListener = ProfitGridItemClickListener(this, profitAdapter, profit, dao)
        val manager = row.findViewById<LGridView>(R.id.saPenaltyManagerGridView)
        val managerAdapter = bindChoice(manager, dao.aManagerAmount, dao.managerAmount)
        manager.onItemClickListener = ManagerGridItemClickListener(this, managerAdapter, manager, dao)
        questionLayout.addView(row)
        // Totals and group labels are refreshed after every row is added.
        refreshAmounts(this)
        updateRowNumbers(this)
    }

    /**
     * Finds the saved pick by its text in the option list. A pick of "20" in "10,20,50" gives
     * index 1, tag_key_position 1 and tag_key_cf 20. A value not in the list, such as "30", leaves
     * the grid unpicked, so submit asks for a pick.
     */
    private fun bindChoice(grid: LGridView, amounts: String?, picked: String?): PenaltyChoiceAdapter {
        val options = (amounts ?: "").split(",").toTypedArray()
        val adapter = PenaltyChoiceAdapter(options, this)
        grid.adapter = adapter
        val selected = options.indexOf(picked ?: "")
        if (selected >= 0) {
            adapter.setSelectedIndex(selected)
            grid.setTag(R.id.tag_key_position, selected)
            grid.setTag(R.id.tag_key_cf, options[selected].toInt())
        }
        return adapter
    }

    private fun upload(files: ArrayList<String>) {
        // jsonObject is set by submit before this runs; files are the compressed paths of new
        // photos only.
        TaskPool.execute(UpdatePenaltyRequest(this, files, jsonObject.toString()))
    }

    /**
     * Visits every question row in screen order, passing its group view.
     */
    private fun forEachRow(action: (View, View) -> Unit) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            val questions = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
            for (k in 0 until questions.childCount) action(group, questions.getChildAt(k))
        }
    }

    companion object {
        /** Asks whether the form needs approval. */
        fun openDelegate(a: SAPenaltyDetailModifyActivity) {
            // Bottom popup listing confirmOptions; ApprovalTypeSelectListener receives the tap
            // together with the popup.
            val view = Tools.inflateLayout(R.layout.sa_common_bottom_wrap_view)
            val popup = ContentPopup(a, view, true)
            val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
            listView.adapter = StringListAdapter(OptionConfig.OPTIONS.confirmOptions(), a)
            listView.onItemClickListener = ApprovalTypeSelectListener(a, popup)
        }

        /** Shows the sum of the amounts picked. */
        fun refreshAmounts(a: SAPenaltyDetailModifyActivity) {
            var profit = 0
            var manager = 0
            a.forEachRow { _, row ->
                profit += row.findViewById<View>(R.id.saPenaltyProfitGridView).getTag(R.id.tag_key_cf) as Int? ?: 0
                manager += row.findViewById<View>(R.id.saPenaltyManagerGridView).getTag(R.id.tag_key_cf) as Int? ?: 0
            }
            a.findViewById<TextView>(R.id.saPenaltyTotalTv).text = String.format(Tools.getString(R.string.sa_pen_total_str), profit, manager)
        }

        /** Numbers the item groups and counts their questions. */
        fun updateRowNumbers(a: SAPenaltyDetailModifyActivity) {
            val addLayout = a.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            for (i in 0 until addLayout.childCount) {
                val group = addLayout.getChildAt(i)
                // Groups are numbered from 1 in layout order, and the name shows how many question
                // rows the group holds.
                group.findViewById<TextView>(R.id.xmItemNumberTv).text = "${i + 1}."
                group.findViewById<TextView>(R.id.xmItemNameTv).text =
                        "${group.getTag(R.id.tag_key_name)}(${group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout).childCount}次)"
            }
        }

        fun showApprovalList(a: SAPenaltyDetailModifyActivity, list: ArrayList<ApprovalRyListDao>) {
            // Approver popup; ApprovalRySelectListener gets the same list, so a tapped position
            // maps to its entry.
            val view = Tools.inflateLayout(R.layout.sa_common_bottom_wrap_view)
            val popup = ContentPopup(a, view, true)
            val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
            listView.adapter = ApprovalListAdapter(list, a)
            listView.onItemClickListener = ApprovalRySelectListener(a, popup, list)
        }

        /** Loads the approvers of the chosen canteen. */
        fun validate(a: SAPenaltyDetailModifyActivity) {
            // The body is JSON with customerId as a string, e.g. {"customerId":"12"}; the request
            // runs on the io scheduler and ApprovalRyCallback gets the answer on the main thread.
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(hashMapOf("customerId" to a.customerId.toString())))
            ApiClient.getService().submitSafetyPenaltyCheckPositionList(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ApprovalRyCallback(a, a))
        }

        /** Checks each question, builds the update data and uploads it, compressing new photos first. */
        fun submit(a: SAPenaltyDetailModifyActivity) {
            val json = JSONObject()
            // id ties the update to the detail being edited.
            json.put("id", a.detail?.id)
            json.put("customerId", a.customerId)
            json.put("checkTime", a.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
            json.put("checkId", a.typeId)
            json.put("customerManager", a.findViewById<EditText>(R.id.sa_penaltyctjlEditTv).text.toString())
            json.put("submitStatusBool", a.approvalEnabled)
            if (a.approvalEnabled) {
                json.put("nextOrgId", a.orgId)
                json.put("nextPositionKey", a.positionKey)
                json.put("nextUserId", a.userId)
            }
            // These are copies, so a submit that stops on a failed check, or is repeated, still
            // starts from every saved id and photo; whatever is left after the row loop is what
            // was removed.
            val itemIds = HashMap(a.itemIdMap)
            val fileIds = HashMap(a.itemFileIdMap)
            val array = JSONArray()
            val paths = ArrayList<String>()
            // Set by the first row that fails a check; later rows are then skipped and nothing is
            // sent.
            var failed: Runnable? = null
            a.forEachRow { _, row ->
                if (failed != null) return@forEachRow
                val edit = row.findViewById<EditText>(R.id.innerQuestionEditText)
                val profit = row.findViewById<LGridView>(R.id.saPenaltyProfitGridView)
                val manager = row.findViewById<LGridView>(R.id.saPenaltyManagerGridView)
                // The remark is trimmed first, so a remark of only spaces fails.
                if (TextUtils.isEmpty(edit.text.toString().trim())) {
                    ToastUtils.getInstance().showToast(AppConfig.remarkEmptyTip)
                    failed = ScrollToInputRunnable(a, row)
                    return@forEachRow
                }
                if (profit.getTag(R.id.tag_key_cf) == null) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_profit_str)
                    failed = ScrollToGridRunnable(a, profit)
                    return@forEachRow
                }
                if (manager.getTag(R.id.tag_key_cf) == null) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_manager_str)
                    failed = ScrollToGridCopyRunnable(a, manager)
                    return@forEachRow
                }
                val item = JSONObject()
                // Saved rows send their id and are struck from the deletion set; new rows have no
                // such tag and go without an id.
                row.getTag(R.id.tag_key_id)?.let {
                    item.put("id", it)
                    itemIds.remove(it.toString())
                }
                item.put("safetyPenaltyId", row.getTag(R.id.tag_key_xmid))
                item.put("submitMark", edit.text.toString())
                item.put("profitAmount", profit.getTag(R.id.tag_key_cf))
                item.put("managerAmount", manager.getTag(R.id.tag_key_cf))
                val adapter = row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
                val names = JSONArray()
                var content = ""
                // Every entry except the adapter's last is read. Server photos, whose path starts
                // with http, get no new file name and add an empty segment, so segments stay
                // aligned with photo positions. For example, [server url, local a] gives content
                // "#a#" and one name built from this row's number and photo number 2.
                for (m in 0 until adapter.count - 1) {
                    val url = (adapter.getItem(m) as MediaBean).originalPath
                    if (!url.startsWith("http")) {
                        names.put(LibConfig.fourDigitFormat.format(array.length() + 1) + "-" + LibConfig.threeDigitFormat.format(m + 1L) + ".jpg")
                        content = "$content$url#"
                    } else {
                        content = "$content#"
                    }
                    // Removing every url on screen leaves in fileIds only the saved photos the
                    // user took out; removing a local path changes nothing.
                    fileIds.remove(url)
                }
                item.put("fileNameList", names)
                array.put(item)
                paths.add(content)
            }
            if (failed != null) {
                // The scroll is posted to the scroll view's queue, and the method returns before
                // the request is built.
                a.findViewById<ScrollView>(R.id.saPenaltyScrollView).post(failed)
                return
            }
            json.put("itemList", array)
            // The deletions are what remains of the two copies after the row loop; e.g. a detail
            // with questions 7 and 9 whose row 9 was removed sends 9 in delItemIds.
            json.put("delFileIds", SelfCheckTools.getSubmitFileIds(fileIds))
            json.put("delItemIds", SelfCheckTools.keysToJsonArray(itemIds))
            a.jsonObject = json
            // With no new photo in any row, the request goes out at once with no files. Otherwise
            // ZipUtils compresses the paths and ModifyHandler uploads them from its pageCode
            // message.
            if (SelfCheckTools.hasOnlyEmptySegments(paths)) a.upload(ArrayList()) else ZipUtils.compressImagesWithHandler(paths, a.handler)
        }

        class ModifyHandler(activity: SAPenaltyDetailModifyActivity) : Handler() {
            /**
             * Held weakly, so a pending compression result does not keep a closed activity alive;
             * such a result is then dropped.
             */
            private val ref = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                // Compressed paths arrive under "files"; if the list is missing, the upload goes
                // ahead with none.
                if (msg.what == LibConfig.pageCode) ref.get()?.upload(msg.data.getStringArrayList("files") ?: ArrayList())
            }
        }
    }
}
