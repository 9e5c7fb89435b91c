/*
 * Builds a self-check form as a three-level tree of inflated views inside sa_cyzxzj_addLayout.
 * There is one xm view per pid, one bz view per item id under it, and one wt view per added entry
 * under each bz view. The form's data lives in view tags (id, name, score, exist) and in child
 * counts rather than in a model, so setBottomData and refreshViewData recount the whole tree after
 * every change. saveDataToFile and setBeforeItemData round-trip the tree through SelfCheckPrefs as
 * a flat JSON array. getAllLayoutData validates every wt view, builds the upload JSON, and either
 * uploads it at once or compresses the images first and uploads through the handler.
 */
package alsarex.com.samodule.index.tab.self_check.add

import android.content.Intent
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
import android.widget.TextView
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import com.google.gson.Gson
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.client.executor.RequestExecutor
import com.xy.commonlib.listener.KeyListener
import com.xy.commonlib.log.LogUtils
import com.xy.commonlib.util.DateFormats
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.util.ZipUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.popup.ContentPopup
import com.xy.commonlib.views.popup.OptionDialogPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.sa_self_check_add.*
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.selfcheck.SelfCheckPrefs
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.jcxm.SASelfCheckJcxmListActivity
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX

/**
 * Entries reach this screen as ItemX events and are placed by forEachXmView, which creates or
 * reuses the xm and bz levels and always appends one wt view.
 */
class SASelfCheckAddActivity : KotlinAbsBaseActivity() {

    /**
     * Per-submit image numbering counter: getAllLayoutData resets it to 0 and adds one for each wt
     * view whose mark passes, so the Nth accepted wt view's images are named from N.
     */
    var count: Int = 0

    /**
     * Created in onCreate before initData, which needs it to post the delayed customerRequestCode
     * message; it also receives the compression and saveDataWhat messages.
     */
    var handler: SaSelfCheckAddHandler? = null
    private var keylistener: KeyListener? = null
    var customerName = ""
    var customerId = 0
    /**
     * Built by getAllLayoutData and read again by the handler after compression, so the uploaded
     * form is whatever the latest submit attempt stored here.
     */
    var jsonObject: JSONObject? = null
    private var timer: Timer? = null
    /**
     * Each received ItemX id is appended with a trailing "#", e.g. ids 5 then 9 give "5#9#";
     * toCheckJcxm passes this string to the jcxm list screen.
     */
    var itemStr = ""
    /**
     * nextUserId, nextPositionKey and nextOrgId are sent in the upload JSON and saved with drafts;
     * they stay 0 or empty until set.
     */
    var nextUserId = 0
    var nextPositionKey = ""
    var nextOrgId = 0

    override val layoutID: Int
        get() = R.layout.sa_self_check_add

    override val needStatusView: View?
        get() = null

    /**
     * Setup order matters: the handler exists before initData posts to it, and the timer reuses
     * AppConfig.delayMillis as both first delay and period until onDestroy cancels it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = Tools.getString(R.string.sa_self_check_add_str)
        // Registration lets onEvent receive ItemX objects posted on the event bus.
        EventBusUtils.register(this)
        // If this came after initData, the safe call in initData would skip the delayed message
        // silently and foundData would never run.
        handler = SaSelfCheckAddHandler(this)
        //监听软键盘
        keylistener = KeyListener(this)
        keylistener?.startListen()
        sa_cyzx_add_jcdjTv.setOnClickListener(OpenCenterListClickListener(this))
        sa_cyzx_add_dateTv.setOnClickListener(DatePickerClickListener(this))
        sa_applyRyTv.setOnClickListener(CheckAndSaveClickListener(this))
        sa_addquestionTv.setOnClickListener(StoragePermissionRequestListener(activity = this))
        saCtzjAddBtn.setOnClickListener(ApprovalCheckClickListener(this))
        initData()
        timer = Timer()
        timer?.schedule(SelfCheckAddTimerTask(this), AppConfig.delayMillis, AppConfig.delayMillis)
        keylistener?.setListener(SoftKeyboardListener(this))
    }

    /**
     * Defaults the check date to today and calls setBottomData on an empty tree, which shows a
     * total of 100. Then, 500 ms later, it routes through the handler to foundData.
     */
    private fun initData() {
        sa_cyzx_add_dateTv.text = DateFormats.dateFormat.format(Date())
        setBottomData()
        handler?.sendEmptyMessageDelayed(AppConfig.customerRequestCode, 500)
    }

