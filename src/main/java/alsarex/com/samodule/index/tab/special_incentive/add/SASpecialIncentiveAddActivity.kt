/*
 * Keeps the form in views and a few fields, with each question stored as a row inside a group view
 * tagged with its item id, so the view tree itself is the data model. Items arrive through the
 * EventBus handler onEvent. forEachRow walks groups and then rows for refreshState,
 * handleSystemKey and submit. submit validates the rows and stores the request JSON, then either
 * uploads at once or has ZipUtils compress the photos and post back through AddHandler, which
 * calls upload. The draft is written on back or system keys and offered again after the delayed
 * prompt started in onCreate.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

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
import alsarex.com.samodule.index.special.SpecialPrefs
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.special_incentive.xm.dao.IncentiveXmDao

/**
 * Reports a special incentive: canteen, date, department, "last one" flag, approval, the canteen manager, then one
 * group per incentive item with its questions (remark, photos, score). Unfinished input is kept in SpecialPrefs and
 * offered back on the next visit.
 */
class SASpecialIncentiveAddActivity : KotlinAbsBaseActivity() {
    /**
     * 0 means no canteen is chosen. It is set by onActivityResult, setCustomerId or a restored
     * draft, and is sent as customerId.
     */
    private var customerId = 0
    /**
     * deptId and lastOne start at -1 until picked and are submitted as they stand, so an unpicked
     * value goes out as -1.
     */
    private var deptId = -1
    private var lastOne = -1
    /**
     * nextOrgId, nextPositionKey and nextUserId are added to the request only when this is true.
     * The draft stores it as approvalRequiredCode or approvalNoneCode.
     */
    private var needApproval = false
    private var nextUserId = 0
    private var nextOrgId = 0
    private var nextPositionKey = ""
    /**
     * Built by submit and read by upload, which may run later from AddHandler once photo
     * compression finishes.
     */
    private var jsonObject: JSONObject? = null
    private var keyListener: KeyListener? = null
    /**
     * Created with the activity, so its messages run on the main looper; it holds the activity
     * only through a weak reference.
     */
    private val handler = AddHandler(this)

