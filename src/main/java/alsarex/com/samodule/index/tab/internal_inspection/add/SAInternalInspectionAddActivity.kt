/*
 * Builds and submits an internal inspection form as a three-level tree of inflated views inside
 * sa_cyzxzj_addLayout: one xm view per ItemX pid, one bz view per item id under it, and one wt
 * view per question under that. Each view keeps its ids, name and score in view tags. Every
 * structural change ends in setBottomData and refreshViewData, which recount the tree and rewrite
 * totals and titles. saveFormToCache flattens the tree into InspectionPrefs, and restoreItemList
 * rebuilds it through the same add methods. getAllLayoutData validates and serialises the tree,
 * then uploads at once or zips the pictures first, with SaInspectionAddHandler passing the zip
 * result back to upload.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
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
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.core.CommonConfig
import com.xy.commonlib.core.LogUtils2
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.upload.task.UploadExecutor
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

import java.lang.ref.WeakReference
import java.util.Date

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.inspection.prefs.InspectionPrefs
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.internal_inspection.jcxm.SAInternalInspectionJcxmListActivity
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX
import alsarex.com.samodule.index.tab.special_incentive.add.SASpecialIncentiveAddActivity

/**
 * The fields below hold the form header state that views don't keep; they are read when building
 * the upload JSON and when writing the cache.
 */
class SAInternalInspectionAddActivity : KotlinAbsBaseActivity() {
    /**
     * Created and started in onCreate, given its callback at the end of onCreate, and stopped in
     * onDestroy.
     */
    private var keylistener: KeyListener? = null

    /**
     * Stays 0 until a result for request 1001 sets it; sent as "customerId" and cached under
     * CUSTOMERID.
     */
    var customerId = 0
    /**
     * Sent as a string under "round" and cached as a string under XJCS.
     */
    var round = 0
    /**
     * Must exist before showCurrentDate runs, because that schedules a delayed message on it; also
     * handed to ZipUtils so the compression result comes back here.
     */
    var handler : SaInspectionAddHandler? = null
    /**
     * Ids of items received through onEvent, each followed by '#', so ids 3 then 7 give "3#7#"; a
     * repeated id is appended again.
     */
    var itemStr = ""
    /**
     * When true, the next* fields are added to the upload JSON, and the cache stores
     * needApprovaler (1) instead of unApproval (0).
     */
    var submitStatusBool = false
    var nextOrgId = 0
    var nextPositionKey = ""
    var nextUserId = 0
    /**
     * Built by getAllLayoutData and read again by the handler on compressSuccess, so it must hold
     * the last built form until zipping finishes.
     */
    var jsonObject : JSONObject? = null