    /**
     * A new entry always starts blank: no mark, severity and changeStatus -1 so addWtView checks
     * no radio button, and a null file list so the grid gets OptionConfig.emptyMediaList. Sending
     * the same item twice adds a second wt view under its existing bz view.
     */
    @Subscribe
    fun onEvent(item: ItemX) {
        itemStr += "${item.id}#"
        item.submitMark = ""
        item.severityLevel = -1
        item.changeStatus = -1
        item.fileNameList = null
        forEachXmView(item)
    }

    /**
     * Saves the draft before leaving so the next visit can offer to resume it.
     */
    override fun back(view: View) {
        saveDataToFile()
        super.back(view)
    }

    override fun onBackPressed() {
        LogUtils.e("onBackPressed", "点击返回键，保存项目，标注等数据")
        saveDataToFile()
        super.onBackPressed()
    }

    /**
     * Stopping the timer prevents its task from running against a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        keylistener?.stopListen()
        timer?.cancel()
    }

    /**
     * Rewrites every label from the tree. Each bz view is numbered "1.", "2.", and so on, and
     * labeled name(count次-score分), where score is the per-item score times its wt child count. For
     * example, 2.5 with 3 wt views gives "(3次-7.5分)". Each xm view gets its index prefix and the
     * totals across its bz views.
     */
    fun refreshViewData() {
        val xmviewLayoutCount = sa_cyzxzj_addLayout.childCount
        for (i in 0 until xmviewLayoutCount) {
            val xmview = sa_cyzxzj_addLayout.getChildAt(i)
            val xmNumTv = xmview.findViewById<TextView>(R.id.xmItemNumberTv)
            val xmNameTv = xmview.findViewById<TextView>(R.id.xmItemNameTv)
            val inner2Layout = xmview.findViewById<LinearLayout>(R.id.inner2Layout)
            val bzLayoutCount = inner2Layout.childCount
            var totalWtCount = 0
            var totalWtScore = 0.00
            for (j in 0 until bzLayoutCount) {
                val bzview = xmview.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)
                val xmItemInnerNumTv = bzview.findViewById<TextView>(R.id.xmItemInnerNumTv)
                xmItemInnerNumTv.text = "${j + 1}."
                val bzNameTv = bzview.findViewById<TextView>(R.id.xmItemInnerNameTv)
                // The cast needs the tag to be a Double; forEachBzView and addBzView always store
                // item.score here.
                val bzScore = bzview.getTag(R.id.tag_key_score) as Double
                val wtLayoutCount = bzview.findViewById<LinearLayout>(R.id.itemWtLayout).childCount

                // Adds bzScore once per wt child, the same as bzScore × count, so the xm total
                // matches the per-bz figures.
                for (temp in 0 until wtLayoutCount) {
                    totalWtScore += bzScore
                }

                totalWtCount += bzview.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                val bzName = bzview.getTag(R.id.tag_key_name).toString()
                val bzWtCount = bzview.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                val bzWtScore = Tools.roundToTwoDecimals(bzScore * bzview.findViewById<LinearLayout>(R.id.itemWtLayout).childCount)
                bzNameTv.text = "$bzName(${bzWtCount}次-${bzWtScore}分)"
                // Exist tags equal to AppConfig.defaultSelection get an icon after the name.
                if (bzview.getTag(R.id.tag_key_exist) == AppConfig.defaultSelection) {
                    // Three placeholder characters are appended so the ImageSpan over the last
                    // three positions (length-3 to length) shows the 25×25 icon in their place.
                    val ssb = SpannableString(bzNameTv.text.toString()+"yis")
                    val d = resources.getDrawable(R.mipmap.sa_tx_icon_1)
                    d.setBounds(0, 0, 25, 25)
                    val span = ImageSpan(d)
                    ssb.setSpan(span, ssb.length - 3, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    bzNameTv.text = ssb
                }
            }
            // Numbering by current index means that removing an xm view renumbers the rest on the
            // next refresh.
            xmNumTv.text = OptionConfig.chineseNumberPrefix(i)
            xmNameTv.text = "${xmview.getTag(R.id.tag_key_name)}(${totalWtCount}次 -${Tools.roundToTwoDecimals(totalWtScore)}分)"
        }
    }

