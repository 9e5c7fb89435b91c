/*
 * The form is a three-level view tree: project views tagged with pid hold standard views tagged
 * with the standard id, and each standard view holds one problem view per problem. The problem
 * view's tags carry the standard id, score and server id that the submit reads back. Problems
 * arrive either from the detail through setClassifyAdapter or from the catalogue as an ItemX
 * event, and every added problem reruns refreshScore and refreshClassify. submit walks the problem
 * views with forEachWt and stores the request JSON in data. It then either uploads at once or
 * compresses the new photos and uploads once CompressHandler gets the result.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.client.executor.RequestExecutor
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.ToastUtils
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
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item
import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile
import alsarex.com.samodule.index.tab.self_check.jcxm.SASelfCheckJcxmListActivity
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX

/**
 * Modifies a rejected self-check: the add form (sa_self_check_add) filled from the detail. Problems
 * loaded from the server keep their id (itemIdMap) and photos (itemFileIdMap), so the submit can
 * name what was removed (delItemIds, delFileIds); selfcheck/update.do sends it back for approval.
 */
class SASelfCheckModifyDetailActivity : KotlinAbsBaseActivity() {

    /**
     * The JvmName annotations give Java callers getApprovalUserId and setApprovalUserId for this
     * property, the same accessor names the rectification screen defines by hand.
     */
    @get:JvmName("getApprovalUserId") @set:JvmName("setApprovalUserId")
    var userId = 0
    var orgId = 0
    var positionKey = ""
    /** The approver's organisation, as the submit check reads it. */
    val deptId: Int
        get() = orgId
    var customerId = 0
    /**
     * The form's standard ids as "id#id#…", rebuilt by refreshClassify and handed to the
     * catalogue.
     */
    var itemStr = ""
    var detail: SelfCheckDetailDao? = null
    /**
     * Server ids of the problems loaded from the detail, with key and value both the id string;
     * only these can ever appear in delItemIds.
     */
    var itemIdMap = HashMap<String, String>()
    /**
     * Photos loaded from the detail, keyed by url. A grid path equal to a key counts as kept, and
     * every other entry's id goes into delFileIds.
     */
    var itemFileIdMap = HashMap<String, SubmitFile>()
    /**
     * The request JSON built by submit; it is kept as a field because, when there are photos, the
     * upload runs later from CompressHandler.
     */
    private var data = ""
    /**
     * Created in onCreate, on the main thread, and given to the compressor so its result is
     * handled on that thread.
     */
    private var handler: Handler? = null

    override val layoutID: Int
        get() = R.layout.sa_self_check_add

    override val needStatusView: View?
        get() = null

