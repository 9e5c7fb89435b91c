/*
 * Lets a user edit a saved internal inspection: it loads a detail record from the intent, rebuilds
 * a three-level view tree of category, check item and question inside sa_cyzxzj_addLayout, and
 * recomputes the per-category and total scores after every change. The view tree holds the state:
 * tags on each view carry ids, names and scores. itemIdMap and itemFileIdMap start with every
 * loaded question id and file url, and anything still on screen at submit time is removed from
 * them. getAllLayoutData walks the tree, validates each question and builds the JSON. It then
 * either hands local image paths and the handler to ZipUtils.zip, or uploads directly. New check
 * items arrive as EventBus ItemX events, and approvers come from getApprovalRy and the popups.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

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
import android.widget.ScrollView
import android.widget.TextView

import cn.finalteam.rxgalleryfinal.bean.MediaBean

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.LibConfig
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.task.pool.TaskPool
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.util.ZipUtils
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.tab.foods_relieve.approval.list.ApprovalListAdapter
import alsarex.com.samodule.index.tab.foods_relieve.approval.dao.ApprovalRyListDao
import alsarex.com.samodule.index.tab.internal_inspection.detail.dao.InternalInspectionDetailDao
import alsarex.com.samodule.index.tab.internal_inspection.jcxm.SAInternalInspectionJcxmListActivity
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.self_check.adapter.ImageGirdViewAdapter
import alsarex.com.samodule.index.tab.self_check.detail.dao.Item
import alsarex.com.samodule.index.tab.self_check.detail.dao.SubmitFile
import alsarex.com.samodule.index.tab.self_check.jcxm.dao.ItemX

/**
 * 内审详情编辑界面
 */
class SAInternalInspectionDetailModifyActivity : KotlinAbsBaseActivity() {

    /**
     * Loaded record set by setData; its id becomes the "id" field of the submitted JSON.
     */
    var mInternalInspectionDetailDao: InternalInspectionDetailDao? = null

    /**
     * Taken from the record, replaced by the customer picker result, sent in the payload and used
     * by getApprovalRy to fetch approvers.
     */
    var customerId = 0

    /**
     * Stays 0 unless the record carries a positive round; it is sent as a string.
     */
    var round = 0

    /**
     * Created in onCreate before any click can start a submission, because getAllLayoutData passes
     * it to ZipUtils.zip.
     */
    var handler: SaInspectionModifyHandler? = null

    /**
     * Decides whether the three next* approver fields are written into the submitted JSON.
     */
    var submitStatusBool = false

    var nextOrgId = 0

    var nextUserId = 0

    /**
     * Running question number, reset at the start of each getAllLayoutData pass and used as the
     * first part of every generated image file name, so names stay unique per question.
     */
    var count = 0

    /**
     * Kept as a field rather than a local because the handler reads it after zipping finishes, to
     * upload the payload built earlier.
     */
    var jsonObject: JSONObject? = null

    /**
     * Each loaded question id mapped to itself. Submission removes ids still on screen, so the
     * keys left over are sent as delItemIds.
     */
    var itemIdMap: HashMap<String, String> = HashMap()

    /**
     * Loaded files keyed by url. Urls still shown at submit time are removed, and the rest are
     * sent as delFileIds.
     */
    var itemFileIdMap: HashMap<String, SubmitFile> = HashMap()

    var customerName = ""

    /**
     * Ids of check items added through onEvent, each followed by '#'; for example ids 12 then 15
     * give "12#15#". It is passed to the item list screen.
     */
    var itemStr = ""

    var nextPositionKey = ""

    /**
     * Reuses the layout of the add screen; every view id looked up below comes from it.
     */
    override val layoutID: Int
        get() = R.layout.sa_activity_internal_inspection_add

    override val needStatusView: View?
        get() = null