    /**
     * Looks for the xm view whose id tag equals item.pid and, if found, delegates to
     * forEachBzView. Otherwise it inflates a new xm view, lets addBzView add its first bz and wt
     * views, appends it, and recomputes totals and labels.
     */
    fun forEachXmView(item: ItemX) {
        var isExist = false
        val xmviewLayoutCount = sa_cyzxzj_addLayout.childCount
        for (i in 0 until xmviewLayoutCount) {
            val xmview = sa_cyzxzj_addLayout.getChildAt(i)
            // Kotlin == on the Any? tag uses equals, so a boxed Integer tag matches the Int pid.
            if (xmview.getTag(R.id.tag_key_id) == item.pid) {
                isExist = true
                forEachBzView(xmview, item, sa_cyzxzj_addLayout)
                break
            } else {
                continue
            }
        }
        if (!isExist) {
            val xmview = Tools.inflateLayout(R.layout.view_addxm_item)
            val xmNumTv = xmview.findViewById<TextView>(R.id.xmItemNumberTv)
            val xmNameTv = xmview.findViewById<TextView>(R.id.xmItemNameTv)
            val inner2Layout = xmview.findViewById<LinearLayout>(R.id.inner2Layout)
            // The prefix uses childCount before the add, so the first xm view gets index 0 and
            // matches what refreshViewData later assigns.
            xmNumTv.text = OptionConfig.chineseNumberPrefix(sa_cyzxzj_addLayout.childCount)
            xmNameTv.text = item.pname
            xmview.setTag(R.id.tag_key_name, item.pname)
            xmview.setTag(R.id.tag_key_id, item.pid)
            addBzView(sa_cyzxzj_addLayout, xmview, inner2Layout, item)
            sa_cyzxzj_addLayout.addView(xmview)
            xmview.requestFocus()
            setBottomData()
            refreshViewData()
        }
    }

    /**
     * Within one xm view, finds the bz view whose xmid tag equals item.id and adds another wt view
     * to it. If none exists, it builds a new bz view with one wt view, wires its add button,
     * appends it and scrolls to it.
     */
    fun forEachBzView(xmview: View, item: ItemX, superParent: LinearLayout) {
        var isExist = false
        //遍历栏目下已有的标准项
        val bzviewLayoutCount = xmview.findViewById<LinearLayout>(R.id.inner2Layout).childCount
        for (i in 0 until bzviewLayoutCount) {
            val bzview = xmview.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(i)
            if (bzview.getTag(R.id.tag_key_xmid) == item.id) {
                isExist = true
                val wtLayout = bzview.findViewById<LinearLayout>(R.id.itemWtLayout)
                addWtView(wtLayout, bzview, xmview, superParent, item)
                break
            } else {
                continue
            }
        }
        if (!isExist) {
            //添加标准项
            val inner2Layout = xmview.findViewById<LinearLayout>(R.id.inner2Layout)
            val bzview = Tools.inflateLayout(R.layout.view_addbz_item)
            // These four tags are the bz view's only record of score, name, id and exist flag;
            // refresh, totals, save and submit all read them back.
            bzview.setTag(R.id.tag_key_score, item.score)
            bzview.setTag(R.id.tag_key_name, item.name)
            bzview.setTag(R.id.tag_key_xmid, item.id)
            bzview.setTag(R.id.tag_key_exist, item.existLast)
            val bzNameTv = bzview.findViewById<TextView>(R.id.xmItemInnerNameTv)
            bzNameTv.text = item.name
            val wtLayout = bzview.findViewById<LinearLayout>(R.id.itemWtLayout)
            addWtView(wtLayout, bzview, xmview, superParent, item)
            val swipelyt = bzview.findViewById<TextView>(R.id.cyzxAddwtBtnTv)
            // Bz views created here wire cyzxAddwtBtnTv to SelfCheckAddItemClickListener, while
            // those from addBzView use SelfCheckSubmitClickListener.
            swipelyt.setOnClickListener(SelfCheckAddItemClickListener(activity = this, item = item, itemWtLayout = wtLayout, bzView = bzview, wtView = xmview, rootLayout = superParent))
            inner2Layout.addView(bzview)
            setBottomData()
            refreshViewData()
            // Posting defers the scroll until after the current UI work, when the new bz view has
            // been added to the hierarchy.
            selfCheckAddScrollview.post(ScrollToBzViewRunnable(activity = this, bzView = bzview))
        }
    }

