/*
 * Screen for uploading one employee health record: the user types name, position and remark,
 * chooses an employment status from a popup list and picks certificate start and end dates. The
 * small listener classes hold this activity and write picks straight into its views; only the
 * status pick also sets jobStatus. saveData checks the fields in a fixed order, prompts for the
 * first gap, otherwise posts them as JSON and leaves the reply to SubmitSubscriber.
 */
package alsarex.com.samodule.index.tab.employee_heath.add

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.popup.DatePickerDialog
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.views.RoundCornerButton
import com.xy.commonlib.views.popup.ContentPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.samodule.R
import alsarex.com.samodule.common.ApiClient
import alsarex.com.samodule.index.adapter.StringListAdapter
import alsarex.com.samodule.index.config.OptionConfig

class SAEmployeeHeathAddActivity : KotlinAbsBaseActivity()
{
    /** 在职状态, -1 为未选择 */
    var jobStatus = -1

    override val layoutID: Int
        get() = R.layout.sa_activity_employeeheath_add

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.titleTextView).setText("员工健康档案上传")
        //设置监听
        findViewById<TextView>(R.id.sa_employeeHeathAddZlTv).setOnClickListener(ZlClickListener(this))
        findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).setOnClickListener(StartDateClickListener(this))
        findViewById<TextView>(R.id.sa_employeeHeathAddSelectEndDateTv).setOnClickListener(EndDateClickListener(this))
        findViewById<EditText>(R.id.saEmployeeHeathAddBzEditTv).addTextChangedListener(RemarkTextWatcher(this))
        findViewById<RoundCornerButton>(R.id.sa_employeeHeathAddCommitBtn).setOnClickListener(CommitClickListener(this))
    }

    /** 点击保存 */
    private fun saveData()
    {
        // Checks run in the order name, position, status, start date, end date; each failed check
        // returns before a request is built, so one tap prompts for one field.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.saEmployeeHeathAddNameEditTv).text.toString()))
        {
            ToastUtils.getInstance().showToast("请输入员工姓名")
            findViewById<EditText>(R.id.saEmployeeHeathAddNameEditTv).requestFocus()
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.saEmployeeHeathAddZwEditTv).text.toString()))
        {
            ToastUtils.getInstance().showToast("请输入职位")
            findViewById<EditText>(R.id.saEmployeeHeathAddZwEditTv).requestFocus()
            return
        }
        // An unset status gets no toast; the status popup is opened instead, and save must be
        // tapped again afterwards.
        if (jobStatus == -1)
        {
            selectZl()
            return
        }
        // The dates are read back from their text views, so a date counts as set once a picker
        // listener has written text there.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text.toString()))
        {
            ToastUtils.getInstance().showToast("选择健康证开始时间")
            DatePickerDialog(this).setDateListener(StartDateCallback(this))
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.sa_employeeHeathAddSelectEndDateTv).text.toString()))
        {
            ToastUtils.getInstance().showToast("选择健康证到期时间")
            DatePickerDialog(this).setDateListener(EndDateCallback(this))
            return
        }
        // The remark is sent as mark even when empty, since it is the one unchecked field;
        // jobStatus is an Int, so Gson writes it as a JSON number.
        var paramsMap = HashMap<String, Any>()
        paramsMap["name"] = findViewById<EditText>(R.id.saEmployeeHeathAddNameEditTv).text.toString()
        paramsMap["position"] = findViewById<EditText>(R.id.saEmployeeHeathAddZwEditTv).text.toString()
        paramsMap["jobStatus"] = jobStatus
        paramsMap["healthCertificateStart"] = findViewById<TextView>(R.id.sa_employeeHeathAddSelectStartDateTv).text.toString()
        paramsMap["healthCertificateEnd"] = findViewById<TextView>(R.id.sa_employeeHeathAddSelectEndDateTv).text.toString()
        paramsMap["mark"] = findViewById<EditText>(R.id.saEmployeeHeathAddBzEditTv).text.toString()
        var requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                             Gson().toJson(paramsMap))
        var call = ApiClient.getService().saveEmployee(requestBody)
        // The request runs on the io scheduler and the result is observed on the main thread,
        // which SubmitSubscriber needs for its toast and finish.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                SubmitSubscriber(this, this))
    }

    /** 弹窗选择员工雇佣状态 */
    private fun selectZl()
    {
        // Each call inflates a fresh view and popup; the item handler receives the popup so it can
        // dismiss it.
        var selectZlCon = CommonUtils.inflateLayout(R.layout.sa_employeeheath_add_selectzl_view)
        val zlDialog = ContentPopup(this, selectZlCon, true)
        val employeeZLListV = selectZlCon.findViewById<ListView>(R.id.sa_employeeHeathBottomListV)
        var adapter = StringListAdapter(OptionConfig.OPTIONS.employmentNames(), this)
        //数据设置
        employeeZLListV.adapter = adapter
        employeeZLListV.onItemClickListener = ZlItemClickListener(this, zlDialog)
    }

    /**
     * Gives the listener classes a way to reach the private selectZl and saveData, which the
     * companion can call because it sits inside the class.
     */
    companion object
    {
        fun onSelectZlClick(activity: SAEmployeeHeathAddActivity) {
            activity.selectZl()
        }

        fun onSaveClick(activity: SAEmployeeHeathAddActivity) {
            activity.saveData()
        }
    }
}