    /**
     * Ties each control to its listener, then fills the form from the record. The intent must
     * carry an InternalInspectionDetailDao under AppConfig.detailKey, or the cast throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = Tools.getString(R.string.sa_internal_inspection_str)
        // Registration lets onEvent receive items chosen on the check item list screen.
        EventBusUtils.register(this)
        val view = findViewById<TextView>(R.id.titleTextView)
        // Focus is put on the title so no EditText in the form takes focus and raises the keyboard
        // when the screen opens.
        view.requestFocus()
        findViewById<TextView>(R.id.titleTextView).isFocusable = true
        findViewById<TextView>(R.id.titleTextView).isFocusableInTouchMode = true
        handler = SaInspectionModifyHandler(this)
        findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).setOnClickListener(OpenSearchClickListener(this))
        findViewById<TextView>(R.id.sa_cyzx_add_dateTv).setOnClickListener(DatePickerClickListener(this))
        findViewById<TextView>(R.id.sa_internalInspection_add_lcxzTv).setOnClickListener(ProcessTypePickerClickListener(this))
        findViewById<TextView>(R.id.sa_addquestionTv).setOnClickListener(StoragePermissionClickListener(this))
        findViewById<RoundCornerButton>(R.id.sa_InternalInspectionAddBtn).setOnClickListener(SubmitValidationClickListener(this))

        findViewById<TextView>(R.id.sa_needSelectApplyRyTv).setOnClickListener(ActivityMethodClickListener(this))

        findViewById<TextView>(R.id.sa_applyRyTv).setOnClickListener(SubmitClickListener(this))

        val dao = intent.getSerializableExtra(AppConfig.detailKey) as InternalInspectionDetailDao
        setData(dao)
    }

    /**
     * Copies the record into the fields and header views. A null customerId or userNameList throws
     * NullPointerException and stops the screen from loading.
     */
    private fun setData(dao: InternalInspectionDetailDao) {
        mInternalInspectionDetailDao = dao
        dao.customerId?.let { customerId = it } ?: throw NullPointerException()

        val customerNameTv = findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv)
        customerNameTv.text = dao.customerName

        val checkDate = findViewById<TextView>(R.id.sa_cyzx_add_dateTv)
        checkDate.text = DateUtils.formatDate(dao.checkTime)

        dao.round?.let {
            if (it > 0) {
                round = it
                findViewById<TextView>(R.id.sa_internalInspection_add_lcxzTv).text = round.toString()
            }
        }

        // True only when nextOrgId and nextUserId are both non-zero and nextPositionKey is
        // non-empty; a record with nextOrgId 0 gives false.
        submitStatusBool = !(dao.nextOrgId == 0 || TextUtils.isEmpty(dao.nextPositionKey) || dao.nextUserId == 0)

        // When approval is set, the approver shown and later submitted comes from the record's
        // audit fields.
        if (submitStatusBool) {
            nextOrgId = dao.auditOrgId

            nextUserId = dao.auditUserId

            nextPositionKey = dao.auditPositionKey

            // Index 1 of confirmOptions is shown when approval is set, and index 0 otherwise. The
            // approver row becomes visible only in the first case.
            findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text = OptionConfig.confirmOptions()[1]
            findViewById<LinearLayout>(R.id.saInspectionApprovalLayout).visibility = View.VISIBLE

            findViewById<TextView>(R.id.sa_applyRyTv).text = dao.auditUserName
        } else {
            findViewById<TextView>(R.id.sa_needSelectApplyRyTv).text = OptionConfig.confirmOptions()[0]
        }


        val customerPrincipalTv = findViewById<TextView>(R.id.sa_ctjlTv)
        dao.userNameList?.let {
            customerPrincipalTv.text = OptionConfig.joinNames(it)
        } ?: throw NullPointerException()

        // RunOnUiTask is posted 500 ms later through a Handler bound to this thread's looper,
        // after the header views have been filled.
        val runnable = RunOnUiTask(this, dao)