    fun getSelectedCount() = customerId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detail extra is required; the cast fails if it is missing.
        val dao = intent.getSerializableExtra(AppConfig.detailKey) as SelfCheckDetailDao
        detail = dao
        handler = CompressHandler(this)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_modify_str)
        customerId = dao.customerId ?: 0
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = dao.customerName
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text = DateUtils.formatDate(dao.checkTime)
        findViewById<TextView>(R.id.sa_applyRyTv).text = dao.auditUserName
        // The approver starts as the one recorded on the detail; these three values are what
        // submit sends as the next approver.
        userId = dao.auditUserId
        orgId = dao.auditOrgId
        positionKey = dao.auditPositionKey
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).setOnClickListener(OpenCenterListClickListener(this))
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setOnClickListener(OpenDatePickerClickListener(this))
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(SubmitClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(StoragePermissionClickListener(this))
        findViewById<RoundCornerButton>(R.id.saCtzjAddBtn).setOnClickListener(ApplyValidateClickListener(this))
        EventBusUtils.register(this)
        // The problems are laid out by LoadDetailRunnable, posted to the container to run at least
        // 500 ms later, after onCreate has returned.
        findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).postDelayed(LoadDetailRunnable(this, dao), 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onEvent(x: ItemX) {
        // A picked standard becomes a new problem. Its id stays null, so addWtView sets no
        // server-id tag, and submit sends no "id" for it and never lists it for deletion.
        val item = Item()
        item.id = null
        // The standard's own id becomes checkClassifyItemId, the key addItem uses to group
        // problems under one standard view.
        item.checkClassifyItemId = x.id
        item.name = x.name
        item.pid = x.pid
        item.pname = x.pname
        item.score = x.score
        addItem(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request 1001 carries the chosen customer; without result data nothing
        // changes, and a missing id extra becomes 0.
        if (requestCode == 1001 && data != null) {
            findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
        }
    }

    /** Lays out all the problems of the detail, remembering the ids and photos they came with. */
    fun setClassifyAdapter(items: ArrayList<Item>) {
        // Clearing first keeps a second call from duplicating problem views; itemIdMap and
        // itemFileIdMap are only added to here, never cleared.
        findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).removeAllViews()
        for (item in items) {
            // Example: a problem with id 42 adds "42" → "42", which matches the string tag
            // addWtView stores, so submit can tell the problem was kept.
            itemIdMap[item.id.toString()] = item.id.toString()
            // Photos are keyed by url, so if two problems share a url they share one entry, and
            // the later file wins.
            for (file in item.submitFiles ?: ArrayList()) itemFileIdMap[file.url] = file
            addItem(item)
        }
    }

    /** Finds (or adds) the project and standard views of an item, then adds its problem view. */
    private fun addItem(item: Item) {
        val container = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        var xmview: View? = null
        // Projects are matched by their pid tag. The first problem for a pid creates the project
        // view at the end of the form, and later ones reuse it.
        for (i in 0 until container.childCount) if (container.getChildAt(i).getTag(R.id.tag_key_id) == item.pid) xmview = container.getChildAt(i)
        if (xmview == null) {
            xmview = CommonUtils.inflateLayout(R.layout.view_addxm_item)
            xmview.setTag(R.id.tag_key_id, item.pid)
            xmview.findViewById<TextView>(R.id.xmItemNameTv).text = item.pname
            container.addView(xmview)
        }
        val inner = xmview!!.findViewById<LinearLayout>(R.id.inner2Layout)
        var bzview: View? = null
        // Inside the project, the standard is matched by checkClassifyItemId, so two problems of
        // one standard share a standard view.
        for (i in 0 until inner.childCount) if (inner.getChildAt(i).getTag(R.id.tag_key_xmid) == item.checkClassifyItemId) bzview = inner.getChildAt(i)
        if (bzview == null) {
            bzview = CommonUtils.inflateLayout(R.layout.view_addbz_item)
            bzview.setTag(R.id.tag_key_xmid, item.checkClassifyItemId)
            bzview.findViewById<TextView>(R.id.xmItemInnerNameTv).text = item.name
            inner.addView(bzview)
            val wtLayout = bzview.findViewById<LinearLayout>(R.id.itemWtLayout)
            // The copy button is wired only when the standard view is created, so it always holds
            // the first item added for that standard.
            bzview.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(CopyItemClickListener(this, item, wtLayout, bzview, xmview, container))
        }
        // Every call ends in exactly one new problem view, even when the project and standard
        // views already existed.
        addWtView(bzview!!.findViewById(R.id.itemWtLayout), bzview, xmview, container, item)
    }

    fun addWtView(itemWtLayout: LinearLayout, bzview: View, xmview: View, superParent: LinearLayout, item: Item) {
        val wtView = CommonUtils.inflateLayout(R.layout.view_addwt_item)
        // These tags are what submit and refreshScore read back: the standard id, the score, and
        // the server id as a string, which is null for a new problem.
        wtView.setTag(R.id.tag_key_xmid, item.checkClassifyItemId)
        wtView.setTag(R.id.tag_key_score, item.score)
        wtView.setTag(R.id.tag_key_id, item.id?.toString())
        wtView.findViewById<EditText>(R.id.innerQuestionEditText).setText(item.submitMark)
        // Loaded problems show their stored photos; new ones start from an empty media list.
        wtView.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter = ImageGirdViewAdapter(
                if (item.submitFiles != null) OptionConfig.OPTIONS.submitFilesToMedia(item.submitFiles) else OptionConfig.OPTIONS.emptyMediaList(), this)
        // severityLevel 1 checks the first severity button and 0 the second; any other value
        // leaves both unchecked, and submit then rejects the problem.
        when (item.severityLevel) {
            1 -> wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked = true
            0 -> wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked = true
        }
        // a saved problem to rectify has item changeStatus 0 (未整改); 4 means none was needed
        when (item.changeStatus) {
            0, 1, 3 -> wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked = true
            4 -> wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked = true
        }
        wtView.findViewById<ImageView>(R.id.innerQuestionDeleteImageV).setOnClickListener(
                RemoveQuestionClickListener(this, itemWtLayout, wtView, xmview, bzview, superParent))
        itemWtLayout.addView(wtView)
        // Score and numbering are redone after every added problem, so itemStr already includes
        // this standard the next time the catalogue is opened.
        refreshScore(this)
        refreshClassify(this)
    }

    /**
     * Visits every problem view in display order, project by project and standard by standard;
     * submit relies on this order to keep paths in step with itemList.
     */
    private fun forEachWt(action: (View) -> Unit) {
        val container = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until container.childCount) {
            val inner = container.getChildAt(i).findViewById<LinearLayout>(R.id.inner2Layout)
            for (j in 0 until inner.childCount) {
                val wts = inner.getChildAt(j).findViewById<LinearLayout>(R.id.itemWtLayout)
                for (k in 0 until wts.childCount) action(wts.getChildAt(k))
            }
        }
    }

    companion object {
        fun openApprovalDialog(a: SASelfCheckModifyDetailActivity) {
            // Asks for the approver list with an empty JSON object as the body;
            // ApprovalListSubscriber gets the result on the main thread.
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")
            ApiClient.getService().getSelfCheckPositionList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApprovalListSubscriber(a, a))
        }

        fun showApprovalList(a: SASelfCheckModifyDetailActivity, list: ArrayList<ApprovalRyListDao>) {
            val view = CommonUtils.inflateLayout(R.layout.sa_bottom_limit_height_view)
            val popup = ContentPopup(a, view, true)
            val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
            listView.adapter = ApprovalListAdapter(list, a)
            listView.onItemClickListener = ApprovalItemClickListener(a, popup, list)
        }

        /** Opens the item catalogue (the "添加问题" action). */
        fun pickImage(a: SASelfCheckModifyDetailActivity) {
            // Passes itemStr as refreshClassify last rebuilt it.
            a.startActivity(Intent(a, SASelfCheckJcxmListActivity::class.java).putExtra(AppConfig.itemStrKey, a.itemStr))
        }

        fun refreshScore(a: SASelfCheckModifyDetailActivity) {
            var score = 0.0
            var count = 0
            // Sums the score tag of every problem view, where a problem without a score adds 0,
            // and counts the problem views.
            a.forEachWt { score += (it.getTag(R.id.tag_key_score) as Double?) ?: 0.0; count++ }
            var standards = 0
            val container = a.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            for (i in 0 until container.childCount) standards += container.getChildAt(i).findViewById<LinearLayout>(R.id.inner2Layout).childCount
            // The total shown is 100 minus the summed scores, to two decimals: problems scoring
            // 2.5 and 1.0 show 96.5.
            a.findViewById<TextView>(R.id.sa_ctzj_scoreTv).text = String.format(CommonUtils.getString3(R.string.sa_total_score_str), CommonUtils.roundToTwoDecimals(100 - score))
            // Shows the number of standard views across all projects and the number of problem
            // views.
            a.findViewById<TextView>(R.id.sa_ctzj_gfcTv).text = String.format(CommonUtils.getString3(R.string.sa_wtcs_str), standards.toString(), count.toString())
        }

        /** Renumbers the projects and standards and rebuilds itemStr from the standards shown. */
        fun refreshClassify(a: SASelfCheckModifyDetailActivity) {
            val container = a.findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            // Rebuilt from scratch on each call. Example: standards 12 and 30, even under two
            // projects, give "12#30#".
            a.itemStr = ""
            for (i in 0 until container.childCount) {
                // Project labels come from the view's position, starting at index 0, so they
                // follow the current order of the form.
                container.getChildAt(i).findViewById<TextView>(R.id.xmItemNumberTv).text = OptionConfig.OPTIONS.chineseNumberPrefix(i)
                val inner = container.getChildAt(i).findViewById<LinearLayout>(R.id.inner2Layout)
                for (j in 0 until inner.childCount) {
                    inner.getChildAt(j).findViewById<TextView>(R.id.xmItemInnerNumTv).text = "${j + 1}."
                    a.itemStr += "${inner.getChildAt(j).getTag(R.id.tag_key_xmid)}#"
                }
            }
        }

        /** Validates each problem, then builds the update and uploads it (photos compressed first). */
        fun submit(a: SASelfCheckModifyDetailActivity) {
            val itemList = JSONArray()
            val paths = ArrayList<String>()
            val keptItems = HashSet<String>()
            val keptFiles = HashSet<String>()
            // Only the first failing problem is remembered; the loop still builds JSON for every
            // problem, and that JSON is discarded on failure.
            var invalid: View? = null
            a.forEachWt { wt ->
                val mark = wt.findViewById<EditText>(R.id.innerQuestionEditText).text.toString()
                val severe = wt.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked
                val light = wt.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked
                val change = wt.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked
                val noChange = wt.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked
                // Because && binds before ||, a problem fails when its text is empty, when no
                // severity is checked, or when neither change option is checked.
                if (invalid == null && (mark.isEmpty() || !severe && !light || !change && !noChange)) invalid = wt
                val item = JSONObject()
                (wt.getTag(R.id.tag_key_id) as String?)?.let { item.put("id", it); keptItems.add(it) }
                item.put("checkClassifyItemId", wt.getTag(R.id.tag_key_xmid))
                item.put("submitMark", mark)
                item.put("severityLevel", if (severe) "1" else "0")
                item.put("changeStatus", if (change) "1" else "0")
                val adapter = wt.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
                val names = JSONArray()
                var param = ""
                // Reads every grid cell except the last as a MediaBean.
                for (l in 0 until adapter.count - 1) {
                    val path = (adapter.getItem(l) as MediaBean).originalPath
                    // a photo already on the server keeps its place but is not uploaded again
                    if (a.itemFileIdMap.containsKey(path)) {
                        keptFiles.add(path)
                        param += "#"
                    } else {
                        // A name uses the problem's 1-based place among all problems, which is
                        // paths.size + 1 because paths gains one entry per problem, and the
                        // photo's 1-based place in its grid.
                        names.put(LibConfig.fourDigitFormat.format(paths.size + 1) + "-" + LibConfig.threeDigitFormat.format(l + 1) + ".jpg")
                        // Example: a kept photo followed by a new photo /a/b.jpg gives param
                        // "#/a/b.jpg#" and one name built from the problem number and 2.
                        param += "$path#"
                    }
                }
                item.put("fileNameList", names)
                // Added for every problem, even one with no photos, so paths stays index-aligned
                // with itemList.
                paths.add(param)
                itemList.put(item)
            }
            if (invalid != null) {
                ToastUtils.getInstance().showToast(AppConfig.foundProblemHint)
                // Scrolls to the first invalid problem after the toast, and no request is made.
                a.findViewById<ScrollView>(R.id.selfCheckAddScrollview).post(ScrollToViewRunnable(a, invalid!!))
                return
            }
            val delItems = JSONArray()
            // Example: with problems 5 and 7 loaded and 7 removed from the form, delItemIds is
            // ["7"].
            for (id in a.itemIdMap.keys) if (!keptItems.contains(id)) delItems.put(id)
            val delFiles = JSONArray()
            // Removed photos are reported by their SubmitFile id, not by their url.
            for ((url, file) in a.itemFileIdMap) if (!keptFiles.contains(url)) delFiles.put(file.id)
            // Stored before compression starts, because upload reads data later, when
            // CompressHandler delivers the files.
            a.data = JSONObject().put("id", a.detail?.id).put("customerId", a.customerId)
                    .put("checkTime", a.findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
                    .put("nextUserId", a.userId).put("nextOrgId", a.orgId).put("nextPositionKey", a.positionKey)
                    .put("itemList", itemList).put("delItemIds", delItems).put("delFileIds", delFiles).toString()
            a.show(AppConfig.preparingImageUploadText)
            // When every entry holds only "#" separators or nothing, there is nothing new to
            // compress, and upload runs at once with no files.
            if (paths.all { it.replace("#", "").isEmpty() }) {
                a.upload(ArrayList())
            } else {
                // Otherwise the paths go to the compressor together with the handler, and the
                // upload happens in CompressHandler.
                ZipUtils.compressImagesWithHandler(paths, a.handler)
            }
        }
    }

    private fun upload(files: ArrayList<String>) {
        RequestExecutor.execute(SelfCheckModifyRequest(this, files, data))
    }

    private class CompressHandler(val activity: SASelfCheckModifyDetailActivity) : Handler() {
        override fun handleMessage(msg: Message) {
            // Only a message whose what equals LibConfig.pageCode starts the upload; a missing
            // "files" list uploads with no files.
            if (msg.what == LibConfig.pageCode) {
                activity.upload(msg.data.getStringArrayList("files") ?: ArrayList())
            }
        }
    }
}
