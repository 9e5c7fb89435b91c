/*
 * Shows one menu's details. onCreate reads a detail id from the intent extras, and getData posts
 * it as a JSON body. MenuDetailSubscriber then hands the parsed MMenuDetailDao back on the main
 * thread to setData. setData fills the customer header, status badge and label, week tabs, the
 * first day's dishes, the approval block, the action button and the creator line. It also stores
 * menuDateAdapter and installs DayItemClickListener, which later reuses setDayMenu to switch days.
 * Separately, the activity closes itself when a finish key string arrives on the event bus.
 */
package alsarex.com.menumodule.menu.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.LGridView
import com.xy.commonlib.views.LListView
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.taglayout.TagLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import alsarex.com.menumodule.MenuAppConfig
import alsarex.com.menumodule.R
import alsarex.com.menumodule.api.MenuApiClient
import alsarex.com.menumodule.menu.add.adapter.WeekTabAdapter
import alsarex.com.menumodule.menu.detail.adapter.AreaAdapter
import alsarex.com.menumodule.menu.detail.adapter.FoodAdapter
import alsarex.com.menumodule.menu.detail.dao.MMenuDetailDao
import alsarex.com.menumodule.menu.detail.dao.TypeDetail
import alsarex.com.menumodule.menu.list.MenuListActivity

class MenuDetailActivity : KotlinAbsBaseActivity() {

