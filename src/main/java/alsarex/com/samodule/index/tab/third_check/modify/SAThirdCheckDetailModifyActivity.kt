/*
 * Fills an editable form from the ThirdCheckDetailDao extra. Header fields and the next approver
 * come straight from the detail. Questions sit in project group views, which hold standard views,
 * which hold question views, all tagged with ids, names and scores; every added question reruns
 * refreshScore and refreshIds. Saved question ids and photo urls are kept in maps. submitUpdate
 * walks the views, and any id or url no longer shown is sent for deletion. The JSON is stored in
 * jsonObject before upload runs, either at once or after ModifyHandler gets the compressed photo
 * files.
 */
package alsarex.com.samodule.index.tab.third_check.modify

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
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao

/**
 * Edits a returned third-party check: the report form filled from the detail, with its standards and questions;
 * removed questions and photos are sent as delItemIds / delFileIds.
 */
class SAThirdCheckDetailModifyActivity : KotlinAbsBaseActivity() {
    /**
     * Standard ids on the form, each followed by '#', e.g. "12#15#"; onEvent and addItem append to
     * it.
     */
    var itemStr = ""
    /**
     * Java callers see getApprovalUserId/setApprovalUserId; this value, orgId and positionKey are
     * sent as nextUserId, nextOrgId and nextPositionKey.
     */
    @get:JvmName("getApprovalUserId") @set:JvmName("setApprovalUserId")
    var userId = 0
    var positionKey = ""
    var orgId = 0
    private var customerId = 0
    /**
     * -1 until the detail or goWithCode sets a mode; it is sent as checkType unchanged.
     */
    private var checkType = -1
    private var round = 0
    private var detail: ThirdCheckDetailDao? = null
    private var jsonObject: JSONObject? = null
    /**
     * Ids of saved questions, key equal to value; submitUpdate copies it, and what is left in the
     * copy is sent as delItemIds.
     */
    private val itemIdMap = HashMap<String, String>()
    /**
     * Saved photos keyed by url; urls still in a grid at submit are struck from a copy, and the
     * rest go out as delFileIds.
     */
    private val itemFileIdMap = HashMap<String, SubmitFile>()
    /**
     * Gets the compressed photo list after submitUpdate hands paths to ZipUtils.
     */
    private val handler = ModifyHandler(this)

