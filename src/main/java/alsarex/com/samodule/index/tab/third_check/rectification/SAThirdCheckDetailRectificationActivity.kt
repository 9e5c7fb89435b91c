/*
 * Lays out one row per item still to rectify, lets the user pick an approver from a server list,
 * then packs the filled rows into one JSON form and sends it with their photos through TaskPool.
 * The rows list pairs each item with its view. Both the form and the photo groups are built by
 * walking that list in the same order, so they line up. Submission has two steps:
 * submitRectification saves the form in data and hands the photos to ZipUtils, and
 * CompressHandler's message then starts upload.
 */
package alsarex.com.samodule.index.tab.third_check.rectification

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
import com.xy.commonlib.http.task.pool.TaskPool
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
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item
import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao

/**
 * Rectification of an approved third-party check: one row per question still to rectify (changeStatus 0, or 3
 * when rejected) with what was found, a text for what was done and photos; then an approver, and xycheck/change.do.
 */
class SAThirdCheckDetailRectificationActivity : KotlinAbsBaseActivity() {
    /**
     * Set by setApproverInfo with the chosen user id and sent as nextUserId.
     */
    var approverCount = 0
    /**
     * Set by setOrgId and sent as nextOrgId.
     */
    var itemCount = 0
    /**
     * Set by setApproverPositionKey and sent as nextPositionKey.
     */
    private var positionKey = ""
    /** Rows with a rectification text; 0 means nothing was entered. */
    var rectifyCount = 0
    private var detail: ThirdCheckDetailDao? = null
    /**
     * Each item with its inflated row, in display order; at submit each row is searched again for
     * its edit text and photo grid.
     */
    private val rows = ArrayList<Pair<Item, View>>()
    /**
     * The JSON form; submitRectification writes it and upload reads it later, so it must be set
     * before any upload.
     */
    private var data = ""
    /**
     * Created with the activity on the main thread, so its looper is the main one and upload runs
     * there.
     */
    private val handler = CompressHandler(this)

    override val layoutID: Int
        get() = R.layout.sa_check_rectification

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_pen_rectify_str)
        detail = intent.getSerializableExtra(AppConfig.detailKey) as ThirdCheckDetailDao
        val layout = findViewById<LinearLayout>(R.id.saCheckRectifyLayout)
        for (classify in detail?.classifyList ?: ArrayList()) {
            for (item in classify.itemList ?: ArrayList()) {
                // Only items with changeStatus 0 or 3 get a row; a null classify list or item list
                // adds no rows.
                if (item.changeStatus != 0 && item.changeStatus != 3) continue
                val row = Tools.inflateLayout(R.layout.sa_check_rectify_item)
                row.findViewById<TextView>(R.id.saCheckRectifyMarkTv).text = "${classify.name} - ${item.name}：${item.submitMark}"
                row.findViewById<EditText>(R.id.saCheckRectifyEdit).addTextChangedListener(RectificationTextWatcher(this))
                // Every row gets its own adapter, starting from an empty media list.
                row.findViewById<LGridView>(R.id.saCheckRectifyGridView).adapter = ImageGirdViewAdapter(OptionConfig.OPTIONS.emptyMediaList(), this)
                layout.addView(row)
                rows.add(Pair(item, row))
            }
        }
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(ApproverListClickListener(this))
        findViewById<RoundCornerButton>(R.id.saCheckRectifyBtn).setOnClickListener(SubmitClickListener(this))
    }

    fun setApproverInfo(userId: Int) {
        approverCount = userId
    }

    fun setOrgId(orgId: Int) {
        itemCount = orgId
    }

    fun setApproverPositionKey(key: String) {
        positionKey = key
    }

    fun updateSubmitButton() {
        // Counts rows whose text is not empty, so a row holding only spaces still counts, as it
        // also does at submit.
        rectifyCount = rows.count { it.second.findViewById<EditText>(R.id.saCheckRectifyEdit).text.isNotEmpty() }
    }

    /** Loads the approvers of a rectification of this canteen's check. */
    fun showApprovalDialog() {
        // customerId goes as a string, so for 12 the body is {"customerId":"12"}.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(hashMapOf("customerId" to detail?.customerId.toString())))
        ApiClient.getService().changeXyCheckPositionList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalListSubscriber(this, this))
    }

    fun showApprovalList(list: ArrayList<ApprovalRyListDao>) {
        val view = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
        val popup = ContentPopup(this, view, true)
        val listView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listView.adapter = ApprovalListAdapter(list, this)
        listView.onItemClickListener = ApprovalPersonItemClickListener(this, popup, list)
    }

    /** Builds the form (rows with a text only), compresses their photos, then uploads. */
    fun submitRectification() {
        val itemList = JSONArray()
        val paths = ArrayList<String>()
        for ((item, row) in rows) {
            val text = row.findViewById<EditText>(R.id.saCheckRectifyEdit).text.toString()
            // Rows left blank are not sent and get no photo group.
            if (text.isEmpty()) continue
            val adapter = row.findViewById<LGridView>(R.id.saCheckRectifyGridView).adapter as ImageGirdViewAdapter
            val names = JSONArray()
            var param = ""
            // Every grid cell but the last is read as a photo, so a grid whose count is 3 gives
            // two photos.
            for (l in 0 until adapter.count - 1) {
                // The group number is this row's place among the sent rows, and image numbers
                // count from 1. For example, the first photo of the second sent row is formatted
                // from group 2 and image 1.
                names.put(LibConfig.fourDigitFormat.format(paths.size + 1) + "-" + LibConfig.threeDigitFormat.format(l + 1L) + ".jpg")
                // Paths are joined with a trailing #, so a.jpg and b.jpg give a.jpg#b.jpg#.
                param += (adapter.getItem(l) as MediaBean).originalPath + "#"
            }
            // Added even when empty, so the group number keeps matching the row's place among the
            // sent rows.
            paths.add(param)
            itemList.put(JSONObject().put("id", item.id).put("changeMark", text).put("fileNameList", names))
        }
        // Until an approver is chosen, the three next fields keep their initial values.
        data = JSONObject().put("id", detail?.id).put("nextUserId", approverCount).put("nextOrgId", itemCount)
                .put("nextPositionKey", positionKey).put("itemList", itemList).toString()
        // If no sent row has a photo, compression is skipped. With no sent rows at all, all() on
        // an empty list is true, so the upload starts at once with no files.
        if (paths.all { it.isEmpty() }) upload(ArrayList()) else ZipUtils.compressImagesWithHandler(paths, handler)
    }

    private fun upload(files: ArrayList<String>) {
        // files holds the compressed paths from the handler, or is empty when there were no
        // photos.
        TaskPool.execute(SubmitRectificationRequest(this, files, data))
    }

    /** Success of xycheck/change.do: the detail closes and the list reloads. */
    fun dismissProgress() {
        dismiss()
        ToastUtils.getInstance().showToast(R.string.sa_commit_success_str)
        // Both events are posted before finish closes this screen.
        EventBusUtils.postEvent("FINISH_THIRD_CHECK_DETAIL")
        EventBusUtils.postEvent("THIRD_CHECK_LIST_REFRESH")
        finish()
    }

    private class CompressHandler(activity: SAThirdCheckDetailRectificationActivity) : Handler() {
        private val ref = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // Other message codes are ignored, and a missing list uploads no files. If the
            // activity has already been collected, no upload happens.
            if (msg.what == LibConfig.pageCode) ref.get()?.upload(msg.data.getStringArrayList("files") ?: ArrayList())
        }
    }
}