    override val layoutID: Int
        get() = R.layout.sa_activity_internal_inspection_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = Tools.getString(R.string.sa_internal_inspection_add_str)
        EventBusUtils.register(this)
        // The handler is created before showCurrentDate below, which posts to it.
        handler = SaInspectionAddHandler(this)
        keylistener = KeyListener(this)
        keylistener?.startListen()
        // Each listener receives the activity; what each click does is decided inside those
        // listener classes.
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).setOnClickListener(CenterSearchClickListener(this))
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setOnClickListener(DatePickClickListener(this))
        findViewById<TextView>(R.id.sa_internalInspection_add_lcxzTv).setOnClickListener(LevelPickClickListener(this))
        findViewById<TextView>(R.id.sa_needSelectApplyRyTv).setOnClickListener(ActivityActionClickListener(this))
        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(SubmitClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(StoragePermissionClickListener(this))
        findViewById<RoundCornerButton>(R.id.sa_InternalInspectionAddBtn).setOnClickListener(SubmitClickListener2(this))
        // Sets today's date, computes the bottom totals for the still empty tree, and schedules
        // the unfinished-form check.
        showCurrentDate()
        keylistener?.setListener(KeyListenerCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with a non-null Intent is handled; other results leave the header
        // untouched.
        if (requestCode == 1001 && data != null) {
            // The !! throws if the result lacks the customer name extra.
            findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = data.getStringExtra(AppConfig.customerNameKey)!!
            // A missing id extra yields 0, the same as no customer selected.
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
            findViewById<TextView>(R.id.sa_ctjlTv).text = data.getStringExtra(AppConfig.customerManagerNameKey)
        }
    }

    /**
     * Both the toolbar back and the system back key save first, so the cache holds the latest tree
     * before the screen closes.
     */
    override fun back(view: View) {
        saveFormToCache()
        super.back(view)
    }

    override fun onBackPressed() {
        LogUtils2.e("onBackPressed", "点击返回键，保存项目，标注等数据")
        saveFormToCache()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        keylistener?.stopListen()
    }

    /**
     * Each ItemX posted on the EventBus adds one new question for that item.
     */
    @Subscribe
    fun onEvent(item: ItemX) {
        // Appends before the reset below; the reset fields make the new wt view start blank: -1
        // leaves both radio groups unchecked and a null file list gives the empty media grid.
        itemStr = itemStr + item.id + "#"
        item.submitMark = ""
        item.severityLevel = -1
        item.changeStatus = -1
        item.fileNameList = null
        addItemView(item)
    }

    private fun showUnfinishedDialog() {
        // Any one of the three cached values being non-empty is enough to offer the dialog; the
        // choice is handled by InspectionDataCallback.
        if (!TextUtils.isEmpty(InspectionPrefs.getString("CUSTOMERNAME"))
                || !TextUtils.isEmpty(InspectionPrefs.getString("APPROVAL_RY_NAME"))
                || !TextUtils.isEmpty(InspectionPrefs.getString("ITEM_LIST"))) {
            OptionDialogPopup(this@SAInternalInspectionAddActivity, R.string.sa_found_no_end_form_str,
                    R.string.sa_clear_str, R.string.sa_continue_do_str).setListener(InspectionDataCallback(this))
        }
    }

    /**
     * Passes the accumulated itemStr to the item list screen.
     */
    fun toCheckJcxm() {
        LogUtils2.e("itemStr", itemStr)
        val bundle = Bundle()
        bundle.putString(AppConfig.itemStrKey, itemStr)
        startActivity(Intent(this, SAInternalInspectionJcxmListActivity::class.java).putExtras(bundle))
    }

    /**
     * Question counter used only for picture file names; reset at the start of each
     * getAllLayoutData pass.
     */
    var count = 0

    // Collects every question into jsonObject and uploads it, zipping the pictures first when there are any
    fun getAllLayoutData() {
        // Reset here so file groups are numbered from 1 on every submission attempt.
        count = 0
        jsonObject = JSONObject()
        jsonObject?.put("customerId", customerId)
        jsonObject?.put("checkTime", findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
        jsonObject?.put("round", round.toString())
        jsonObject?.put("submitStatusBool", submitStatusBool)
        // The next* approval fields are added only when submitStatusBool is true.
        if (submitStatusBool) {
            jsonObject?.put("nextOrgId", nextOrgId)
            jsonObject?.put("nextPositionKey", nextPositionKey)
            jsonObject?.put("nextUserId", nextUserId)
        }
        // A loading indicator is shown here; every validation exit below hides it before
        // returning.
        show(AppConfig.organizingUploadText)
        val array = JSONArray()
        val list = ArrayList<String>()
        // Walks xm views, then bz views in inner2Layout, then wt views in itemWtLayout; both the
        // itemList array and the path list grow once per wt view in this order, so entry i of one
        // matches entry i of the other.
        val xmCount = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount
        for (i in 0 until xmCount) {
            val view = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).getChildAt(i)
            val bzCount = view.findViewById<LinearLayout>(R.id.inner2Layout).childCount
            for (j in 0 until bzCount) {
                val wtView = view.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)
                val innerCount = wtView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                for (k in 0 until innerCount) {
                    val innerView = wtView.findViewById<LinearLayout>(R.id.itemWtLayout).getChildAt(k)
                    val item = JSONObject()
                    // This id is the bz item id that addWtView copied onto the wt view.
                    item.put("checkClassifyItemId", innerView.getTag(R.id.tag_key_xmid))
                    // A blank remark, after trimming, stops the whole submission: nothing is
                    // uploaded, the field gets focus, and the scroll is posted so it runs after
                    // the focus change.
                    if (TextUtils.isEmpty(innerView.findViewById<EditText>(R.id.innerQuestionEditText).text.toString().trim())) {
                        hideLoading()
                        ToastUtils.getInstance().showToast(AppConfig.remarkEmptyTip)
                        innerView.findViewById<EditText>(R.id.innerQuestionEditText).requestFocus()
                        findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
                                .post(ScrollToInnerViewRunnable(this, innerView))
                        return
                    }
                    // The untrimmed text is what gets sent.
                    item.put("submitMark", innerView.findViewById<EditText>(R.id.innerQuestionEditText).text.toString())
                    val adapter = innerView.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
                    val fileNameArray = JSONArray()
                    // Incremented before naming files, so the first question is group 1; its
                    // second picture is named format(1) + "-" + format(2) + ".jpg" using the
                    // CommonConfig number formats.
                    count++
                    var paths = ""
                    // the last grid cell is not a picture
                    for (m in 0 until adapter.count - 1) {
                        val bean = adapter.getItem(m) as MediaBean
                        LogUtils2.e("bean -> ", bean.getOriginalPath())
                        fileNameArray.put(CommonConfig.groupNumberFormat.format(count) + "-"
                                + CommonConfig.imageNumberFormat.format(m + 1) + ".jpg")
                        // Paths are joined with a trailing '#', for example "/a.jpg#/b.jpg#".
                        paths = paths + bean.getOriginalPath() + "#"
                    }
                    item.put("fileNameList", fileNameArray)

                    // With neither severity button checked, submission stops and the view scrolls
                    // to that question.
                    if (!innerView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked
                            && !innerView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked) {
                        hideLoading()
                        ToastUtils.getInstance().showToast("请选择问题程度")
                        findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
                                .post(ScrollToFirstRadioRunnable(this, innerView))
                        return
                    }
                    // Severity is sent as the string "1" for the first button and "0" for the
                    // second.
                    if (innerView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked) {
                        item.put("severityLevel", "1")
                    } else if (innerView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked) {
                        item.put("severityLevel", "0")
                    }

                    // The change-status group gets the same check and the same string mapping as
                    // severity.
                    if (!innerView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked
                            && !innerView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked) {
                        hideLoading()
                        ToastUtils.getInstance().showToast("请选择是否整改")
                        findViewById<ScrollView>(R.id.saInternalInspectionScrollView)
                                .post(ScrollToAnotherRadioRunnable(this, innerView))
                        return
                    }
                    if (innerView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked) {
                        item.put("changeStatus", "1")
                    } else if (innerView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked) {
                        item.put("changeStatus", "0")
                    }
                    array.put(item)
                    LogUtils2.e("", paths)
                    // One entry per question, including "" for a question with no pictures.
                    list.add(paths)
                }
            }
        }
        jsonObject?.put("itemList", array)
        LogUtils2.json("inspectionAdd", jsonObject.toString())
        hideLoading()
        // When SelfCheckTools.hasOnlyEmptySegments(list) is true, upload runs at once with an
        // empty file list. Otherwise ZipUtils.compressImages gets the path strings and the
        // handler, and upload waits for the handler's compressSuccess message.
        if (SelfCheckTools.hasOnlyEmptySegments(list)) {
            upload(ArrayList(), jsonObject.toString())
        } else {
            ZipUtils.compressImages(list, handler)
        }
    }

    /**
     * Requests the approver list for the chosen customer. Gson turns the String map into, for
     * example, {"customerId":"12"}, so the id is sent as a string.
     */
    fun getApprovalRy() {
        val map = HashMap<String, String>()
        map["customerId"] = customerId.toString()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        // The call runs on the io scheduler and ApprovalRyLoadSubscriber receives the result on
        // the Android main thread.
        ApiClient.getService().submitInspectionCheckPositionList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalRyLoadSubscriber(this, this))
    }

    private fun showCurrentDate() {
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text = DateFormats.isoDate.format(Date())
        setBottomData()
        // The delayed message uses AppConfig.customerRequestCode, which the handler maps to
        // showUnfinishedDialog.
        handler?.sendEmptyMessageDelayed(AppConfig.customerRequestCode, 500)//找到上次没完成的然后清除或继续填写
    }

    /**
     * Rewrites numbering and titles from the current tree. Example: a bz with score 2.5 and 3 wt
     * views shows name(3次-7.5分); an xm holding that bz and another bz with score 4.0 and 1 wt view
     * shows pname(4次 -11.5分).
     */
    fun refreshViewData() {
        val itemCount = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount
        for (i in 0 until itemCount) {
            val view = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).getChildAt(i)
            val  mxh= view.findViewById<TextView>(R.id.xmItemNumberTv)
            val  mz= view.findViewById<TextView>(R.id.xmItemNameTv)
            val innerLayout = view.findViewById<LinearLayout>(R.id.inner2Layout)
            val innerLayoutCount = innerLayout.childCount

            var fs = 0.0
            var cs = 0
            for (j in 0 until innerLayoutCount) {
                val viewChild = view.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)
                // Numbers are regenerated on every call, so they always follow the current child
                // order.
                viewChild.findViewById<TextView>(R.id.xmItemInnerNumTv).text = "${j +1}."
                val tv = viewChild.findViewById<TextView>(R.id.xmItemInnerNameTv)
                // The tag is set from ItemX.score in addBzView, and restoreItemList reads it with
                // getDouble, so it holds a Double.
                val score = viewChild.getTag(R.id.tag_key_score) as Double
                val childCount = viewChild.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                // Adds the bz score once per wt view, the same as score times the wt count.
                for (e in 0 until childCount) {
                    fs += score
                }
                cs += viewChild.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                val name = viewChild.getTag(R.id.tag_key_name).toString()
                val childCount2 =
                    viewChild.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                tv.text = name + "(" + childCount2 + "次-" + Tools.roundToTwoDecimals(
                    score * viewChild.findViewById<LinearLayout>(
                        R.id.itemWtLayout
                    ).childCount
                ) + "分)"
                // When the exist tag equals AppConfig.defaultSelection, the three placeholder
                // characters "yis" are appended and covered by a 25 by 25 icon span. tv.text was
                // reset just above, so the icon never stacks across calls.
                if (viewChild.getTag(R.id.tag_key_exist) == AppConfig.defaultSelection) {
                    val s: Spannable = SpannableString(tv.text.toString() + "yis")
                    val d: Drawable = this@SAInternalInspectionAddActivity.resources.getDrawable(R.mipmap.sa_tx_icon_1)
                    d.setBounds(0, 0, 25, 25)
                    val span = ImageSpan(d)
                    s.setSpan(span, s.length - "yis".length, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tv.text = s
                }
            }
            // The xm number is derived from its current index.
            mxh.text = OptionConfig.OPTIONS.chineseNumberPrefix(i)
            mz.text =view.getTag(R.id.tag_key_name).toString() + "(" + cs + "次" + " -" + Tools.roundToTwoDecimals(fs) + "分)"

        }
    }

    /**
     * Shows 100 minus the summed wt scores, plus the bz and wt counts. Example: one bz scored 2.5
     * with 3 wt views and one scored 4.0 with 1 wt view give fs 11.5, a total of 88.5, and counts
     * 2 and 4.
     */
    fun setBottomData() {
        val xmCount = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount
        var bzCount = 0
        var wtCount = 0
        var fs = 0.0
        for (i in 0 until xmCount) {
            val parentView = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).getChildAt(i)
            val bzParent =parentView.findViewById<LinearLayout>(R.id.inner2Layout)
            for (j in 0 until bzParent.childCount) {
                val bzView = parentView.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)
                bzCount++
                val wtParent = bzView.findViewById<LinearLayout>(R.id.itemWtLayout)
                for (k in 0 until wtParent.childCount) {
                    fs += bzView.getTag(R.id.tag_key_score) as Double
                    wtCount++
                }
            }
        }
        findViewById<TextView>(R.id.sa_ctzj_scoreTv).text =
            String.format(Tools.getString(R.string.sa_total_score_str), Tools.roundToTwoDecimals(100 - fs))
        findViewById<TextView>(R.id.sa_ctzj_gfcTv).text =
                String.format(Tools.getString(R.string.sa_wtcs_str), bzCount.toString(), wtCount.toString())
    }

    /**
     * Rebuilds the tree from the flat ITEM_LIST written by saveFormToCache, pushing each entry
     * through addItemView so entries regroup by pid and id. Any exception stops the remaining
     * entries, but the views already added stay; the totals are recomputed either way.
     */
    fun restoreItemList() {
        try {
            var array =
                JSONArray(InspectionPrefs.getString("ITEM_LIST"));
            LogUtils2.e("itemData", array.toString())
            for (i in 0 until array.length()) {
                val bean = ItemX()
                val item = array.get(i) as JSONObject
                bean.id = item.getInt("checkClassifyItemId")
                bean.name = item.getString("name")
                bean.pid = item.getInt("pid")
                bean.pname = item.getString("pname")
                // isexist carries the bz exist tag saved from tag_key_exist.
                bean.existLast = item.getInt("isexist")
                bean.score = item.getDouble("score")
                bean.submitMark = item.getString("submitMark")
                val severityLevel = item.getString("severityLevel")
                // A stored "-1" leaves the matching radio group unchecked when addWtView rebuilds
                // the question.
                bean.severityLevel = severityLevel.toInt()
                bean.changeStatus = item.getString("changeStatus").toInt()
                // The stored names are original picture paths, turned back into media beans by
                // SelfCheckTools.toMediaBeans in addWtView.
                bean.fileNameList = ArrayList()
                // In org.json, getJSONArray throws rather than returning null when the key is
                // absent, so a missing list ends in the catch block.
                if (item.getJSONArray("fileNameList") != null) {
                    val fileNameList = item.getJSONArray("fileNameList")
                    val fileNameListLength = fileNameList.length()
                    for (k in 0 until fileNameListLength) {
                        val item = fileNameList.get(k) as String
                        bean.fileNameList?.add(item)
                    }
                }
                addItemView(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setBottomData()
        refreshViewData()

    }

    fun showNeedApprovalRy() {
        // The chosen option is handled by ApprovalTypeCallback.
        BottomListPopup(this, OptionConfig.OPTIONS.confirmOptions()).setListener(ApprovalTypeCallback(this))
    }

    /**
     * Lists approvers in a bottom popup; ApprovalPersonClickListener gets both the popup and the
     * list to resolve the clicked row.
     */
    fun showApprovalRyWindow(list: ArrayList<ApprovalRyListDao>) {
        val view = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
        val popup = ContentPopup(this, view, true)
        val approvalRyListView = view.findViewById<ListView>(R.id.sa_thirdBottomListV)
        approvalRyListView.adapter = ApprovalListAdapter(list, this)
        approvalRyListView.setOnItemClickListener(ApprovalPersonClickListener(this, popup, list))
    }

    /**
     * list holds the zip result files, or is empty when there were no pictures; key is the form
     * JSON string. Both go to SaveInspectionRequest on UploadExecutor.
     */
    private fun upload(list: ArrayList<String>, key: String) {
        UploadExecutor.execute(SaveInspectionRequest(this, list, key))
    }

    /**
     * Writes the header fields and a flat copy of the tree into InspectionPrefs. Unlike
     * getAllLayoutData it validates nothing: blank remarks are kept and unchecked groups are
     * stored as "-1".
     */
    fun saveFormToCache() {
        //业务信息
        InspectionPrefs.saveInt("CUSTOMERID", customerId)
        InspectionPrefs.saveString("CUSTOMERNAME", findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text.toString())
        InspectionPrefs.saveString(CTJL, findViewById<TextView>(R.id.sa_ctjlTv).text.toString())
        InspectionPrefs.saveString("CHECKDATE", findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
        InspectionPrefs.saveString(XJCS, round.toString())
        InspectionPrefs.saveString(SASpecialIncentiveAddActivity.needApprovalRyKey, findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text.toString())
        // Stores 1 when an approver is needed and 0 otherwise, from the companion constants.
        InspectionPrefs.saveInt(SASpecialIncentiveAddActivity.submitStatusKey, if (submitStatusBool) needApprovaler else unApproval)
        InspectionPrefs.saveString("APPROVAL_RY_NAME", findViewById<TextView>(R.id.sa_applyRyTv).text.toString())
        InspectionPrefs.saveString("NEXT_POSTITION_KEY", nextPositionKey)
        InspectionPrefs.saveInt("NEXT_USER_ID", nextUserId)
        InspectionPrefs.saveInt("NEXT_ORGID", nextOrgId)
        // Each wt view becomes one entry that also carries its group data (pid and pname from the
        // xm view; name, score and isexist from the bz view), so restoreItemList can rebuild all
        // three levels from this flat list.
        var array = JSONArray()
        val xmCount = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount
        for (i in 0 until xmCount) {
            val parentView = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).getChildAt(i)
            val bzParent =parentView.findViewById<LinearLayout>(R.id.inner2Layout)

            for (j in 0 until bzParent.childCount) {
                val bzView = parentView.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)

                val wtParent = bzView.findViewById<LinearLayout>(R.id.itemWtLayout)
                for (k in 0 until wtParent.childCount) {
                    val wtView = bzView.findViewById<LinearLayout>(R.id.itemWtLayout).getChildAt(k)
                    val item = JSONObject()
                    item.put("checkClassifyItemId", wtView.getTag(R.id.tag_key_xmid))
                    item.put("submitMark", wtView.findViewById<EditText>(R.id.innerQuestionEditText).text.toString())
                    val adapter = wtView.findViewById<LGridView>(R.id.innerQuestionLGridView).adapter as ImageGirdViewAdapter
                    val jsonArray = JSONArray()

                    // Original paths are cached here, not the numbered upload names.
                    for (m in 0 until adapter.count -1) {
                        val bean = adapter.getItem(m) as MediaBean;
                        jsonArray.put(bean.getOriginalPath())
                    }
                    item.put("fileNameList", jsonArray)

                    if (wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked) {
                        item.put("severityLevel", "1")
                    } else if (wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked) {
                        item.put("severityLevel", "0")
                    } else {
                        item.put("severityLevel", "-1")
                    }

                    if (wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked) {
                        item.put("changeStatus", "1")
                    } else if (wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked) {
                        item.put("changeStatus", "0")
                    } else {
                        item.put("changeStatus", "-1")
                    }

                    item.put("pid", parentView.getTag(R.id.tag_key_id))
                    item.put("pname", parentView.getTag(R.id.tag_key_name))
                    item.put("name", bzView.getTag(R.id.tag_key_name))
                    item.put("score", bzView.getTag(R.id.tag_key_score))
                    item.put("isexist", bzView.getTag(R.id.tag_key_exist))
                    array.put(item)
                }
            }
        }
        LogUtils2.e("itemlist-> ", array.toString())
        // An empty tree leaves any earlier ITEM_LIST value in place.
        if (array.toString() != "[]") {
            InspectionPrefs.saveString("ITEM_LIST", array.toString())
        }
    }

    /**
     * Finds the xm view whose id tag equals item.pid and hands it to forEachBzView. If there is
     * none, inflates a new xm view numbered by the current child count and fills its first bz
     * before attaching it.
     */
    fun addItemView(item: ItemX) {
        var flag = false
        val childCount = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount
        for (i in 0 until childCount) {
            val childAt = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).getChildAt(i)
            // == on the Any? tag and the Int calls equals, so matching ids compare by value.
            if (childAt.getTag(R.id.tag_key_id) == item.pid) {
                forEachBzView(childAt, item, findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout))
                flag = true
                break
            }
        }
        if (!flag) {
            val itemView = Tools.inflateLayout(R.layout.view_addxm_item)
            val  mxh= itemView.findViewById<TextView>(R.id.xmItemNumberTv)
            val  mz= itemView.findViewById<TextView>(R.id.xmItemNameTv)
            val  containerLayout = itemView.findViewById<LinearLayout>(R.id.inner2Layout)
            val parent = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
            // The number is taken before addView, so the new group gets the next index.
            mxh.text = OptionConfig.OPTIONS.chineseNumberPrefix(parent.childCount)
            mz.text = item.pname
            itemView.setTag(R.id.tag_key_name, item.pname)
            itemView.setTag(R.id.tag_key_id, item.pid)
            addBzView(findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout), itemView, containerLayout, item)
            findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).addView(itemView)
            itemView.requestFocus()
            // Recomputed after attaching, because the recounts run inside addBzView and addWtView
            // happen before this xm view is in the tree.
            setBottomData()
            refreshViewData()
        }



    }

    /**
     * Within one xm view, a bz view whose tag_key_xmid equals item.id receives a new wt view;
     * otherwise a new bz view is created for the item.
     */
    fun forEachBzView(xmview: View, item: ItemX, superParent: LinearLayout) {
        var flag = false
        val containerLayout = xmview.findViewById<LinearLayout>(R.id.inner2Layout)
        val childCount = containerLayout.childCount
        for (i in 0 until childCount) {
            val bzView = xmview.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(i)
            if (bzView.getTag(R.id.tag_key_xmid) == item.id) {
                val bzwtLayout = bzView.findViewById<LinearLayout>(R.id.itemWtLayout)
                addWtView(bzwtLayout,bzView,xmview,superParent, item) // 添加一条问题
                flag = true
                break
            }
        }
        // 添加一条新的整改表
        if(!flag) {
            val parent=xmview.findViewById<LinearLayout>(R.id.inner2Layout)
            addBzView(superParent,xmview,parent,item)
        }
    }

    //新增表单
    fun addBzView(superParent: LinearLayout,currentView: View, parent:LinearLayout,item: ItemX) {
        // These four tags are what refreshViewData, setBottomData, saveFormToCache and
        // forEachBzView read back.
        val bzView = Tools.inflateLayout(R.layout.view_addbz_item)
        bzView.setTag(R.id.tag_key_score,item.score)
        bzView.setTag(R.id.tag_key_name,item.name)
        bzView.setTag(R.id.tag_key_xmid,item.id)
        bzView.setTag(R.id.tag_key_exist,item.existLast)
        var  mz= bzView.findViewById<TextView>(R.id.xmItemInnerNameTv)
        mz.text = item.name
        val bzwtLayout = bzView.findViewById<LinearLayout>(R.id.itemWtLayout) // 问题列表容器

        // A new bz view always starts with one question built from the item.
        addWtView(bzwtLayout,bzView,currentView,superParent,item) // 添加一条问题

        // The button's listener receives the item and all three levels of views.
        bzView.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(ItemResetClickListener(this, item, bzwtLayout, bzView, currentView, superParent))
        parent.addView(bzView)
        // Recounted after addView, because the recount inside addWtView ran while this bz view was
        // not yet attached.
        setBottomData()
        refreshViewData()
    }

    //新增问题
     fun addWtView(itemWtLayout:LinearLayout,bzview: View, xmview: View,superParent: LinearLayout,item:ItemX){
        val wtView = Tools.inflateLayout(R.layout.view_addwt_item);
        // The wt view carries its bz item id, which is used when the form is submitted or cached.
        wtView.setTag(R.id.tag_key_xmid,bzview.getTag(R.id.tag_key_xmid))
        // The delete listener receives every level, so it can act on the wt, bz and xm containers.
        wtView.findViewById<ImageView>(R.id.innerQuestionDeleteImageV).setOnClickListener(ItemDeleteClickListener(this,itemWtLayout,wtView,xmview,bzview,superParent));
        val wtEdit = wtView.findViewById<EditText>(R.id.innerQuestionEditText);
        wtEdit.requestFocus()
        // An empty mark leaves the field blank.
        if (!TextUtils.isEmpty(item.submitMark)) {
            wtEdit.setText(item.submitMark);
        }

        val mickLG = wtView.findViewById<LGridView>(R.id.innerQuestionLGridView);
        // A null or empty file list gives the empty media grid; otherwise the stored paths become
        // media beans.
        if (item.fileNameList == null || item.fileNameList!!.isEmpty()) {
            val items=OptionConfig.OPTIONS.emptyMediaList();
            mickLG.setAdapter(ImageGirdViewAdapter(items,this));
        } else {
            val itemList = SelfCheckTools.toMediaBeans(item.fileNameList!!);
            mickLG.setAdapter(ImageGirdViewAdapter(itemList, this));
        }
         // Only 1 or 0 checks a button; -1, as set by onEvent or a cached "-1", leaves both
         // unchecked, so the user must choose before getAllLayoutData accepts the form.
         val severityLevel = item.severityLevel
         if(severityLevel==1) {
             wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).setChecked(true);
         }else if(severityLevel==0){
             wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).setChecked(true);
         }

         val changeStatus = item.changeStatus
         if(changeStatus==1) {
             wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked=true
         }else if(changeStatus==0){
             wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked=true
         }

        itemWtLayout.addView(wtView);
         setBottomData()
         refreshViewData()
    }

    /**
     * Status values stored by saveFormToCache, and the prefs key names used for round and the
     * manager name.
     */
    companion object {
        val unApproval = 0
        val needApprovaler = 1
        val XJCS = "XJCS"
        val CTJL = "CTJL"

        /**
         * Holds the activity only through a WeakReference, so a pending delayed message does not
         * keep it alive; a cleared reference makes every case a no-op.
         */
        class SaInspectionAddHandler(activity1: SAInternalInspectionAddActivity) : Handler() {
            var activityReference: WeakReference<SAInternalInspectionAddActivity>? = WeakReference(activity1)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = activityReference!!.get()
                when (msg.what) {
                    // what == 1 shows the image-preparation text.
                    1 -> activity?.show(AppConfig.preparingImageUploadText)
                    // pictures are compressed, their files come in the "files" list
                    CommonConfig.compressSuccess -> {
                        activity?.hideLoading()
                        if (activity != null) {
                            // Uploads the zipped files listed under "files" in the message data,
                            // together with the JSON last built by getAllLayoutData.
                            activity.upload(msg.data.getStringArrayList("files"), activity.jsonObject.toString())
                        }
                    }
                    // Arrives from the delayed message that showCurrentDate schedules.
                    AppConfig.customerRequestCode -> activity?.showUnfinishedDialog()
                }
            }
        }
    }
}
