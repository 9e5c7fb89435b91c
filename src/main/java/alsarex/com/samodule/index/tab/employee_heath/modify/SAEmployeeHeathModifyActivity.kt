/*
 * Edits an existing employee health record. onCreate reads the record from the intent, fills the
 * form through setData, then attaches the listeners and watcher defined alongside this class.
 * saveData checks the fields in order and stops at the first gap. Otherwise it posts the form as
 * JSON through updateEmployee, and SaveSubscriber handles the success case.
 */
package alsarex.com.samodule.index.tab.employee_heath.modify

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.DateUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.popup.DatePickerDialog
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.AppConfig
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.config.OptionConfig
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.tab.employee_heath.detail.dao.EmployeeHeathDetailDao

class SAEmployeeHeathModifyActivity : KotlinAbsBaseActivity() {

    /**
     * Copied from the passed record and sent back unchanged as the "id" parameter.
     */
    var id: Int = 0
    /**
     * -1 means no job status has been chosen. setData or SelectZlItemClickListener replace it, and
     * saveData will not submit while it is -1.
     */
    var jobStatus = -1

    override val layoutID: Int
        get() = R.layout.sa_activity_employeeheath_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).text = "员工健康档案上传"
        // The intent must carry an EmployeeHeathDetailDao under AppConfig.detailKey. A missing
        // extras bundle throws here, and a missing value fails the cast.
        val dao = intent.extras!!.getSerializable(AppConfig.detailKey) as EmployeeHeathDetailDao
        // setData runs before the remark watcher is added, so filling the remark field does not
        // fire the watcher and setData sets the counter itself.
        setData(dao)
        findViewById<TextView>(R.id.sa_employeeHeathAddZlTv).setOnClickListener(SelectZlClickListener(this))
        findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).setOnClickListener(StartDateClickListener(this))
        findViewById<TextView>(R.id.sa_employeeHeathAddSelectEndDateTv).setOnClickListener(EndDateClickListener(this))
        findViewById<EditText>(R.id.saEmployeeHeathAddBzEditTv).addTextChangedListener(RemarkTextWatcher(this))
        findViewById<RoundCornerButton>(R.id.sa_employeeHeathAddCommitBtn).setOnClickListener(SaveClickListener(this))
    }

    /**
     * Copies the record into the form; a null id or jobStatus throws because of the !! operators.
     */
    private fun setData(dao: EmployeeHeathDetailDao) {
        id = dao.id!!
        findViewById<EditText>(R.id.saEmployeeHeathAddNameEditTv).setText(dao.name)
        findViewById<EditText>(R.id.saEmployeeHeathAddZwEditTv).setText(dao.position)
        jobStatus = dao.jobStatus!!
        findViewById<TextView>(R.id.sa_employeeHeathAddZlTv).text = OptionConfig.OPTIONS.employmentText(dao.jobStatus!!)
        findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text = DateUtils.formatDate(dao.healthCertificateStart)
        findViewById<TextView>(R.id.sa_employeeHeathAddSelectEndDateTv).text = DateUtils.formatDate(dao.healthCertificateEnd)
        findViewById<EditText>(R.id.saEmployeeHeathAddBzEditTv).setText(dao.mark.toString())
        findViewById<TextView>(R.id.saEHRemarkTv).text = dao.mark.toString().length.toString()
    }

    /**
     * Validates name, position, job status, start date and end date in that order. The first
     * failing check prompts for that field and returns without sending anything.
     */
    private fun saveData() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.saEmployeeHeathAddNameEditTv).text.toString())) {
            ToastUtils.getInstance().showToast("请输入员工姓名")
            findViewById<EditText>(R.id.saEmployeeHeathAddNameEditTv).requestFocus()
            return
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.saEmployeeHeathAddZwEditTv).text.toString())) {
            ToastUtils.getInstance().showToast("请输入职位")
            findViewById<EditText>(R.id.saEmployeeHeathAddZwEditTv).requestFocus()
            return
        }

        // A missing job status builds the selection popup rather than showing a toast.
        if (jobStatus == -1) {
            selectZl()
            return
        }

        // Date fields are checked by their displayed text, which is also the text that gets sent.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text.toString())) {
            ToastUtils.getInstance().showToast("选择健康证开始时间")
            DatePickerDialog(this).setDateListener(StartDateCallback(this))
            return
        }

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.sa_employeeHeathAddSelectEndDateTv).text.toString())) {
            ToastUtils.getInstance().showToast("选择健康证到期时间")
            DatePickerDialog(this).setDateListener(EndDateCallback(this))
            return
        }

        // These keys become the JSON field names of the update request. For example, an untouched
        // form sends the loaded id and jobStatus along with the current texts.
        val params = HashMap<String?, Any?>()
        params["id"] = id
        params["name"] = findViewById<EditText>(R.id.saEmployeeHeathAddNameEditTv).text.toString()
        params["position"] = findViewById<EditText>(R.id.saEmployeeHeathAddZwEditTv).text.toString()
        params["jobStatus"] = jobStatus
        params["healthCertificateStart"] = findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text.toString()
        params["healthCertificateEnd"] = findViewById<TextView>(R.id.sa_employeeHeathAddSelectEndDateTv).text.toString()
        params["mark"] = findViewById<EditText>(R.id.saEmployeeHeathAddBzEditTv).text.toString()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(params))
        // The request runs on the io scheduler and delivers its result on the main thread, where
        // SaveSubscriber can update the UI and finish the activity.
        ApiClient.getService().updateEmployee(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveSubscriber(this, this))
    }

    /**
     * Builds a ContentPopup listing employmentNames. A tapped row goes to
     * SelectZlItemClickListener, which holds the popup so it can dismiss it.
     */
    private fun selectZl() {
        val contentView = CommonUtils.inflateLayout(R.layout.sa_employeeheath_add_selectzl_view)
        val dialog = ContentPopup(this, contentView, true)

        contentView.findViewById<ListView>(R.id.sa_employeeHeathBottomListV).also {
            it.adapter = StringListAdapter(OptionConfig.OPTIONS.employmentNames(), this)
            it.onItemClickListener = SelectZlItemClickListener(this, dialog)
        }
    }

    /**
     * Static bridges that let the separate listener classes call the private saveData and
     * selectZl, because companion members can access their class's private members.
     */
    companion object {
        @JvmStatic
        fun onSaveClick(activity: SAEmployeeHeathModifyActivity) {
            activity.saveData()
        }

        @JvmStatic
        fun onSelectZlClick(activity: SAEmployeeHeathModifyActivity) {
            activity.selectZl()
        }
    }
}