    override val layoutID: Int
        get() = R.layout.sa_pen_activity_thirdcheck_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_thirdcheck_list_str)
        EventBusUtils.register(this)
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).setOnClickListener(OpenCenterSearchListener(this))
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setOnClickListener(DatePickerClickListener(this))
        findViewById<TextView>(R.id.sa_thirdcheck_add_jcfsTv).setOnClickListener(InspectionMethodClickListener(this))
        findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).setOnClickListener(LevelClickListener(this))
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(ApproverCheckClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(InspectionItemListClickListener(this))
        findViewById<RoundCornerButton>(R.id.saThirdCheckAddBtn).setOnClickListener(SubmitClickListener(this))
        val dao = intent.getSerializableExtra(AppConfig.detailKey) as ThirdCheckDetailDao
        detail = dao
        // Falls back to 0 when the detail has no customer; showApproverList sends this id.
        customerId = dao.customerId ?: 0
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = dao.customerName
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text = DateUtils.formatDate(dao.checkTime)
        dao.checkType?.let {
            checkType = it
            // checkType is used as an index into the inspection type names, so it must lie within
            // that list.
            findViewById<TextView>(R.id.sa_thirdcheck_add_jcfsTv).text = OptionConfig.OPTIONS.inspectionTypeNames()[it]
        }
        dao.round?.let {
            round = it
            findViewById<TextView>(R.id.sa_thirdcheck_add_lcxzTv).text = it.toString()
        }
        // The detail's auditor stays the next approver unless another one is picked.
        userId = dao.auditUserId
        orgId = dao.auditOrgId
        positionKey = dao.auditPositionKey
        findViewById<TextView>(R.id.sa_applyRyTv).text = dao.auditUserName
        findViewById<EditText>(R.id.sa_ctjlEditTv).setText(dao.customerManager)
        // Posted to the main looper, so the loading runs after onCreate has returned.
        Handler().post(LoadClassifyRunnable(this, dao))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 with data is read, so a cancelled pick keeps the customer;
        // showApproverList later sends the new customerId.
        if (requestCode == 1001 && data != null) {
            findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
            findViewById<EditText>(R.id.sa_ctjlEditTv).setText(data.getStringExtra(AppConfig.customerManagerNameKey))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    fun getApproverCount(): Int = customerId

    /** Sets the check mode picked (0 巡检, 1 考核). */
    fun goWithCode(i: Int) {
        checkType = i
    }

    fun setLevel(i: Int) {
        round = i
    }

    fun setClassifyList(list: ArrayList<Item>) {
        list.forEach { addItem(it) }
    }

    @Subscribe
    fun onEvent(itemX: ItemX) {
        // Appended before addItem, so its contains check finds the id and does not add it again.
        itemStr = itemStr + itemX.id + "#"
        val item = Item()
        // A null id marks a new question: addWtView keeps it out of itemIdMap, and submit sends it
        // without an id.
        item.id = null
        item.checkClassifyItemId = itemX.id
        item.name = itemX.name
        item.pid = itemX.pid
        item.pname = itemX.pname
        item.score = itemX.score
        addItem(item)
    }

    /** Puts the question into its project group and standard view, making them when they are the first. */
    private fun addItem(item: Item) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        var found: View? = null
        for (i in 0 until addLayout.childCount) {
            // Groups are matched by the pid tag set when the group was created.
            if (addLayout.getChildAt(i).getTag(R.id.tag_key_id) == item.pid) found = addLayout.getChildAt(i)
        }
        // The first question of a project creates its group, tagged with pid and pname for
        // refreshIds.
        val xmView = found ?: Tools.inflateLayout(R.layout.view_addxm_item).also {
            it.setTag(R.id.tag_key_id, item.pid)
            it.setTag(R.id.tag_key_name, item.pname)
            addLayout.addView(it)
        }
        val inner = xmView.findViewById<LinearLayout>(R.id.inner2Layout)
        for (j in 0 until inner.childCount) {
            val bzView = inner.getChildAt(j)
            // A question whose standard already has a view joins that view and returns, leaving
            // itemStr alone.
            if (bzView.getTag(R.id.tag_key_xmid) == item.checkClassifyItemId) {
                addWtView(bzView.findViewById(R.id.itemWtLayout), bzView, xmView, addLayout, item)
                return
            }
        }
        // Detail questions come here without onEvent, so their standard id is added once; e.g.
        // "12#" with standard 15 becomes "12#15#".
        if (!itemStr.contains("${item.checkClassifyItemId}#")) itemStr = itemStr + item.checkClassifyItemId + "#"
        val bzView = Tools.inflateLayout(R.layout.view_addbz_item)
        bzView.setTag(R.id.tag_key_xmid, item.checkClassifyItemId)
        bzView.setTag(R.id.tag_key_name, item.name)
        // A missing score is stored as 0.0, so the Double cast in refreshScore holds.
        bzView.setTag(R.id.tag_key_score, item.score ?: 0.0)
        val wtLayout = bzView.findViewById<LinearLayout>(R.id.itemWtLayout)
        bzView.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(AddItemClickListener(this, item, wtLayout, bzView, xmView, addLayout))
        inner.addView(bzView)
        addWtView(wtLayout, bzView, xmView, addLayout, item)
    }

    /** Adds one question to the standard bzView, filled from the item. */
    fun addWtView(itemWtLayout: LinearLayout, bzView: View, xmView: View, addLayout: LinearLayout, item: Item) {
        val wtView = Tools.inflateLayout(R.layout.view_addwt_item)
        // Each question carries its standard's id, which submit sends as checkClassifyItemId.
        wtView.setTag(R.id.tag_key_xmid, bzView.getTag(R.id.tag_key_xmid))
        if (item.id != null) {
            // Only saved questions get an id tag; submit uses it to strike them from the delete
            // copy.
            itemIdMap[item.id.toString()] = item.id.toString()
            wtView.setTag(R.id.tag_key_id, item.id.toString())
        }
        wtView.findViewById<ImageView>(R.id.innerQuestionDeleteImageV)
                .setOnClickListener(RemoveQuestionViewListener(this, itemWtLayout, wtView, xmView, bzView, addLayout))
        wtView.findViewById<EditText>(R.id.innerQuestionEditText).setText(item.submitMark ?: "")
        val files = item.submitFiles
        // Photos with no url are shown but not tracked for deletion.
        files?.forEach { if (it.url != null) itemFileIdMap[it.url.toString()] = it }
        wtView.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter = ImageGirdViewAdapter(
                if (files == null) OptionConfig.OPTIONS.emptyMediaList() else OptionConfig.OPTIONS.submitFilesToMedia(files), this)
        // Any value other than 1 or 0 leaves both severity choices unchecked, and submit then asks
        // for one.
        when (item.severityLevel) {
            1 -> wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked = true
            0 -> wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked = true
        }
        // a saved problem to rectify has changeStatus 0 (未整改); 4 means none was needed
        when (item.changeStatus) {
            // Any other status leaves both change choices unchecked, and submit then asks for one.
            0, 3 -> wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked = true
            4 -> wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked = true
        }
        itemWtLayout.addView(wtView)
        // Rerun after each question, so the total and the (n次) counts match the views.
        refreshScore(this)
        refreshIds(this)
    }

    /**
     * Visits every question in display order as (standard view, question view): groups, then
     * standards, then questions.
     */
    private fun forEachQuestion(action: (View, View) -> Unit) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until addLayout.childCount) {
            val inner = addLayout.getChildAt(i).findViewById<LinearLayout>(R.id.inner2Layout)
            for (j in 0 until inner.childCount) {
                val wtLayout = inner.getChildAt(j).findViewById<LinearLayout>(R.id.itemWtLayout)
                for (k in 0 until wtLayout.childCount) action(inner.getChildAt(j), wtLayout.getChildAt(k))
            }
        }
    }

    private fun upload(files: ArrayList<String>) {
        // Reads jsonObject, so submitUpdate must have stored it first.
        TaskPool.execute(ThirdCheckUpdateRequest(this, files, jsonObject.toString()))
    }

    companion object {
        /** Shows the score: 100 minus one standard score per question. */
        fun refreshScore(a: SAThirdCheckDetailModifyActivity) {
            var standards = 0
            var questions = 0
            var score = 0.0
            // A standard is counted once, at its first question. E.g. standard 2.0 with 3
            // questions and 1.5 with 1 gives 100 − 7.5 = 92.5, 2 standards, 4 questions.
            a.forEachQuestion { bzView, wtView ->
                if ((wtView.parent as LinearLayout).indexOfChild(wtView) == 0) standards++
                questions++
                score += bzView.getTag(R.id.tag_key_score) as Double
            }
            a.findViewById<TextView>(R.id.saThirdCheckTotalTv).text = String.format(Tools.getString(R.string.sa_pen_thirdcheck_total_str),
                    Tools.roundToTwoDecimals(100 - score).toString(), standards, questions)
        }

        /** Numbers the groups and standards and shows each standard's question count. */
        fun refreshIds(a: SAThirdCheckDetailModifyActivity) {
            val addLayout = a.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            for (i in 0 until addLayout.childCount) {
                val xmView = addLayout.getChildAt(i)
                val inner = xmView.findViewById<LinearLayout>(R.id.inner2Layout)
                var count = 0
                for (j in 0 until inner.childCount) {
                    val bzView = inner.getChildAt(j)
                    val n = bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                    // Standards are numbered 1., 2., … within their group, and each name shows its
                    // question count, e.g. "name(2次)".
                    bzView.findViewById<TextView>(R.id.xmItemInnerNumTv).text = "${j + 1}."
                    bzView.findViewById<TextView>(R.id.xmItemInnerNameTv).text = "${bzView.getTag(R.id.tag_key_name)}(${n}次)"
                    count += n
                }
                // Groups get a prefix from their position i; the group count adds up its
                // standards, e.g. 2 + 1 gives (3次).
                xmView.findViewById<TextView>(R.id.xmItemNumberTv).text = OptionConfig.OPTIONS.chineseNumberPrefix(i)
                xmView.findViewById<TextView>(R.id.xmItemNameTv).text = "${xmView.getTag(R.id.tag_key_name)}(${count}次)"
            }
        }

        /** Loads the approvers of the chosen canteen. */
        fun showApproverList(a: SAThirdCheckDetailModifyActivity) {
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(hashMapOf("customerId" to a.customerId.toString())))
            ApiClient.getService().submitXyCheckPositionList(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ApprovalListSubscriber(a, a))
        }

        fun showApprovers(a: SAThirdCheckDetailModifyActivity, list: ArrayList<ApprovalRyListDao>) {
            val view = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
            val popup = ContentPopup(a, view, true)
            val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
            listView.adapter = ApprovalListAdapter(list, a)
            // The click listener gets the popup and the same list, so it can use the picked row.
            listView.onItemClickListener = ApproverItemClickListener(a, popup, list)
        }

        /** Checks each question, builds the update data and uploads it, compressing new photos first. */
        fun submitUpdate(a: SAThirdCheckDetailModifyActivity) {
            val json = JSONObject()
            // Header values are read from fields and views at submit time, not from the loaded
            // detail.
            json.put("id", a.detail?.id)
            json.put("customerId", a.customerId)
            json.put("checkTime", a.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
            json.put("checkType", a.checkType)
            json.put("round", a.round.toString())
            json.put("customerManager", a.findViewById<EditText>(R.id.sa_ctjlEditTv).text.toString())
            json.put("nextOrgId", a.orgId)
            json.put("nextPositionKey", a.positionKey)
            json.put("nextUserId", a.userId)
            // Copies, so a submit stopped by a check leaves the maps whole for the next try.
            val itemIds = HashMap(a.itemIdMap)
            val fileIds = HashMap(a.itemFileIdMap)
            val array = JSONArray()
            val paths = ArrayList<String>()
            // Holds the scroll action of the first invalid question; once it is set, the later
            // questions are skipped and only one toast shows.
            var failed: Runnable? = null
            a.forEachQuestion { _, wtView ->
                if (failed != null) return@forEachQuestion
                val edit = wtView.findViewById<EditText>(R.id.innerQuestionEditText)
                val severe = wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked
                val normal = wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked
                val change = wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked
                val noChange = wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked
                // Checked in order: a non-blank remark, a severity choice, then a change choice.
                if (TextUtils.isEmpty(edit.text.toString().trim())) {
                    ToastUtils.getInstance().showToast(AppConfig.remarkEmptyTip)
                    failed = ScrollToViewRunnable(a, wtView)
                    return@forEachQuestion
                }
                if (!severe && !normal) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_severity_str)
                    failed = ScrollToFirstRadioRunnable(a, wtView)
                    return@forEachQuestion
                }
                if (!change && !noChange) {
                    ToastUtils.getInstance().showToast(R.string.sa_pen_select_change_str)
                    failed = ScrollToTargetRunnable(a, wtView)
                    return@forEachQuestion
                }
                val item = JSONObject()
                // A saved question sends its id and is removed from the delete copy; a new
                // question goes without an id.
                wtView.getTag(R.id.tag_key_id)?.let {
                    item.put("id", it)
                    itemIds.remove(it.toString())
                }
                item.put("checkClassifyItemId", wtView.getTag(R.id.tag_key_xmid))
                item.put("submitMark", edit.text.toString())
                item.put("severityLevel", if (severe) "1" else "0")
                // Both are sent as strings: "1" for the first choice, "0" for the second.
                item.put("changeStatus", if (change) "1" else "0")
                val adapter = wtView.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
                val names = JSONArray()
                var content = ""
                // Covers every adapter entry but the last.
                for (m in 0 until adapter.count - 1) {
                    val url = (adapter.getItem(m) as MediaBean).originalPath
                    // Non-http paths are new local photos: they get a name and add "path#" to
                    // content, while remote ones add only "#"; e.g. remote then local gives
                    // "#/p.jpg#".
                    if (!url.startsWith("http")) {
                        // The name combines the question number array.length()+1 with the photo
                        // number m+1, e.g. 2 and 1 for the first new photo of the second accepted
                        // question.
                        names.put(LibConfig.fourDigitFormat.format(array.length() + 1) + "-" + LibConfig.threeDigitFormat.format(m + 1L) + ".jpg")
                        content = "$content$url#"
                    } else {
                        content = "$content#"
                    }
                    // Every url still shown, remote or local, is taken out of the delete copy.
                    fileIds.remove(url)
                }
                item.put("fileNameList", names)
                array.put(item)
                // One content string per valid question, in the same order as itemList.
                paths.add(content)
            }
            if (failed != null) {
                // Posted to the ScrollView so the scroll runs after the current pass; nothing is
                // uploaded.
                a.findViewById<ScrollView>(R.id.saThirdCheckScrollView).post(failed)
                return
            }
            json.put("itemList", array)
            json.put("delFileIds", SelfCheckTools.getSubmitFileIds(fileIds))
            json.put("delItemIds", SelfCheckTools.keysToJsonArray(itemIds))
            a.jsonObject = json
            // With no new photos the upload starts at once with an empty list; otherwise
            // compression runs, and ModifyHandler uploads its result.
            if (SelfCheckTools.hasOnlyEmptySegments(paths)) a.upload(ArrayList()) else ZipUtils.compressImagesWithHandler(paths, a.handler)
        }

        class ModifyHandler(activity: SAThirdCheckDetailModifyActivity) : Handler() {
            /**
             * Weak reference, so a message that arrives after the activity is gone is dropped.
             */
            private val ref = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                // Only pageCode messages upload; a missing "files" list uploads with no files.
                if (msg.what == LibConfig.pageCode) ref.get()?.upload(msg.data.getStringArrayList("files") ?: ArrayList())
            }
        }
    }
}