    override val layoutID: Int
        get() = R.layout.sa_pen_activity_incentive_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_pen_incentive_add_str)
        // Registered before any item can be posted, so onEvent receives items; it is unregistered
        // in onDestroy.
        EventBusUtils.register(this)
        findViewById<TextView>(R.id.sa_incentive_add_jcdjTv).setOnClickListener(OpenSideCenterListClickListener(this))
        findViewById<TextView>(R.id.sa_inventive_add_dateTv).setOnClickListener(DatePickClickListener(this))
        findViewById<TextView>(R.id.sa_incentive_add_bmTv).setOnClickListener(DeptPickClickListener(this))
        findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv).setOnClickListener(DownToFirstPickClickListener(this))
        findViewById<TextView>(R.id.sa_needSelectApplyRyTv).setOnClickListener { showNeedApplyRySelector() }
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(ValidateClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(OpenXmListClickListener(this))
        findViewById<RoundCornerButton>(R.id.saIncentiveAddBtn).setOnClickListener(SubmitClickListener2(this))
        // Defaults the check date to today in DateFormats.isoDate form; a restored draft or a date
        // pick replaces it.
        findViewById<TextView>(R.id.sa_inventive_add_dateTv).text = DateFormats.isoDate.format(Date())
        // Listens until onDestroy calls stopListen.
        keyListener = KeyListener(this)
        keyListener?.setListener(ActivityKeyCallback(this))
        keyListener?.startListen()
        // Runs on the still-empty layout, so the totals line shows zero questions from the start.
        refreshTotals()
        // AddHandler turns this message into showUnfinishedDialog after 500 ms.
        handler.sendEmptyMessageDelayed(AppConfig.customerRequestCode, 500)
    }

    /** Offers the unfinished form kept in SpecialPrefs (shown once the window is up). */
    private fun showUnfinishedDialog() {
        // A draft counts as present if either the canteen name or the question list was kept. The
        // choice between clearing and continuing is handled by PrefillCallback.
        if (!TextUtils.isEmpty(SpecialPrefs.getString("CUSTOMERNAME")) || !TextUtils.isEmpty(SpecialPrefs.getString("ITEM_LIST"))) {
            OptionDialogPopup(this, R.string.sa_found_no_end_form_str, R.string.sa_clear_str, R.string.sa_continue_do_str)
                    .setListener(PrefillCallback(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 1002 result that carries data is handled. A missing id extra leaves customerId
        // at 0.
        if (requestCode == 1002 && data != null) {
            findViewById<TextView>(R.id.sa_incentive_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
        }
    }

    override fun onBackPressed() {
        // The draft is written before super finishes the activity, while its views can still be
        // read.
        handleSystemKey()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        keyListener?.stopListen()
        EventBusUtils.unregister(this)
    }

    fun setCustomerId(id: Int) {
        customerId = id
    }

    fun selectedCanteenId(): Int = customerId

    fun getXmCount(): Int = customerId

    fun setDeptId(id: Int) {
        deptId = id
    }

    fun setDownToFirstType(pos: Int) {
        lastOne = pos
    }

    fun setNeedApproval(need: Boolean) {
        needApproval = need
    }

    fun needsApprovalPersons(): Boolean = needApproval

    fun setApprovalUserId(id: Int) {
        nextUserId = id
    }

    fun setApprovalOrgId(id: Int) {
        nextOrgId = id
    }

    fun setPositionKey(key: String) {
        nextPositionKey = key
    }

    fun selectedApproverId(): Int = nextUserId

    fun selectedApproverDeptId(): Int = nextOrgId

    fun showNeedApplyRySelector() {
        BottomListPopup(this, OptionConfig.OPTIONS.confirmOptions()).setListener(ApprovalStateCallback(this))
    }

    /** Loads the approvers of the chosen canteen; the list comes back in showApprovalList. */
    fun showApprovalRySelector() {
        // For canteen 12 this sends {"customerId":"12"}: the id goes as a string, and as "0" when
        // no canteen is chosen.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(hashMapOf("customerId" to customerId.toString())))
        // The request runs on the io scheduler, and the subscriber gets the result on the main
        // thread, where it can touch views.
        ApiClient.getService().submitSpecialCheckPositionList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ApprovalListSubscriber(this, this))
    }

    fun validateAndSave() {
        showApprovalRySelector()
    }

    fun showApprovalList(list: ArrayList<ApprovalRyListDao>) {
        val view = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
        val popup = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listView.adapter = ApprovalListAdapter(list, this)
        // The listener gets the popup and the same list, so a tap's position maps to its entry and
        // the popup can be closed.
        listView.onItemClickListener = ApplyRyItemClickListener(this, popup, list)
    }

    @Subscribe
    fun onEvent(dao: IncentiveXmDao) {
        val addLayout = findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        // Each item id gets one group. A second event with the same id adds another question row
        // to that existing group instead of creating a new one.
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            if (group.getTag(R.id.tag_key_id) == dao.id) {
                addXmView(addLayout, group, group.findViewById(R.id.xmItemQuestionLayout), dao)
                return
            }
        }
        val group = Tools.inflateLayout(R.layout.sa_view_penalty_add_xm)
        // The id and name kept in view tags are what refreshTotals, handleSystemKey and the
        // matching loop above read back.
        group.setTag(R.id.tag_key_id, dao.id)
        group.setTag(R.id.tag_key_name, dao.name)
        val questionLayout = group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout)
        // ResetXmClickListener gets the item, the group and its question layout, so it acts on
        // this group alone.
        group.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(ResetXmClickListener(this, dao, group, questionLayout))
        addLayout.addView(group)
        addXmView(addLayout, group, questionLayout, dao)
    }

    /** Adds one question of the item dao to the group groupView, filled from the dao's mark, photos and score. */
    fun addXmView(addLayout: LinearLayout, groupView: View, questionLayout: LinearLayout, dao: IncentiveXmDao) {
        val row = Tools.inflateLayout(R.layout.sa_pen_view_incentive_wt)
        // The row keeps the item id in its tag; submit sends it as specialPenaltyId.
        row.setTag(R.id.tag_key_xmid, dao.id)
        row.findViewById<ImageView>(R.id.innerQuestionDeleteImageV)
                .setOnClickListener(DeleteItemClickListener(this, questionLayout, row, addLayout, groupView))
        row.findViewById<EditText>(R.id.innerQuestionEditText).setText(dao.submitMark ?: "")
        val files = dao.fileNameList
        // A null or empty photo list starts from OptionConfig.OPTIONS.emptyMediaList(). Otherwise
        // the kept paths become MediaBeans through SelfCheckTools.toMediaBeans.
        row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter = ImageGirdViewAdapter(
                if (files == null || files.isEmpty()) OptionConfig.OPTIONS.emptyMediaList() else SelfCheckTools.toMediaBeans(files), this)
        val score = row.findViewById<EditText>(R.id.saIncentiveKcfEditText)
        score.setText(dao.score ?: "")
        // Every score field gets a ContentChangeWatcher that holds this activity.
        score.addTextChangedListener(ContentChangeWatcher(this))
        questionLayout.addView(row)
        refreshState()
        refreshTotals()
    }

    /** Shows the number of questions and the sum of their scores. */
    fun refreshState() {
        var count = 0
        var total = 0.0
        // Empty or non-numeric scores add 0.0 but still count: scores 2, empty and 1.5 give 3
        // questions with a total of 3.5.
        forEachRow { _, row ->
            count++
            total += row.findViewById<EditText>(R.id.saIncentiveKcfEditText).text.toString().toDoubleOrNull() ?: 0.0
        }
        // The total is passed as Double.toString text, so a sum of 3 shows as "3.0".
        findViewById<TextView>(R.id.saIncentiveTotalTv).text = String.format(Tools.getString(R.string.sa_pen_score_total_str), count, total.toString())
    }

    /** Numbers the item groups and counts their questions. */
    fun refreshTotals() {
        val addLayout = findViewById<LinearLayout>(R.id.sa_incentive_addLayout)
        for (i in 0 until addLayout.childCount) {
            val group = addLayout.getChildAt(i)
            // Groups are numbered from 1 in layout order, and each name gets its row count in
            // brackets. For example, the second group with three questions shows "2." and
            // "name(3次)".
            group.findViewById<TextView>(R.id.xmItemNumberTv).text = "${i + 1}."
            group.findViewById<TextView>(R.id.xmItemNameTv).text =
                    "${group.getTag(R.id.tag_key_name)}(${group.findViewById<LinearLayout>(R.id.xmItemQuestionLayout).childCount}次)"
        }
        refreshState()
    }

    /** Keeps the form in SpecialPrefs (back, home and recent-apps keys); PrefillCallback reads it back. */
    fun handleSystemKey() {
        // These draft keys are the ones PrefillCallback reads back. The companion aliases resolve
        // to the same strings, so any of them reaches these entries.
        SpecialPrefs.saveInt("CUSTOMERID", customerId)
        SpecialPrefs.saveString("CUSTOMERNAME", findViewById<TextView>(R.id.sa_incentive_add_jcdjTv).text.toString())
        SpecialPrefs.saveString("CHECKDATE", findViewById<TextView>(R.id.sa_inventive_add_dateTv).text.toString())
        SpecialPrefs.saveString(deptNameKey, findViewById<TextView>(R.id.sa_incentive_add_bmTv).text.toString())
        SpecialPrefs.saveInt(deptIdKey, deptId)
        SpecialPrefs.saveString(downToFirstNameKey, findViewById<TextView>(R.id.sa_incentive_add_DownToFirstTv).text.toString())
        SpecialPrefs.saveInt(downToFirstTypeKey, lastOne)
        SpecialPrefs.saveString(applyRyNameKey, findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text.toString())
        // Approval is kept as the int 1 or 0, not as a boolean.
        SpecialPrefs.saveInt(applyTypeKey, if (needApproval) approvalRequiredCode else approvalNoneCode)
        SpecialPrefs.saveString("APPROVAL_RY_NAME", findViewById<TextView>(R.id.sa_applyRyTv).text.toString())
        SpecialPrefs.saveString("NEXT_POSTITION_KEY", nextPositionKey)
        SpecialPrefs.saveInt("NEXT_USER_ID", nextUserId)
        SpecialPrefs.saveInt("NEXT_ORGID", nextOrgId)
        SpecialPrefs.saveString("CUSTOMER_JL", findViewById<EditText>(R.id.sa_specialctjlEditTv).text.toString())
        val array = JSONArray()
        // One JSON object is made per question row, each carrying its group's id and name, so
        // loadItemList can regroup the rows through onEvent.
        forEachRow { group, row ->
            val item = JSONObject()
            item.put("id", group.getTag(R.id.tag_key_id))
            item.put("name", group.getTag(R.id.tag_key_name))
            item.put("submitMark", row.findViewById<EditText>(R.id.innerQuestionEditText).text.toString())
            item.put("score", row.findViewById<EditText>(R.id.saIncentiveKcfEditText).text.toString())
            // Only the local photo paths returned by localPaths are kept.
            item.put("fileNameList", JSONArray(localPaths(row)))
            array.put(item)
        }
        // ITEM_LIST is written only when at least one question exists; with none, the stored value
        // is left as it was.
        if (array.length() > 0) SpecialPrefs.saveString("ITEM_LIST", array.toString())
    }

    /** Rebuilds the questions kept by handleSystemKey. */
    fun loadItemList() {
        // The kept text must be a JSON array; an empty or malformed string makes this constructor
        // throw JSONException.
        val array = JSONArray(SpecialPrefs.getString("ITEM_LIST"))
        for (i in 0 until array.length()) {
            val item = array.getJSONObject(i)
            val dao = IncentiveXmDao()
            // id is required and must be an int. name, submitMark and score fall back to empty
            // text through optString.
            dao.id = item.getInt("id")
            dao.name = item.optString("name")
            dao.submitMark = item.optString("submitMark")
            dao.score = item.optString("score")
            dao.fileNameList = ArrayList()
            // fileNameList is required too; getJSONArray throws if it is absent.
            val files = item.getJSONArray("fileNameList")
            for (k in 0 until files.length()) dao.fileNameList?.add(files.getString(k))
            // onEvent places objects sharing an id into one group, in kept order, and adds one
            // question row for each.
            onEvent(dao)
        }
    }

    /** Checks each question, builds the request data and uploads it, compressing photos first. */
    fun submit() {
        // Only the question rows are validated below; the header values go out as they stand.
        val json = JSONObject()
        json.put("customerId", customerId)
        json.put("checkTime", findViewById<TextView>(R.id.sa_inventive_add_dateTv).text.toString())
        json.put("checkId", deptId)
        json.put("lastOne", lastOne)
        json.put("customerManager", findViewById<EditText>(R.id.sa_specialctjlEditTv).text.toString())
        json.put("submitStatusBool", needApproval)
        if (needApproval) {
            json.put("nextOrgId", nextOrgId)
            json.put("nextPositionKey", nextPositionKey)
            json.put("nextUserId", nextUserId)
        }
        val array = JSONArray()
        val paths = ArrayList<String>()
        var failed: Runnable? = null
        forEachRow { _, row ->
            if (failed != null) return@forEachRow
            val edit = row.findViewById<EditText>(R.id.innerQuestionEditText)
            val score = row.findViewById<EditText>(R.id.saIncentiveKcfEditText)
            // A remark of only spaces counts as empty. The score must parse as a Double, so "1.5"
            // passes while "abc" or empty text fails.
            if (TextUtils.isEmpty(edit.text.toString().trim())) {
                ToastUtils.getInstance().showToast(AppConfig.remarkEmptyTip)
                failed = ScrollToQuestionRunnable(this, row)
            } else if (score.text.toString().toDoubleOrNull() == null) {
                ToastUtils.getInstance().showToast(R.string.sa_pen_input_score_str)
                failed = ScrollToKcfRunnable(this, row)
            } else {
                val item = JSONObject()
                // The item id comes from the row tag set in addXmView.
                item.put("specialPenaltyId", row.getTag(R.id.tag_key_xmid))
                item.put("submitMark", edit.text.toString())
                item.put("score", score.text.toString())
                val local = localPaths(row)
                val names = JSONArray()
                // Each photo name pairs the question's 1-based position among accepted rows with
                // the photo's 1-based position. The third photo of the second question is built
                // from 2 and 3 through LibConfig's four- and three-digit formats, with ".jpg"
                // appended.
                for (m in local.indices) names.put(LibConfig.fourDigitFormat.format(array.length() + 1) + "-"
                        + LibConfig.threeDigitFormat.format((m + 1).toLong()) + ".jpg")
                item.put("fileNameList", names)
                array.put(item)
                // Each accepted row adds one entry made of its paths, each followed by '#', so a
                // and b give "a#b#". A row without photos adds "", which keeps the entries aligned
                // with itemList.
                paths.add(local.joinToString("") { "$it#" })
            }
        }
        if (failed != null) {
            // The runnable is posted to the scroll view, so scrolling to the failing row runs from
            // its message queue; nothing is sent.
            findViewById<ScrollView>(R.id.saSpecialIncentiveScrollView).post(failed)
            return
        }
        json.put("itemList", array)
        // Kept in a field because upload may run later from AddHandler.
        jsonObject = json
        // When SelfCheckTools.hasOnlyEmptySegments(paths) holds, upload runs at once with an empty
        // file list. Otherwise ZipUtils.compressImagesWithHandler gets the paths and the handler.
        if (SelfCheckTools.hasOnlyEmptySegments(paths)) upload(ArrayList()) else ZipUtils.compressImagesWithHandler(paths, handler)
    }

    private fun upload(files: ArrayList<String>) {
        // Runs SaveSpecialIncentiveRequest on TaskPool with the file list and the JSON text built
        // by submit.
        TaskPool.execute(SaveSpecialIncentiveRequest(this, files, jsonObject.toString()))
    }

    private fun localPaths(row: View): ArrayList<String> {
        val adapter = row.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
        val paths = ArrayList<String>()
        // Reads every grid cell except the last as a MediaBean's originalPath, so a grid of one
        // cell gives an empty list.
        for (m in 0 until adapter.count - 1) paths.add((adapter.getItem(m) as MediaBean).originalPath)
        return paths
    }

    /**
     * Visits groups in layout order and then each question row inside them, passing the group for
     * its tags and the row for its fields.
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
        /** Draft keys and the stored approval flag, shared by the penalty and internal-inspection forms. */
        const val applyRyNameKey = "APPLY_RY_NAME"
        /**
         * Every alias is a compile-time copy of one string, so a write under any of them replaces
         * the same prefs entry.
         */
        const val approvalRyNameKey = applyRyNameKey
        const val needApprovalRyKey = applyRyNameKey
        const val APPROVAL_RY_KEY = applyRyNameKey
        const val applyTypeKey = "APPLY_TYPE"
        const val approvalFlagKey = applyTypeKey
        const val submitStatusKey = applyTypeKey
        const val APPROVAL_TYPE_KEY = applyTypeKey
        const val deptNameKey = "DEPT_NAME"
        const val deptIdKey = "DEPT_ID"
        const val downToFirstNameKey = "DOWN_TO_FIRST_NAME"
        const val downToFirstTypeKey = "DOWN_TO_FIRST_TYPE"
        const val typeNameKey = "TYPE_NAME"
        const val typeIdKey = "TYPE_ID"
        const val approvalNoneCode = 0
        const val approvalNotRequiredValue = approvalNoneCode
        const val approvalNotNeededType = approvalNoneCode
        /**
         * The approval aliases work the same way: each equals 1 or 0.
         */
        const val approvalRequiredCode = 1
        const val approvalRequiredValue = approvalRequiredCode
        const val approvalNeededType = approvalRequiredCode

        class AddHandler(activity: SASpecialIncentiveAddActivity) : Handler() {
            /**
             * The weak reference lets a finished activity be collected; messages that arrive after
             * that find null and are dropped.
             */
            private val ref = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                // The compressed file list comes in the message's "files" extra; a missing list
                // uploads with no files.
                if (msg.what == LibConfig.pageCode) ref.get()?.upload(msg.data.getStringArrayList("files") ?: ArrayList())
                if (msg.what == AppConfig.customerRequestCode) ref.get()?.showUnfinishedDialog()
            }
        }
    }
}