    override val layoutID: Int
        get() = R.layout.m_activity_menu_detail

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTv: TextView = findViewById<TextView>(R.id.titleTextView)
        titleTv.setText(Tools.getString(R.string.m_menu_detail_str))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Registration is what lets onEvent receive the finish request posted from elsewhere.
        EventBusUtils.register(this)
        val intent: Intent = intent
        val bundle = intent.extras
        // The starting intent must carry extras; getInt falls back to 0 when the key is absent, so
        // the request would then ask for id 0.
        val detailId: Int = bundle.getInt(MenuAppConfig.detailIdKey)
        getData(detailId)
    }

    @Subscribe
    fun onEvent(type: String) {
        if (type == MenuAppConfig.finishMenuDetailKey) {
            finish()
        }
    }

    private fun getData(detailId: Int) {
        // Loading stays visible until setData ends with showContentLayout or the subscriber's
        // error path shows the error layout.
        showLoading()
        //组装
        val requestmap: MutableMap<String, Int> = hashMapOf()
        requestmap["id"] = detailId
        // The body is a one-field JSON object; for example, detail id 42 is sent as {"id":42}.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(requestmap))
        // The request runs on the io scheduler and is observed on the main thread, because the
        // subscriber's callbacks go straight into view updates.
        MenuApiClient.getService().getMenuDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MenuDetailSubscriber(this))
    }

    /**
     * Uses the status as an index into MENU_SUBMITSTATUS; with three labels, status 1 returns the
     * second label, while status 3 or 5 returns an empty string.
     */
    private fun getStatusMsg(status: Int): String {
        var msg = ""
        if (status >= MenuListActivity.MENU_SUBMITSTATUS.size) //超出状态列表范围时返回空
            msg = ""
        else
            msg = MenuListActivity.MENU_SUBMITSTATUS[status] as String
        return msg
    }

    /**
     * Called by MenuDetailSubscriber after a successful load. It requires typeEditList to be
     * non-null with at least one entry, since entry 0 sets the visible week and the first day
     * shown. When that day has type details, lastWeekList must also be non-null.
     */
    internal fun setData(dao: MMenuDetailDao) {
        //客户名称
        val nameTV = findViewById<TextView>(R.id.menu_detail_customerNameTv)
        nameTV.setText(dao?.customerName)
        //        state数据
        if (dao?.submitStatus == null)
            findViewById<ImageView>(R.id.menu_detail_stateImageV).setImageResource(0)
        else if (dao?.submitStatus == MenuListActivity.SUBMIT_STATUS_PENDING)
            findViewById<ImageView>(R.id.menu_detail_stateImageV).setImageResource(R.drawable.m_state_dsh_1)
        else if (dao?.submitStatus == MenuListActivity.SUBMIT_STATUS_PASSED)
            findViewById<ImageView>(R.id.menu_detail_stateImageV).setImageResource(R.drawable.m_state_ytg_1)
        else if (dao?.submitStatus == MenuListActivity.SUBMIT_STATUS_REJECTED)
            findViewById<ImageView>(R.id.menu_detail_stateImageV).setImageResource(R.drawable.m_state_wtg_1)
        else findViewById<ImageView>(R.id.menu_detail_stateImageV).setImageResource(0)
        //区域
        val qyView = findViewById<LListView>(R.id.menu_detail_qyListView)
        // The area list always holds exactly one entry, the orgName, which may itself be null.
        qyView.setAdapter(AreaAdapter(arrayListOf(dao?.orgName)))
        //菜式重复率
        val repeatTV = findViewById<TextView>(R.id.menu_detail_repeatTv)
        repeatTV.setText(MenuAppConfig.formatPercent(dao?.repeatRate))
        //审批状态数据
        val stateTV = findViewById<TextView>(R.id.menu_detail_stateTv)
        val stateFormatStr = Tools.getString(R.string.m_approval_state_data_str)
        // A null submitStatus shows an empty label, as the badge above shows none.
        val stateTVStr = String.format(stateFormatStr, dao?.submitStatus?.let { getStatusMsg(it) } ?: "")
        stateTV.setText(stateTVStr)
        //设置每一天的菜式
        //显示日期选择，显示接口返回的第一天
        val weekDates = DateUtils.getWeekDates(DateUtils.parseCompactDate(dao?.typeEditList!![0].weekDay))
        menuDateAdapter = WeekTabAdapter(weekDates, this)
        menuDateAdapter?.setSelectedPosition(0)
        val dayGridView = findViewById<LGridView>(R.id.m_menu_detail_dateView)
        dayGridView.setAdapter(menuDateAdapter)
        findViewById<LGridView>(R.id.m_menu_detail_dateView).setOnItemClickListener(DayItemClickListener(this, dao))
        //默认显示第一天的数据
        if (dao?.typeEditList!![0].typeDetailList == null || dao?.typeEditList!![0].typeDetailList!!.size <= 0) {
            //无数据
            findViewById<LinearLayout>(R.id.menu_detail_nodata_layout).visibility = View.VISIBLE
            setDayMenu(ArrayList(), arrayListOf())
        } else {
            //有数据
            findViewById<LinearLayout>(R.id.menu_detail_nodata_layout).visibility = View.GONE
            setDayMenu(dao?.typeEditList!![0].typeDetailList!!, dao?.lastWeekList!!)
        }

        //审核人和审核时间和审核意见
        //如果是审核页面，即待审核是不显示审批意见的
        if (dao?.submitStatus == MenuListActivity.SUBMIT_STATUS_PENDING) {
            if (dao?.power != null && dao?.power == 1) {
                //只有有权限的审核人员才显示
                findViewById<LinearLayout>(R.id.menuDetailBottomLayout).visibility = View.VISIBLE
                findViewById<RoundCornerButton>(R.id.menuDetailBottomBtn).setText(R.string.m_approval_str)
                findViewById<RoundCornerButton>(R.id.menuDetailBottomBtn).setOnClickListener(ApprovalClickListener(this, dao))
            }
        } else {
            // Every status other than pending, including null or unknown values, reaches this
            // branch and shows the approver, time and remarks lines.
            findViewById<LinearLayout>(R.id.menu_approval_layout).visibility = View.VISIBLE
            val approvaler = findViewById<TextView>(R.id.menu_detail_approvalerTv)
            val approvalerFormatStr = Tools.getString(R.string.m_approvaler_data_str)
            val approvaerTVStr = String.format(approvalerFormatStr, dao?.auditUserName)
            approvaler.setText(approvaerTVStr)
            val approvalTime = findViewById<TextView>(R.id.menu_detail_approvalDateTv)
            val approvalTimeFormatStr = Tools.getString(R.string.m_approvaltime_data_str)
            val approvaTimeTVStr = String.format(approvalTimeFormatStr, DateUtils.formatDateTime(dao?.submitTime))
            approvalTime.setText(approvaTimeTVStr)
            val approvalRemark = findViewById<TextView>(R.id.menu_detail_approvalRemarkTv)
            approvalRemark.visibility = View.VISIBLE
            val approvalRemarkFormatStr = Tools.getString(R.string.m_remark_data_str)
            val approvalRemarkTVStr = String.format(approvalRemarkFormatStr, dao?.remarks)
            approvalRemark.setText(approvalRemarkTVStr)

            // A passed menu adds nothing further. Only a rejected menu whose power is 2 gets the
            // bottom button, relabelled for modifying and wired to ModifyClickListener.
            if (dao?.submitStatus == MenuListActivity.SUBMIT_STATUS_PASSED) {
            } else if (dao?.submitStatus == MenuListActivity.SUBMIT_STATUS_REJECTED) {
                if (dao?.power != null && dao?.power == 2) {
                    //只有审核不通过且权限为2的可以显示底部按钮
                    findViewById<LinearLayout>(R.id.menuDetailBottomLayout).visibility = View.VISIBLE
                    findViewById<RoundCornerButton>(R.id.menuDetailBottomBtn).setText(R.string.m_modify_str)
                    findViewById<RoundCornerButton>(R.id.menuDetailBottomBtn).setOnClickListener(ModifyClickListener(this, dao))
                }
            }
        }
        //添加日期和添加者
        val addPerson = findViewById<TextView>(R.id.menu_detail_tjrTv)
        val addPersonFormatStr = Tools.getString(R.string.m_tjr_data_str)
        val addPersonTVStr = String.format(addPersonFormatStr, dao?.creater)
        addPerson.setText(addPersonTVStr)
        val addData = findViewById<TextView>(R.id.menu_detail_addDateTv)
        val addDataFormatStr = Tools.getString(R.string.m_tjtime_data_str)

        val addDataTVStr = String.format(addDataFormatStr, DateUtils.formatDateTime(dao?.createTime))
        addData.setText(addDataTVStr)
        // The view switches from loading to content only after every field above has been filled.
        showContentLayout()
    }

    /**
     * Null until the first successful setData; after that, DayItemClickListener reads it to move
     * the selected tab.
     */
    var menuDateAdapter: WeekTabAdapter? = null

    /**
     * Rebuilds the dish area from scratch. Old rows are removed first, so switching days never
     * stacks rows. Each type detail becomes one inflated row titled by its tName, with its dishes
     * in a TagLayout. The same lastWeekList goes to every FoodAdapter, and empty lists leave the
     * area empty.
     */
    internal fun setDayMenu(typeDetailList: ArrayList<TypeDetail>, lastWeekList: ArrayList<Int>) {
        findViewById<LinearLayout>(R.id.menudetaillayout).removeAllViews()
        for (i in 0 until typeDetailList.size) {
            val view = Tools.inflateLayout(R.layout.m_item_detail_cusine_view)
            val typeNameTV = view.findViewById<TextView>(R.id.mItemCuisineTypeTv)
            val layout = view.findViewById<TagLayout>(R.id.mitemCuisineTagLayout)
            typeNameTV.text = typeDetailList[i].tName
            val dishAdapter = FoodAdapter(typeDetailList[i].varietyDetailList, lastWeekList)
            layout.setAdapter(dishAdapter)
            findViewById<LinearLayout>(R.id.menudetaillayout).addView(view)
        }
    }
    companion object {
        /**
         * Returns the shared seven-entry list itself rather than a copy, so any change a caller
         * makes is seen by every later caller.
         */
        fun getWeekNames(): ArrayList<String> {
            return weekNames
        }

        private val weekNames = arrayListOf("一", "二", "三", "四", "五", "六", "日")
    }

}