    /**
     * Creates the first bz view of a freshly inflated xm view. The caller adds the xm view to
     * superParent only afterwards, so the totals computed here do not yet include it.
     */
    fun addBzView(superParent: LinearLayout, currentView: View, parent: LinearLayout, item: ItemX) {
        val bzview = Tools.inflateLayout(R.layout.view_addbz_item)
        bzview.setTag(R.id.tag_key_score, item.score)
        bzview.setTag(R.id.tag_key_name, item.name)
        bzview.setTag(R.id.tag_key_xmid, item.id)
        bzview.setTag(R.id.tag_key_exist, item.existLast)
        val bzNameTv = bzview.findViewById<TextView>(R.id.xmItemInnerNameTv)
        bzNameTv.text = item.name
        val wtLayout = bzview.findViewById<LinearLayout>(R.id.itemWtLayout)
        // Tags must be set before this call because addWtView copies tag_key_xmid from bzview onto
        // the new wt view.
        addWtView(wtLayout, bzview, currentView, superParent, item)
        val swipelyt = bzview.findViewById<TextView>(R.id.cyzxAddwtBtnTv)
        swipelyt.setOnClickListener(SelfCheckSubmitClickListener(activity = this, item = item, itemWtLayout = wtLayout, bzView = bzview, wtView = currentView, rootLayout = superParent))
        parent.addView(bzview)
        setBottomData()
        refreshViewData()
    }