        Handler().postDelayed(runnable, 500)
    }

    /**
     * Turns a chosen ItemX into an Item with a null id, so addWtView records nothing in itemIdMap
     * and the payload carries no id for it, marking it as a new question.
     */
    @Subscribe
    fun onEvent(item: ItemX) {
        itemStr = itemStr + item.id + "#"
        val item1 = Item()
        item1.id = null
        item1.checkClassifyItemId = item.id
        item1.name = item.name
        item1.pid = item.pid
        item1.pname = item.pname
        item1.score = item.score
        forEachXmView(item1)
    }

    /**
     * Only the customer picker result (request 1001 with data) is handled. A missing name throws
     * NullPointerException, and a missing id leaves customerId at 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && data != null) {
            customerName = data.getStringExtra(AppConfig.customerNameKey)?:throw NullPointerException()
            findViewById<TextView>(R.id.sa_cyzx_add_jcdjTv).text = customerName
            customerId = data.getIntExtra(AppConfig.customerIdKey, 0)
            findViewById<TextView>(R.id.sa_ctjlTv).text = data.getStringExtra(AppConfig.customerManagerNameKey)
        }
    }

    /**
     * Adds each loaded item through the same path as a newly picked one, then recomputes the
     * totals and labels once more.
     */
    fun setdata(itemList: ArrayList<Item>) {
        for (item in itemList) {
            forEachXmView(item)
        }
        setBottomData()
        refreshViewData()
    }

    /**
     * Places an item under the category whose tag_key_id equals item.pid, creating that category
     * first if no such view exists. Tags are compared with ==, which calls equals, so pid values
     * of the same type and value match.
     */
    fun forEachXmView(item: Item) {
        var noNeedToAdd = false
        val superParent = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until superParent.childCount) {
            val child = superParent.getChildAt(i)
            val tag = child.getTag(R.id.tag_key_id)
            // 如果父分类的tag相等，则进入下一级
            if (tag == item.pid) {
                //每次增加数据至子节点
                forEachBzView(superParent, child, item)
                noNeedToAdd = true
                break
            }
        }

        if (!noNeedToAdd) {
            val view = Tools.inflateLayout(R.layout.view_addxm_item)
            val xmItemNumberTv = view.findViewById<TextView>(R.id.xmItemNumberTv)
            val xmItemNameTv = view.findViewById<TextView>(R.id.xmItemNameTv)
            val inner2Layout = view.findViewById<LinearLayout>(R.id.inner2Layout)
            // The number is taken from the child count before the new view is added; with two
            // categories already present it gets index 2. refreshViewData renumbers every category
            // later anyway.
            xmItemNumberTv.text = OptionConfig.chineseNumberPrefix(findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).childCount)
            xmItemNameTv.text = item.pname
            view.setTag(R.id.tag_key_name, item.pname)
            view.setTag(R.id.tag_key_id, item.pid)
            // The check item is built before the category view is attached, so the totals
            // addBzView computes miss it. They are computed again after addView below.
            addBzView(findViewById(R.id.sa_cyzxzj_addLayout), view, inner2Layout, item)
            findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).addView(view)
            view.requestFocus()
            setBottomData()
            refreshViewData()
        }
    }

    /**
     * Inside one category, finds the check item view tagged with item.checkClassifyItemId and adds
     * another question to it. If none is found, it creates the check item with its first question.
     */
    fun forEachBzView(superParent: LinearLayout, xmview: View, item: Item) {
        val inner2Layout = xmview.findViewById<LinearLayout>(R.id.inner2Layout)
        var noNeedToAdd = false
        for (i3 in 0 until inner2Layout.childCount) {
            val childAt = xmview.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(i3)
            if (childAt.getTag(R.id.tag_key_xmid) == item.checkClassifyItemId) {
                //每次增加该类数据
                val itemWtLayout = childAt.findViewById<LinearLayout>(R.id.itemWtLayout)
                //复制一份数据
                val itemCopy3 = Item()
                // The copy shares the same submitFiles list object as the item, because only the
                // reference is assigned.
                itemCopy3.submitMark = item.submitMark
                itemCopy3.submitFiles = item.submitFiles
                itemCopy3.score = item.score
                itemCopy3.id = item.id
                itemCopy3.name = item.name
                itemCopy3.checkClassifyItemId = item.checkClassifyItemId
                itemCopy3.severityLevel = item.severityLevel
                itemCopy3.importantLevel = item.importantLevel
                itemCopy3.changeStatus = item.changeStatus
                itemCopy3.pid = item.pid
                addWtView(itemWtLayout, childAt, xmview, superParent, itemCopy3)
                noNeedToAdd = true
                break
            }
        }

        if (!noNeedToAdd) {
            // 初始化一个子分类布局
            val inner2Layout3 = xmview.findViewById<LinearLayout>(R.id.inner2Layout)
            // Tags the new check item with its score, name and id. Question views and
            // refreshViewData read these tags back instead of keeping the Item.
            val view2 = Tools.inflateLayout(R.layout.view_addbz_item)
            // 内部子分类填充分值
            view2.setTag(R.id.tag_key_score, item.score)
            view2.setTag(R.id.tag_key_name, item.name)
            view2.setTag(R.id.tag_key_xmid, item.checkClassifyItemId)
            //子分类的文本
            val inner2numName = view2.findViewById<TextView>(R.id.xmItemInnerNameTv)
            inner2numName.text = item.name
            // 查到子分类下面的itemLayout，填充问题数据
            val itemWtLayout = view2.findViewById<LinearLayout>(R.id.itemWtLayout)
            addWtView(itemWtLayout, view2, xmview, superParent, item)
            view2.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(CopyItemClickListener(this, item, itemWtLayout, view2, xmview, superParent))
            inner2Layout3.addView(view2)
            setBottomData()
            refreshViewData()
        }
    }


    /**
     * Builds a check item view holding its first question and appends it to the category's
     * inner2Layout. It is called for a category that is not yet attached to the screen.
     */
    fun addBzView(superParent: LinearLayout, currentView: View, parent: LinearLayout, item: Item) {
        val view2 = Tools.inflateLayout(R.layout.view_addbz_item)
        // 内部子分类填充分值
        view2.setTag(R.id.tag_key_score, item.score)
        view2.setTag(R.id.tag_key_name, item.name)
        view2.setTag(R.id.tag_key_xmid, item.checkClassifyItemId)
        //子分类的文本
        val inner2numName = view2.findViewById<TextView>(R.id.xmItemInnerNameTv)
        inner2numName.text = item.name
        // 查到子分类下面的itemLayout，填充问题数据
        val itemWtLayout = view2.findViewById<LinearLayout>(R.id.itemWtLayout)
        addWtView(itemWtLayout, view2, currentView, superParent, item)
        view2.findViewById<TextView>(R.id.cyzxAddwtBtnTv).setOnClickListener(AddCopiedItemClickListener(this, item, itemWtLayout, view2, currentView, superParent))
        parent.addView(view2)
        setBottomData()
        refreshViewData()
    }


    /**
     * Builds a two-sided question view. Its change-status mapping differs from addWtView's: 0 or 1
     * checks the second button, and 2 checks the first.
     */
    private fun addView(superParent: LinearLayout, otherParent: View, parent: LinearLayout, item: Item) {
        val questionView = Tools.inflateLayout(R.layout.item_addxmquestion_2sideview)
        // Only a loaded question has an id. It is recorded so it can be dropped from the delete
        // list if it is still present at submission.
        if (item.id != null) {
            itemIdMap[item.id.toString()] = item.id.toString()
            questionView.setTag(R.id.tag_key_id, item.id.toString())
            LogUtils2.e("addView item.id -> ", itemIdMap[item.id.toString()])
        }
        questionView.setTag(R.id.tag_key_score, item.score)
        questionView.setTag(R.id.tag_key_name, item.name)
        questionView.setTag(R.id.tag_key_xmid, item.checkClassifyItemId)
        val innerNameTv = questionView.findViewById<TextView>(R.id.xmItemInnerNameTv)
        innerNameTv.text = item.name
        questionView.findViewById<ImageView>(R.id.innerQuestionDeleteImageV).setOnClickListener(RemoveItemClickListener(this, parent, questionView, superParent, otherParent, item))
        val edittext = questionView.findViewById<EditText>(R.id.innerQuestionEditText)
        if (!TextUtils.isEmpty(item.submitMark)) {
            edittext.setText(item.submitMark)
        }

        val innerQuestionLGridView = questionView.findViewById<LGridView>(R.id.innerQuestionLGridView)
        // Each file with a url is recorded for the same delete-tracking, and the adapter gets the
        // media converted from submitFiles.
        if (item.submitFiles != null) {
            for (i in 0 until (item.submitFiles ?: throw NullPointerException()).size) {
                val file = (item.submitFiles ?: throw NullPointerException())[i]
                if (file.url != null) {
                    itemFileIdMap[file.url.toString()] = file
                }
            }
            innerQuestionLGridView.adapter = ImageGirdViewAdapter(OptionConfig.submitFilesToMedia(item.submitFiles ?: throw NullPointerException()), this)
        } else {
            innerQuestionLGridView.adapter = ImageGirdViewAdapter(OptionConfig.emptyMediaList(), this)
        }

        val innerQuestionTopFirstRadioBtn = questionView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
        val innerQuestionTopSecondRadioBtn = questionView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn)
        val innerQuestionAnotherFirstRadioBtn = questionView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
        val innerQuestionAnotherSecondRadioBtn = questionView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn)

        if (item.severityLevel?.toInt() == 1) {
            innerQuestionTopFirstRadioBtn.isChecked = true
        } else if (item.severityLevel?.toInt() == 0) {
            innerQuestionTopSecondRadioBtn.isChecked = true
        }
        if ((item.changeStatus?.toInt() == 0) || (item.changeStatus?.toInt() == 1)) {
            innerQuestionAnotherSecondRadioBtn.isChecked = true
        } else if (item.changeStatus?.toInt() == 2) {
            innerQuestionAnotherFirstRadioBtn.isChecked = true
        }
        parent.addView(questionView)
        setBottomData()
        refreshViewData()
    }


    /**
     * Appends one question view under a check item. It restores the saved text, images and radio
     * choices, and wires deletion to RemoveInnerQuestionClickListener.
     */
    fun addWtView(itemWtLayout: LinearLayout, bzview: View, xmview: View, superParent: LinearLayout, item: Item) {
        val view3 = Tools.inflateLayout(R.layout.view_addwt_item)
        if (item.id != null) {
            itemIdMap[item.id.toString()] = item.id.toString()
            view3.setTag(R.id.tag_key_id, item.id.toString())
        }
        // The check item id is copied from the parent view, because getAllLayoutData reads it from
        // each question view as checkClassifyItemId.
        view3.setTag(R.id.tag_key_xmid, bzview.getTag(R.id.tag_key_xmid))
        view3.findViewById<ImageView>(R.id.innerQuestionDeleteImageV).setOnClickListener(RemoveInnerQuestionClickListener(this, itemWtLayout, view3, xmview, bzview, superParent))
        val edittext = view3.findViewById<EditText>(R.id.innerQuestionEditText)
        item.submitMark.let {
            if (it != null && !TextUtils.isEmpty(it)) {
                edittext.setText(item.submitMark)
            } else {
                // A question with no text yet gets focus, so a newly added question is ready for
                // typing.
                edittext.requestFocus()
            }
        }

        val innerQuestionLGridView = view3.findViewById<LGridView>(R.id.innerQuestionLGridView)
        // With no saved files the grid starts from OptionConfig.emptyMediaList(); otherwise each
        // file with a url is tracked in itemFileIdMap for delete detection.
        if (item.submitFiles == null) {
            innerQuestionLGridView.adapter = ImageGirdViewAdapter(OptionConfig.emptyMediaList(), this)
        } else {
            for (i in 0 until (item.submitFiles ?: throw NullPointerException()).size) {
                val file = (item.submitFiles ?: throw NullPointerException())[i]
                if (file.url != null) {
                    itemFileIdMap[file.url.toString()] = file
                }
            }
            innerQuestionLGridView.adapter = ImageGirdViewAdapter(OptionConfig.submitFilesToMedia(item.submitFiles ?: throw NullPointerException()), this)
        }

        val innerQuestionTopFirstRadioBtn = view3.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
        val innerQuestionTopSecondRadioBtn = view3.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn)
        val innerQuestionAnotherFirstRadioBtn = view3.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
        val innerQuestionAnotherSecondRadioBtn = view3.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn)

        // Severity 1 checks the first button and 0 the second. Any other value leaves both
        // unchecked, and submission then stops at this question.
        if (item.severityLevel?.toInt() == 1) {
            innerQuestionTopFirstRadioBtn.isChecked = true
        } else if (item.severityLevel?.toInt() == 0) {
            innerQuestionTopSecondRadioBtn.isChecked = true
        }
        // A loaded value of 0 or 1 (to rectify) checks the first button, and 4 (none needed) the
        // second. Any other value, or null, leaves both unchecked, and submission then rejects the question.
        if ((item.changeStatus?.toInt() == 0) || (item.changeStatus?.toInt() == 1)) {
            innerQuestionAnotherFirstRadioBtn.isChecked = true
        } else if (item.changeStatus?.toInt() == 4) {
            innerQuestionAnotherSecondRadioBtn.isChecked = true
        }
        itemWtLayout.addView(view3)
        setBottomData()
        refreshViewData()
    }

    /**
     * Rewrites every label from the view tree. Each check item shows its question count and count
     * times its score; for example a score of 2.5 with 3 questions gives "(3次-7.5分)". Each
     * category shows the summed count and score of its check items.
     */
    fun refreshViewData() {
        val layout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until layout.childCount) {
            val xmView = layout.getChildAt(i)
            val xmItemNumberTv = xmView.findViewById<TextView>(R.id.xmItemNumberTv)
            val xmItemNameTv = xmView.findViewById<TextView>(R.id.xmItemNameTv)
            val inner2Layout = xmView.findViewById<LinearLayout>(R.id.inner2Layout)
            var xmScore = 0.0
            var number = 0
            for (bzItemIndex in 0 until inner2Layout.childCount) {
                val bzView = xmView.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(bzItemIndex)
                val inner2numTv = bzView.findViewById<TextView>(R.id.xmItemInnerNumTv)
                inner2numTv.text = (bzItemIndex + 1).toString() + "."
                val inner2numName = bzView.findViewById<TextView>(R.id.xmItemInnerNameTv)
                // The score tag must hold a Double, or this cast throws.
                val score = bzView.getTag(R.id.tag_key_score) as Double
                for (wtIndex in 0 until bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount) {
                    xmScore += score
                }
                number += bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount
                inner2numName.text = "${bzView.getTag(R.id.tag_key_name).toString()}(${bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount}次-${Tools.roundToTwoDecimals(score * bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount)}分)"

                // For a check item whose tag_key_exist equals AppConfig.defaultSelection, three
                // placeholder characters are appended and covered by a 25×25 icon span.
                if (bzView.getTag(R.id.tag_key_exist) == AppConfig.defaultSelection) {
                    val ssb = SpannableString(inner2numName.text.toString() + "yis")
                    val drawable3 = resources.getDrawable(R.mipmap.sa_tx_icon_1)
                    drawable3.setBounds(0, 0, 25, 25)
                    ssb.setSpan(ImageSpan(drawable3), ssb.length - 3, ssb.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    inner2numName.text = ssb

                }
            }
            // Categories are renumbered by position, so numbering stays in order after a category
            // is removed.
            xmItemNumberTv.text = OptionConfig.chineseNumberPrefix(i)
            xmItemNameTv.text = "${xmView.getTag(R.id.tag_key_name).toString()}(${number}次 -${Tools.roundToTwoDecimals(xmScore)}分)"
        }
    }


    /**
     * 每次操作后，更新总分和扣分次数
     */
    fun setBottomData() {
        // The deducted score is summed over all questions, num counts check items and wtNum counts
        // questions. The shown total is 100 minus the deducted score; two questions under a 2.5
        // item plus one under a 5 item give 100 − 10 = 90.
        var score = 0.00
        var num = 0
        var wtNum = 0
        val layout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until layout.childCount) {
            val xmView = layout.getChildAt(i)
            for (bzItemIndex in 0 until xmView.findViewById<LinearLayout>(R.id.inner2Layout).childCount) {
                val bzView = xmView.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(bzItemIndex)
                num++
                for (wtIndex in 0 until bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount) {
                    val score1 = bzView.getTag(R.id.tag_key_score) as Double
                    score += score1
                    wtNum++
                }
            }
        }
        LogUtils2.e("score", score.toString())
        findViewById<TextView>(R.id.sa_ctzj_scoreTv).text = String.format(Tools.getString(R.string.sa_total_score_str), Tools.roundToTwoDecimals(100 - score))

        findViewById<TextView>(R.id.sa_ctzj_gfcTv).text = String.format(Tools.getString(R.string.sa_wtcs_str), num.toString(), wtNum.toString())

    }

    /**
     * Builds the submission JSON from the view tree and stops at the first question that lacks
     * text, a severity or a change status. In that case it dismisses the progress, shows a toast
     * and scrolls that question into view.
     */
    fun getAllLayoutData() {
        show(AppConfig.organizingUploadText)
        // Resetting count here makes file name numbering restart from 1 for every submission
        // attempt.
        count = 0
        jsonObject = JSONObject()
        jsonObject?.put("id", mInternalInspectionDetailDao?.id.toString())
        jsonObject?.put("customerId", customerId)
        jsonObject?.put("checkTime", findViewById<TextView>(R.id.sa_cyzx_add_dateTv).text.toString())
        jsonObject?.put("round", round.toString())
        jsonObject?.put("submitStatusBool", submitStatusBool)

        // Approver fields are sent only when approval is chosen, using the values stored by
        // setData or by the approver popup.
        if (submitStatusBool) {
            jsonObject?.put("nextOrgId", nextOrgId)
            jsonObject?.put("nextPositionKey", nextPositionKey)
            jsonObject?.put("nextUserId", nextUserId)
        }

        val itemList = JSONArray()
        val contentList = ArrayList<String>()

        val layout = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout)
        for (i in 0 until layout.childCount) {
            val xmView = findViewById<LinearLayout>(R.id.sa_cyzxzj_addLayout).getChildAt(i)
            for (bzItemIndex in 0 until xmView.findViewById<LinearLayout>(R.id.inner2Layout).childCount) {
                val bzView = xmView.findViewById<LinearLayout>(R.id.inner2Layout).getChildAt(bzItemIndex)
                for (wtIndex in 0 until bzView.findViewById<LinearLayout>(R.id.itemWtLayout).childCount) {
                    val wtView = bzView.findViewById<LinearLayout>(R.id.itemWtLayout).getChildAt(wtIndex)
                    val tagId = wtView.getTag(R.id.tag_key_id)
                    // A loaded question still on screen is removed from itemIdMap, so only deleted
                    // ones remain for delItemIds.
                    if (tagId != null) {
                        if (itemIdMap.containsKey(tagId.toString())) {
                            itemIdMap.remove(tagId.toString())
                        }
                    }


                    val gallery = wtView.findViewById<LGridView>(R.id.innerQuestionLGridView)
                    val galleryAdapter = gallery.adapter as ImageGirdViewAdapter
                    val itemObject = JSONObject()
                    val fileNameList = JSONArray()

                    var contentStr = ""
                    count++

                    for (j in 0 until galleryAdapter.count - 1) {
                        val media = galleryAdapter.getItem(j) as MediaBean
                        val url = media.originalPath
                        if (!url.startsWith("http")) {
                            fileNameList.put(LibConfig.fourDigitFormat.format(count) + "-" + LibConfig.threeDigitFormat.format(j + 1.toLong()) + ".jpg")
                            contentStr = contentStr + media.originalPath + "#"
                        } else {
                            contentStr = contentStr + "#"
                        }
                        // Remote files still shown are removed from itemFileIdMap, leaving only
                        // files the user removed for delFileIds.
                        if (itemFileIdMap.containsKey(media.originalPath)) {
                            itemFileIdMap.remove(media.originalPath)
                        }
                    }

                    itemObject.put("fileNameList", fileNameList)
                    itemObject.put("checkClassifyItemId", wtView.getTag(R.id.tag_key_xmid))
                    if (tagId != null) {
                        itemObject.put("id", tagId)
                    }

                    val etText = wtView.findViewById<EditText>(R.id.innerQuestionEditText).text.toString()

                    if (TextUtils.isEmpty(etText.trim())) {
                        dismiss()
                        ToastUtils.getInstance().showToast("请输入检查发现的问题")
                        wtView.findViewById<EditText>(R.id.innerQuestionEditText).requestFocus()
                        findViewById<ScrollView>(R.id.saInternalInspectionScrollView).post(ScrollToViewRunnable(this, wtView))
                        return
                    } else {
                        itemObject.put("submitMark", wtView.findViewById<EditText>(R.id.innerQuestionEditText).text.toString())
                    }


                    val innerQuestionTopFirstRadioBtn = wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn)
                    val innerQuestionTopSecondRadioBtn = wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn)

                    if (!(innerQuestionTopFirstRadioBtn.isChecked || innerQuestionTopSecondRadioBtn.isChecked)) {
                        dismiss()
                        ToastUtils.getInstance().showToast("请选择问题程度")

                        findViewById<ScrollView>(R.id.saInternalInspectionScrollView).post(ScrollToFirstRadioRunnable(this, wtView))
                        return
                    }

                    // The first severity button is sent as 1 and the second as 0.
                    if (wtView.findViewById<RadioButton>(R.id.innerQuestionTopFirstRadioBtn).isChecked) {
                        itemObject.put("severityLevel", 1)
                    } else if (wtView.findViewById<RadioButton>(R.id.innerQuestionTopSecondRadioBtn).isChecked) {
                        itemObject.put("severityLevel", 0)
                    }


                    val innerQuestionAnotherFirstRadioBtn = wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn)
                    val innerQuestionAnotherSecondRadioBtn = wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn)

                    if (!(innerQuestionAnotherFirstRadioBtn.isChecked || innerQuestionAnotherSecondRadioBtn.isChecked)) {
                        dismiss()
                        ToastUtils.getInstance().showToast("请选择是否整改")
                        findViewById<ScrollView>(R.id.saInternalInspectionScrollView).post(ScrollToAnotherRadioRunnable(this, wtView))
                        return
                    }

                    // The first change-status button is sent as 1 and the second as 0.
                    if (wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherFirstRadioBtn).isChecked) {
                        itemObject.put("changeStatus", 1)
                    } else if (wtView.findViewById<RadioButton>(R.id.innerQuestionAnotherSecondRadioBtn).isChecked) {
                        itemObject.put("changeStatus", 0)
                    }


                    itemList.put(itemObject)
                    LogUtils2.e("", contentStr)
                    // One contentStr per question, in the same order as itemList, so the generated
                    // file names and the zipped paths line up by question.
                    contentList.add(contentStr)
                }
            }
        }
        jsonObject?.put("itemList", itemList)
        jsonObject?.put("delFileIds", SelfCheckTools.getSubmitFileIds(itemFileIdMap))
        jsonObject?.put("delItemIds", SelfCheckTools.keysToJsonArray(itemIdMap))
        LogUtils2.json("", jsonObject.toString())
        dismiss()
        // Unless SelfCheckTools.hasOnlyEmptySegments reports contentList as holding only empty
        // segments, the paths and the handler go to ZipUtils.zip; otherwise the payload is
        // uploaded at once with no files.
        if (!SelfCheckTools.hasOnlyEmptySegments(contentList)) {
            ZipUtils.zip(contentList, handler)
        } else {
            upload(ArrayList(), jsonObject.toString())
        }
    }

    /**
     * Posts {"customerId": id} as JSON and fetches approvers off the main thread;
     * ApprovalListSubscriber handles the reply on the main thread.
     */
    fun getApprovalRy() {
        val map = HashMap<String, String>()
        map["customerId"] = customerId.toString()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(map))
        ApiClient.getService().submitInspectionCheckPositionList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApprovalListSubscriber(this, this))
    }

    /**
     * Runs the upload request on TaskPool with the zipped file list and the JSON text.
     */
    private fun upload(files: ArrayList<String>, data: String) {
        TaskPool.execute(InspectionUpdateRequest(this, files, data))
    }

    /**
     * Passes itemStr so the list screen receives the ids already chosen here.
     */
    fun toCheckJcxm() {
        LogUtils2.e("itemStr", itemStr)
        val b = Bundle()
        b.putString(AppConfig.itemStrKey, itemStr)
        startActivity(Intent(this, SAInternalInspectionJcxmListActivity::class.java).putExtras(b))
    }


    /**
     * Offers the confirmOptions choices in a bottom popup; ApprovalTypeItemClickListener handles
     * the pick and receives the popup so it can close it.
     */
    fun showNeedApprovalRy() {
        val layout = Tools.inflateLayout(R.layout.sa_common_bottom_wrap_view)
        val popup = ContentPopup(this, layout, true)
        val listV = layout.findViewById<ListView>(R.id.sa_thirdBottomListV)
        val adapter = StringListAdapter(OptionConfig.confirmOptions(), this)
        listV.adapter = adapter
        listV.onItemClickListener = ApprovalTypeItemClickListener(this, popup)
    }

    /**
     * Shows the fetched approvers in a bottom popup. The click listener gets the same list, so a
     * clicked position maps to its ApprovalRyListDao.
     */
    fun showApprovalRyWindow(list: ArrayList<ApprovalRyListDao>) {
        val layout = Tools.inflateLayout(R.layout.sa_bottom_limit_height_view)
        val popup = ContentPopup(this, layout, true)
        val listV = layout.findViewById<ListView>(R.id.sa_thirdBottomListV)
        listV.adapter = ApprovalListAdapter(list, this)
        listV.onItemClickListener = ApprovalRyItemClickListener(this, popup, list)
    }


    companion object {
        /**
         * Holds the activity only weakly, so a queued message does not keep a closed screen alive;
         * once the activity is gone, messages are ignored. A message with what 1 shows the image
         * preparation text. LibConfig.pageCode dismisses it and uploads the "files" list from the
         * message data with the stored payload.
         */
        class SaInspectionModifyHandler(activity1: SAInternalInspectionDetailModifyActivity) : Handler() {
            var activityRef: WeakReference<SAInternalInspectionDetailModifyActivity>? = WeakReference(activity1)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val activity = activityRef!!.get()
                when (msg.what) {
                    1 -> {
                        activity?.show(AppConfig.preparingImageUploadText)
                    }
                    LibConfig.pageCode -> {
                        activity?.dismiss()
                        if (activity != null) {
                            activity.upload(msg.data.getStringArrayList("files"), activity.jsonObject.toString())
                        }
                    }
                }
            }
        }
    }


}
