/*
 * Shows one employee health record. onCreate requests the record by the id in the intent, and
 * DetailSubscriber returns it to setData, which fills the views. setData wires the delete and
 * modify buttons only when the record has operateAuth. Delete runs through deleteEmployeeHeathInfo
 * and DeleteEmployeeSubscriber, which refreshes the list and closes this screen.
 * ToggleOrgClickListener flips the org header's one-line state through singleLineBool and the
 * adapter field.
 */
package alsarex.com.samodule.index.tab.employee_heath.detail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.Tools
import com.xy.commonlib.views.LListView
import com.xy.commonlib.views.RoundCornerButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.Subscribe

import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.tab.self_check.SelfCheckTools
import alsarex.com.samodule.index.tab.employee_heath.detail.dao.EmployeeHeathDetailDao
import alsarex.com.samodule.index.tab.self_check.detail.adapter.StringListAdapter

/**
 * 员工健康档案详情
 */
class SAEmployeeHeathDetailActivity : KotlinAbsBaseActivity() {

    /**
     * Kept as a field so ToggleOrgClickListener can switch its line mode. It stays null until the
     * first successful load reaches setData.
     */
    var saEmployeeHeathDetailTopAreaAdapter: StringListAdapter? = null

    // 默认单行显示组织
    var singleLineBool = true

    override val layoutID: Int
        get() = R.layout.sa_activity_employeeheath_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.titleTextView).text = "员工健康档案详情"

        // Registration lets onEvent receive the finish action posted over the event bus.
        EventBusUtils.register(this)

        // The record id comes from the launching intent's extras under detailIdKey, and loading
        // starts at once.
        getData(intent.extras.getInt(AppConfig.detailIdKey))
    }

    internal fun setData(detailDao: EmployeeHeathDetailDao) {
        showContentLayout()

        // 顶部信息
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).text = SelfCheckTools.formatDataMessage(detailDao.customerName, detailDao.customerName)
        // Starts as one line to match the default of singleLineBool, which the toggle listener
        // later flips.
        findViewById<TextView>(R.id.sa_DetailTopCenterNameTv).setSingleLine(true)

        // Each call creates a new adapter and replaces the one the toggle listener reads through
        // the field.
        saEmployeeHeathDetailTopAreaAdapter = StringListAdapter(detailDao.orgLevelNameList, this)
        (findViewById<LListView>(R.id.saDetailTopZqListV)).adapter = saEmployeeHeathDetailTopAreaAdapter
        saEmployeeHeathDetailTopAreaAdapter?.setSingleLine(true)
        saEmployeeHeathDetailTopAreaAdapter?.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.saDetailOCLayout).setOnClickListener(ToggleOrgClickListener(this))
        
        // 姓名
        findViewById<TextView>(R.id.saEmployeeHeathDetailNameTv).text = detailDao.name
        // 员工状态
        findViewById<TextView>(R.id.saEmployeeHeathDetailStateTv).text = OptionConfig.OPTIONS.employmentText(detailDao.jobStatus!!)
        // Status 0 gets the ec7930 text colour and border. Any other value gets the 999999 style.
        if (detailDao.jobStatus == 0) {
            findViewById<TextView>(R.id.saEmployeeHeathDetailStateTv).setTextColor(Tools.getColor(R.color.color_ec7930))
            findViewById<TextView>(R.id.saEmployeeHeathDetailStateTv).setBackgroundResource(R.drawable.sa_stroke_ec7930_shape)
        } else {
            findViewById<TextView>(R.id.saEmployeeHeathDetailStateTv).setTextColor(Tools.getColor(R.color.color_999999))
            findViewById<TextView>(R.id.saEmployeeHeathDetailStateTv).setBackgroundResource(R.drawable.sa_stroke_999999_shape)
        }
        // 健康证状态
        findViewById<TextView>(R.id.saEmployeeHeathDetailjkzztTv).text = OptionConfig.OPTIONS.validityText(detailDao.healthCertificateStatus!!)
        // 有效期
        findViewById<TextView>(R.id.saEmployeeHeathYxqTv).text = String.format(
                Tools.getString(R.string.sa_yxq_str),
                DateUtils.formatDate(detailDao.healthCertificateStart), DateUtils.formatDate(detailDao.healthCertificateEnd))
        // 职务
        findViewById<TextView>(R.id.saEmployeeHeathDetailZwTv).text = detailDao.position
        // 备注
        findViewById<TextView>(R.id.saEmployeeHeathDetailRemarkTv).text = detailDao.mark

        // 具备操作权限的用户可编辑
        if (detailDao.operateAuth) {
            // Listeners are attached only here. Without operateAuth, the action row is hidden and
            // the buttons stay unwired.
            findViewById<LinearLayout>(R.id.saEmployeeHeathCModifyView).visibility = View.VISIBLE
            findViewById<RoundCornerButton>(R.id.saDeleteBtn).setOnClickListener(DeleteClickListener(this, detailDao))
            findViewById<RoundCornerButton>(R.id.saModifyBtn).setOnClickListener(ModifyClickListener(this, detailDao))
        } else {
            findViewById<LinearLayout>(R.id.saEmployeeHeathCModifyView).visibility = View.GONE
        }
        
    }

    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    /**
     * 获取员工健康档案详情
     */
    private fun getData(id: Int) {
        // The loading layout shows until setData switches to content.
        showLoadingLayout()
        val params: MutableMap<String, Int> = HashMap()
        params["id"] = id
        // The body is a JSON object with one field. For example, id 42 gives {"id":42}, sent as
        // UTF-8 JSON.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        // The request runs on the IO scheduler, and results are observed on the main thread so the
        // subscriber can touch views.
        ApiClient.getService().getEmployeeDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DetailSubscriber(this))
    }

    /**
     * 根据 id 删除员工
     */
    internal fun deleteEmployeeHeathInfo(id: Int) {

        val params: MutableMap<String, Int> = HashMap()
        params["id"] = id
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        // Unlike getData, this shows no loading layout. The activity is passed both as the screen
        // to close and as the subscriber's Context.
        ApiClient.getService().deleteEmployee(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeleteEmployeeSubscriber(this, this))
    }

    /**
     * Events arrive as plain strings. Only the detail-finish action closes the screen, and any
     * other string is ignored.
     */
    @Subscribe
    fun onEvent(id: String) {
        when (id) {
            AppConfig.employeeHealthDetailFinishAction -> {
                this.finish()
            }
        }
    }

}