    /**
     * Saves header fields, then flattens every wt view into one JSON object that carries copies of
     * its xm and bz tags, so setBeforeItemData can regroup them. For example, a bz view with two
     * wt views yields two entries with the same checkClassifyItemId.
     */
    fun saveDataToFile() {
        SelfCheckPrefs.saveString(CHECKDATE, sa_cyzx_add_dateTv.text.toString())
        SelfCheckPrefs.saveString(CUSTOMERNAME, sa_cyzx_add_jcdjTv.text.toString())
        SelfCheckPrefs.saveInt(CUSTOMERID, customerId)
        SelfCheckPrefs.saveString(APPROVAL_RY_NAME, sa_applyRyTv.text.toString())
        SelfCheckPrefs.saveString(NEXT_POSTITION_KEY, nextPositionKey)
        SelfCheckPrefs.saveInt(NEXT_USER_ID, nextUserId)
        SelfCheckPrefs.saveInt(NEXT_ORGID, nextOrgId)
        val itemlist = JSONArray()
        val xmviewLayoutCount = sa_cyzxzj_addLayout.childCount
        for (i in 0 until xmviewLayoutCount) {
            val xmview = sa_cyzxzj_addLayout.getChildAt(i)
            val bzviewLayoutCount = xmview.findViewById<LinearLayout>(R.id.inner2Layout).childCount
            for (j in 0 until bzviewLayoutCount) {
                val bzview = xmview.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)
                val wtViewLayoutCount = bzview.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                for (k in 0 until wtViewLayoutCount) {
                    val wtview = bzview.findViewById<LinearLayout>(R.id.itemWtLayout).getChildAt(k)
                    val item = JSONObject()
                    item.put("checkClassifyItemId", wtview.getTag(R.id.tag_key_xmid))
                    val submitMark = wtview.findViewById<EditText>(R.id.innerQuestionEditText)
                    item.put("submitMark", submitMark.text.toString())
                    val lgl = wtview.findViewById<LGridView>(R.id.innerQuestionLGridView)
                    val adapter = lgl.adapter as ImageGirdViewAdapter
                    val files = JSONArray()
                    // The last adapter position is skipped; only positions 0 to count-2 are read
                    // as MediaBean paths.
                    for (l in 0 until (adapter.count - 1)) {
                        val mediaBean = adapter.getItem(l) as MediaBean
                        files.put(mediaBean.getOriginalPath())
                    }
                    item.put("fileNameList", files)
                    val wtfirstbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
                    val wtSecondbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn)
                    // Severity is stored as "1" for the first button, "0" for the second and "-1"
                    // for neither. setBeforeItemData parses it back, and addWtView maps 1 and 0
                    // back onto the buttons.
                    if (wtfirstbtn.isChecked) {
                        item.put("severityLevel", "1")
                    } else if (wtSecondbtn.isChecked) {
                        item.put("severityLevel", "0")
                    } else {
                        item.put("severityLevel", "-1")
                    }
                    // changeStatus uses the same 1/0/-1 string encoding, taken from the second
                    // radio pair.
                    val zgfirstbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
                    val zgSecondbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn)
                    if (zgfirstbtn.isChecked) {
                        item.put("changeStatus", "1")
                    } else if (zgSecondbtn.isChecked) {
                        item.put("changeStatus", "0")
                    } else {
                        item.put("changeStatus", "-1")
                    }
                    item.put("pid", xmview.getTag(R.id.tag_key_id))
                    item.put("pname", xmview.getTag(R.id.tag_key_name))
                    item.put("name", bzview.getTag(R.id.tag_key_name))
                    item.put("score", bzview.getTag(R.id.tag_key_score))
                    item.put("isexist", bzview.getTag(R.id.tag_key_exist))
                    itemlist.put(item)
                }
            }
        }
        LogUtils.e("itemlist-> ", itemlist.toString())
        // ITEM_LIST is only overwritten when at least one wt view exists, so saving an empty form
        // leaves the earlier stored list in place.
        if (itemlist.toString() != "[]") {
            SelfCheckPrefs.saveString(ITEM_LIST, itemlist.toString())
        }
    }

    /**
     * Rebuilds the tree from ITEM_LIST by turning each entry back into an ItemX and passing it
     * through forEachXmView. Entries sharing pid and id regroup under one xm and bz view, each
     * adding a wt view. Any parse failure stops the loop, but entries restored so far stay, and
     * totals are recomputed afterwards.
     */
    fun setBeforeItemData() {
        try {
            val jsonArray = JSONArray(SelfCheckPrefs.getString(ITEM_LIST))
            val size = jsonArray.length()
            for (i in 0 until size) {
                val item = ItemX()
                val jsonItem: JSONObject = jsonArray.get(i) as JSONObject
                item.id = jsonItem.getInt("checkClassifyItemId")
                item.name = jsonItem.getString("name")
                item.pid = jsonItem.getInt("pid")
                item.pname = jsonItem.getString("pname")
                item.existLast = jsonItem.getInt("isexist")
                item.score = jsonItem.getDouble("score")
                item.submitMark = jsonItem.getString("submitMark")
                // Severity and changeStatus were saved as strings, so they are read as strings and
                // parsed; a non-numeric value throws and ends the restore.
                item.severityLevel = Integer.parseInt(jsonItem.getString("severityLevel"))
                item.changeStatus = Integer.parseInt(jsonItem.getString("changeStatus"))
                item.fileNameList = ArrayList()
                if (jsonItem.getJSONArray("fileNameList") != null) {
                    for (k in 0 until jsonItem.getJSONArray("fileNameList").length()) {
                        val filename: String = jsonItem.getJSONArray("fileNameList").get(k) as String
                        item.fileNameList?.add(filename)
                    }
                }
                forEachXmView(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setBottomData()
        refreshViewData()
    }

    /**
     * Here totalWtCount counts bz views and wtCount counts wt views. The shown score is 100 minus
     * the bz score summed once per wt view. For example, bz views scoring 2.0 with 3 wt views and
     * 1.5 with 1 wt view give 2, 4 and 100 - 7.5 = 92.5.
     */
    fun setBottomData() {
        var totalWtCount = 0
        var wtCount = 0
        val xmviewLayoutCount = sa_cyzxzj_addLayout.childCount
        var wtScore = 0.0
        for (i in 0 until xmviewLayoutCount) {
            val xmview = sa_cyzxzj_addLayout.getChildAt(i)
            val bzviewLayoutCount = xmview.findViewById<LinearLayout>(R.id.inner2Layout).childCount
            for (j in 0 until bzviewLayoutCount) {
                val bzview = xmview.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)
                totalWtCount++
                val wtViewLayoutCount = bzview.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                for (k in 0 until wtViewLayoutCount) {
                    val number = bzview.getTag(R.id.tag_key_score)
                    wtScore += number as Double
                    wtCount++
                }
            }
        }
        // No lower bound is applied, so deductions above 100 show a negative total.
        sa_ctzj_scoreTv.text = String.format(Tools.getString(R.string.sa_total_score_str), Tools.roundToTwoDecimals(100 - wtScore))
        sa_ctzj_gfcTv.text = String.format(Tools.getString(R.string.sa_wtcs_str), totalWtCount.toString(), wtCount.toString())
    }

    /**
     * Inflates one wt view and copies the bz id tag onto it. It wires the trash icon with
     * references to every level so removal can recount, restores the mark, images and radio
     * choices from item, appends the view, and refreshes totals and labels.
     */
    fun addWtView(itemWtLayout: LinearLayout, bzview: View, xmview: View, superParent: LinearLayout, item: ItemX) {
        val wtview = Tools.inflateLayout(R.layout.view_addwt_item)
        wtview.setTag(R.id.tag_key_xmid, bzview.getTag(R.id.tag_key_xmid))
        val wtTrashImageV = wtview.findViewById<ImageView>(R.id.innerQuestionDeleteImageV)
        wtTrashImageV.setOnClickListener(SelfCheckRemoveItemListener(
                activity = this, parentLayout = itemWtLayout, itemView = wtview, itemGroupView = xmview, subItemView = bzview, outerLayout = superParent))
        val submitMark = wtview.findViewById<EditText>(R.id.innerQuestionEditText)
        // Focus moves to the newest wt view's mark field.
        submitMark.requestFocus()
        if (!TextUtils.isEmpty(item.submitMark)) {
            submitMark.setText(item.submitMark)
        }
        val lgl = wtview.findViewById<LGridView>(R.id.innerQuestionLGridView)
        val list = item.fileNameList
        // A null or empty list gets OptionConfig.emptyMediaList; otherwise stored paths are turned
        // back into MediaBeans by SelfCheckTools.toMediaBeans.
        if (list == null || list.isEmpty()) {
            val media = OptionConfig.emptyMediaList()
            lgl.adapter = ImageGirdViewAdapter(media, this@SASelfCheckAddActivity)
        } else {
            val mediaList = SelfCheckTools.toMediaBeans(list)
            lgl.adapter = ImageGirdViewAdapter(mediaList, this@SASelfCheckAddActivity)
        }
        // Only 1 and 0 select a button; -1 or any other value leaves both unchecked, which
        // getAllLayoutData later rejects.
        when (item.severityLevel) {
            1 -> {
                val btn = wtview.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
                btn.isChecked = true
            }
            0 -> {
                val btn = wtview.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn)
                btn.isChecked = true
            }
            else -> {
            }
        }
        when (item.changeStatus) {
            1 -> {
                val btn = wtview.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
                btn.isChecked = true
            }
            0 -> {
                val btn = wtview.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn)
                btn.isChecked = true
            }
            else -> {
            }
        }
        itemWtLayout.addView(wtview)
        setBottomData()
        refreshViewData()
    }

    /**
     * A stored customer name, approval name or item list triggers the resume prompt; a stored date
     * or ids alone do not. SelfCheckDataLoadCallback handles the user's choice.
     */
    private fun foundData() {
        val customerName = SelfCheckPrefs.getString(CUSTOMERNAME)
        val approvalRY = SelfCheckPrefs.getString(APPROVAL_RY_NAME)
        val list = SelfCheckPrefs.getString(ITEM_LIST)
        if (!TextUtils.isEmpty(customerName) || !TextUtils.isEmpty(approvalRY) || !TextUtils.isEmpty(list)) {
            val customerDataDefaultPopup = OptionDialogPopup(this, R.string.sa_found_no_end_form_str,
                    R.string.sa_clear_str,
                    R.string.sa_continue_do_str)
            customerDataDefaultPopup.setListener(SelfCheckDataLoadCallback(this))
        }
    }

    /**
     * Walks the tree in display order and stops at the first wt view with a blank (trimmed) mark,
     * no severity, or no change status. In that case it hides progress, shows a toast, scrolls to
     * the view and returns without uploading. Otherwise it fills jsonObject and builds params, one
     * "#"-joined path string per wt view in itemList order, including empty strings for views
     * without images.
     */
    fun getAllLayoutData() {
        count = 0
        show(AppConfig.organizingUploadText)
        jsonObject = JSONObject()
        jsonObject?.put("customerId", customerId)
        jsonObject?.put("checkTime", sa_cyzx_add_dateTv.text.toString())
        jsonObject?.put("nextOrgId", nextOrgId)
        jsonObject?.put("nextPositionKey", nextPositionKey)
        jsonObject?.put("nextUserId", nextUserId)
        val itemList = JSONArray()
        val params = ArrayList<String>()
        val xmviewLayoutCount = sa_cyzxzj_addLayout.childCount
        for (i in 0 until xmviewLayoutCount) {
            val xmview = sa_cyzxzj_addLayout.getChildAt(i)
            val bzviewLayoutCount = xmview.findViewById<LinearLayout>(R.id.inner2Layout).childCount
            for (j in 0 until bzviewLayoutCount) {
                val bzview = xmview.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(j)
                val wtViewLayoutCount = bzview.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                for (k in 0 until wtViewLayoutCount) {
                    val wtview = bzview.findViewById<LinearLayout>(R.id.itemWtLayout).getChildAt(k)
                    val item = JSONObject()
                    item.put("checkClassifyItemId", wtview.getTag(R.id.tag_key_xmid))
                    val submitMark = wtview.findViewById<EditText>(R.id.innerQuestionEditText)
                    val submitMarkStr = submitMark.text.toString()
                    if (TextUtils.isEmpty(submitMarkStr.trim())) {
                        dismiss()
                        ToastUtils
                                .getInstance()
                                .showToast(AppConfig.foundProblemHint)
                        wtview.findViewById<EditText>(R.id.innerQuestionEditText).requestFocus()
                        selfCheckAddScrollview.post(ScrollToWtViewTopRunnable(this, wtview))
                        return
                    } else {
                        item.put("submitMark", submitMark.text.toString())
                    }
                    val lgl = wtview.findViewById<LGridView>(R.id.innerQuestionLGridView)
                    val adapter = lgl.adapter as ImageGirdViewAdapter
                    val files = JSONArray()
                    var param = ""
                    // Incremented only after the mark check passes; an early return does not
                    // matter because count restarts at 0 on the next submit.
                    count++
                    for (l in 0 until (adapter.count - 1)) {
                        val mediaBean = adapter.getItem(l) as MediaBean
                        // Upload names are built from count and the 1-based image index through
                        // the LibConfig formats, while param keeps the matching local paths in the
                        // same order, e.g. "a.jpg#b.jpg#".
                        files.put(LibConfig.FOUR_DIGIT_FORMAT.format(count) + "-" + LibConfig.THREE_DIGIT_FORMAT.format(l + 1) + ".jpg")
                        param += mediaBean.getOriginalPath() + "#"
                    }
                    item.put("fileNameList", files)

                    val wtfirstbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
                    val wtSecondbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn)
                    if (!wtfirstbtn.isChecked && !wtSecondbtn.isChecked) {
                        dismiss()
                        selfCheckAddScrollview.post(ScrollToWtViewBottomRunnable(this, wtview))
                        ToastUtils
                                .getInstance()
                                .showToast("请选择问题程度")
                        return
                    }
                    if (wtfirstbtn.isChecked) {
                        item.put("severityLevel", "1")
                    } else if (wtSecondbtn.isChecked) {
                        item.put("severityLevel", "0")
                    }

                    val zgfirstbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
                    val zgSecondbtn = wtview.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn)
                    if (!zgfirstbtn.isChecked && !zgSecondbtn.isChecked) {
                        dismiss()
                        selfCheckAddScrollview.post(ScrollToWtViewBottomDelayRunnable(this, wtview))
                        ToastUtils
                                .getInstance()
                                .showToast("请选择是否整改")
                        return
                    }
                    if (zgfirstbtn.isChecked) {
                        item.put("changeStatus", "1")
                    } else if (zgSecondbtn.isChecked) {
                        item.put("changeStatus", "0")
                    }

                    itemList.put(item)
                    LogUtils.e("", param)
                    params.add(param)
                }
            }
        }

        jsonObject?.put("itemList", itemList)
        LogUtils.print("selfcheckAdd", "$jsonObject")
        // Progress is hidden here; the handler's what-1 branch can show the image-preparation text
        // during compression.
        dismiss()
        // Depending on SelfCheckTools.hasOnlyEmptySegments(params), it either uploads now with no
        // files or hands params to ZipUtils with the handler, whose COMPRESS_DONE_WHAT branch
        // uploads the returned "files" list with jsonObject.
        if (SelfCheckTools.hasOnlyEmptySegments(params)) {
            upload(ArrayList<String>(), "$jsonObject" )
        } else {
            ZipUtils.compressImagesWithHandler(params, handler)
        }
    }

    /**
     * params is the form JSON as a string; SelfCheckUploadTask receives it with the file paths
     * through RequestExecutor.
     */
    private fun upload(filePaths: ArrayList<String>, params: String) {
        RequestExecutor.execute(SelfCheckUploadTask(this@SASelfCheckAddActivity, filePaths, params))
    }

    /**
     * Serializing an empty map gives an empty JSON object body. The request runs on the io
     * scheduler, and results are delivered on the main thread to ApprovalRyListSubscriber.
     */
    fun getApprovalRy() {
        val maps = HashMap<String, Any>()
        val jsons = Gson().toJson(maps)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsons)
        ApiClient.getService().getSelfCheckPositionList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalRyListSubscriber(this, this))
    }

    /**
     * Shows the list in a bottom ContentPopup; the click listener gets both the popup and the list
     * so a tapped row can be mapped to its ApprovalRyListDao.
     */
    fun showApprovalRyWindow(list: ArrayList<ApprovalRyListDao>) {
        val bottomView = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
        val popup = ContentPopup(this, bottomView, true)
        val listView = bottomView.findViewById<ListView>(R.id.sa_thirdBottomListV)
        val adapter = ApprovalListAdapter(list, this)
        listView.adapter = adapter
        listView.setOnItemClickListener(ApprovalRyItemClickListener(activity = this, dialog = popup, approvalList = list))
    }

    /**
     * Passes itemStr under AppConfig.itemStrKey so the jcxm list screen receives the ids already
     * added here.
     */
    fun toCheckJcxm() {
        LogUtils.e("itemStr", itemStr)
        val bundle = Bundle()
        bundle.putString(AppConfig.itemStrKey, itemStr)
        startActivity(Intent(this, SASelfCheckJcxmListActivity::class.java).putExtras(bundle))
    }

    /**
     * Handles request 1001 only when data is present. The !! throws if the name extra is missing,
     * and the id defaults to 0. Both values are saved to prefs immediately rather than waiting for
     * saveDataToFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && data != null) {
            customerName = data.getStringExtra(AppConfig.customerNameKey)!!
            sa_cyzx_add_jcdjTv.text = customerName
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
            SelfCheckPrefs.saveString(CUSTOMERNAME, customerName)
            SelfCheckPrefs.saveInt(CUSTOMERID, customerId)
        }
    }

    /**
     * Preference keys shared by saveDataToFile, setBeforeItemData, foundData and onActivityResult;
     * renaming one loses previously saved drafts.
     */
    companion object {
        const val CUSTOMERID = "CUSTOMERID"
        const val CUSTOMERNAME = "CUSTOMERNAME"
        const val CHECKDATE = "CHECKDATE"
        const val APPROVAL_RY_NAME = "APPROVAL_RY_NAME"
        const val NEXT_POSTITION_KEY = "NEXT_POSTITION_KEY"
        const val NEXT_ORGID = "NEXT_ORGID"
        const val NEXT_USER_ID = "NEXT_USER_ID"
        const val ITEM_LIST = "ITEM_LIST"

        /**
         * Holds the activity through a WeakReference so pending delayed messages do not keep a
         * finished activity alive; after collection, each branch's safe calls make the message a
         * no-op.
         */
        class SaSelfCheckAddHandler(activity: SASelfCheckAddActivity): Handler() {
            var activityRef: WeakReference<SASelfCheckAddActivity>? = null
            init {
                activityRef = WeakReference(activity)
            }

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // activityRef is always set in init, so !! holds; get() can still return null once
                // the activity is collected.
                val activity = activityRef!!.get()
                when (msg.what) {
                    // What 1 shows the image-preparation progress text.
                    1 -> activity?.show(AppConfig.preparingImageUploadText)

                    // images compressed, upload them with the form
                    LibConfig.COMPRESS_DONE_WHAT -> {
                        // Hides progress, then uploads the compressed file paths from the "files"
                        // extra together with the form JSON built by getAllLayoutData.
                        activity?.dismiss()
                        if (activity != null) {
                            val filePaths = msg.data.getStringArrayList("files")
                            activity.upload(filePaths, "${activity.jsonObject}")
                        }
                    }
                    // Saves the current draft when a saveDataWhat message arrives.
                    AppConfig.saveDataWhat -> {
                        activity?.saveDataToFile()
                    }

                    // The delayed message from initData ends here, offering to resume any stored
                    // draft.
                    AppConfig.customerRequestCode -> {
                        activity?.foundData()
                    }
                }
            }
        }
    }

}
