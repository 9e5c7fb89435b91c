/*
 * Builds one row per eligible problem in onCreate and keeps each row with its Item in rows; the
 * submit reads only rows and the approver fields. Typing in any row recounts rectifyState, and the
 * approver list is fetched on demand and shown in a popup. uploadImages turns the rows with text
 * into the change request and stores it in data. It then uploads at once, or after CompressHandler
 * receives the compressed files.
 */
package alsarex.com.samodule.index.tab.self_check.rectification

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import com.google.gson.Gson
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.client.executor.RequestExecutor
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.ZipUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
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

/**
 * Rectification of an approved self-check: one row per problem still to rectify (changeStatus 0
 * or 3) with what was found, a text for what was done and photos; then an approver, and
 * selfcheck/change.do.
 */
class SASelfCheckDetailRectificationActivity : KotlinAbsBaseActivity() {

    /**
     * These three start at 0, 0 and "" until set through the setters below, and are sent as the
     * next approver.
     */
    private var approvalUserId = 0
    private var approvalOrgId = 0
    private var approvalPositionKey = ""
    /**
     * The number of rows with non-empty text, as last counted by onInputChanged; it is 0 before
     * any typing.
     */
    private var rectifyState = 0
    private var detail: SelfCheckDetailDao? = null
    /**
     * Pairs each eligible Item with its row view in display order; uploadImages takes the id from
     * the Item and the text and photos from the view.
     */
    private val rows = ArrayList<Pair<Item, View>>()
    private var handler: Handler? = null

    override val layoutID: Int
        get() = R.layout.sa_check_rectification

    override val needStatusView: View?
        get() = null

    fun getApprovalUserId() = approvalUserId
    fun setApprovalUserId(id: Int) { approvalUserId = id }
    fun getApprovalOrgId() = approvalOrgId
    fun setApprovalOrgId(id: Int) { approvalOrgId = id }
    fun setApprovalPositionKey(key: String) { approvalPositionKey = key }
    fun getRectifyState() = rectifyState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = CommonUtils.getString3(R.string.sa_check_rectify_str)
        detail = intent.getSerializableExtra(AppConfig.detailKey) as SelfCheckDetailDao
        // Created on the main thread so compression results are handled there.
        handler = CompressHandler(this)
        val layout = findViewById<LinearLayout>(R.id.saCheckRectifyLayout)
        // A null classify list or a null item list yields no rows.
        for (classify in detail?.classifyList ?: ArrayList()) {
            for (item in classify.itemList ?: ArrayList()) {
                // Example: items with changeStatus 0, 2 and 3 give rows for the first and the last
                // only; a null changeStatus is skipped as well.
                if (item.changeStatus != 0 && item.changeStatus != 3) continue
                val row = CommonUtils.inflateLayout(R.layout.sa_check_rectify_item)
                row.findViewById<TextView>(R.id.saCheckRectifyMarkTv).text = "${classify.name} - ${item.name}：${item.submitMark}"
                row.findViewById<EditText>(R.id.saCheckRectifyEdit).addTextChangedListener(InputChangeWatcher(this))
                row.findViewById<LGridView>(R.id.saCheckRectifyGridView).adapter = ImageGirdViewAdapter(OptionConfig.OPTIONS.emptyMediaList(), this)
                layout.addView(row)
                rows.add(Pair(item, row))
            }
        }
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(ShowApprovalClickListener(this))
        findViewById<RoundCornerButton>(R.id.saCheckRectifyBtn).setOnClickListener(SubmitClickListener(this))
    }

    /** Counts the rows with a rectification text. */
    fun onInputChanged() {
        // Recounts all rows on every change, so clearing a field lowers the count again.
        rectifyState = rows.count { it.second.findViewById<EditText>(R.id.saCheckRectifyEdit).text.isNotEmpty() }
    }

    fun getApprovalRyData() {
        // Asks for the approver list with an empty JSON object as the body, and the result goes to
        // ApprovalListSubscriber on the main thread.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")
        ApiClient.getService().getSelfCheckPositionList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalListSubscriber(this, this))
    }

    fun showApprovalRyDialog(list: ArrayList<ApprovalRyListDao>) {
        val view = CommonUtils.inflateLayout(R.layout.sa_bottom_limit_height_view)
        val popup = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listView.adapter = ApprovalListAdapter(list, this)
        listView.onItemClickListener = ApprovalItemClickListener(this, popup, list)
    }

    /**
     * The request JSON; it is kept as a field because, when there are photos, upload runs later
     * from CompressHandler.
     */
    private var data = ""

    /** Builds the form (rows with a text only), compresses their photos, then uploads. */
    fun uploadImages() {
        val itemList = JSONArray()
        val paths = ArrayList<String>()
        for ((item, row) in rows) {
            val text = row.findViewById<EditText>(R.id.saCheckRectifyEdit).text.toString()
            // Rows without text are left out entirely, photos included.
            if (text.isEmpty()) continue
            val adapter = row.findViewById<LGridView>(R.id.saCheckRectifyGridView).adapter as ImageGirdViewAdapter
            val names = JSONArray()
            var param = ""
            // Every grid cell except the last is taken as a photo, and each one gets both a name
            // and a path.
            for (l in 0 until adapter.count - 1) {
                // Example: if only the second and fourth rows have text, their names use 1 and 2,
                // because paths.size counts only the rows already included.
                names.put(LibConfig.fourDigitFormat.format(paths.size + 1) + "-" + LibConfig.threeDigitFormat.format(l + 1) + ".jpg")
                param += (adapter.getItem(l) as MediaBean).originalPath + "#"
            }
            // One paths entry per included row keeps paths aligned with itemList.
            paths.add(param)
            itemList.put(JSONObject().put("id", item.id).put("changeMark", text).put("fileNameList", names))
        }
        data = JSONObject().put("id", detail?.id).put("nextUserId", approvalUserId).put("nextOrgId", approvalOrgId)
                .put("nextPositionKey", approvalPositionKey).put("itemList", itemList).toString()
        show(AppConfig.preparingImageUploadText)
        // With no photos every entry is empty and the upload starts at once; this also happens
        // when no row has text, which sends an empty itemList.
        if (paths.all { it.isEmpty() }) {
            upload(ArrayList())
        } else {
            ZipUtils.compressImagesWithHandler(paths, handler)
        }
    }

    private fun upload(files: ArrayList<String>) {
        RequestExecutor.execute(RectificationSubmitRequest(this, files, data))
    }

    /** Success of selfcheck/change.do: the detail closes and the list reloads. */
    fun goInline() {
        dismiss()
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        EventBusUtils.postEvent("1001")
        EventBusUtils.postEvent("1008")
        finish()
    }

    private class CompressHandler(val activity: SASelfCheckDetailRectificationActivity) : Handler() {
        override fun handleMessage(msg: Message) {
            // Only a message whose what equals LibConfig.pageCode starts the upload; a missing
            // "files" list uploads with no files.
            if (msg.what == LibConfig.pageCode) {
                activity.upload(msg.data.getStringArrayList("files") ?: ArrayList())
            }
        }
    }
}
