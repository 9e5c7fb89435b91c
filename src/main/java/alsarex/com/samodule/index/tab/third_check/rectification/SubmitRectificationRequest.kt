/*
 * Builds the request to xycheck/change.do from local file paths and a data string, wrapping each
 * path in a File under the files parameter. On success it only dismisses the activity's progress
 * indicator. An error shows the returned message as a toast, and upload progress is ignored.
 */
package alsarex.com.samodule.index.tab.third_check.rectification

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils

import java.io.File

import org.json.JSONObject

/**
 * 提交整改请求
 */
class SubmitRectificationRequest(activity: SAThirdCheckDetailRectificationActivity, files: ArrayList<String>?, data: String) : BaseHttpRequest<SAThirdCheckDetailRectificationActivity, String>(activity, true) {
    override fun getUrl(): String = "xycheck/change.do"

    init {
        // An empty path list skips the files parameter entirely, so only data is sent.
        if (files!!.size > 0) {
            val fs = ArrayList<File>(files.size)
            for (each in files) {
                val file = File(each)
                fs.add(file)
            }
            addParam("files", fs)
        }
        addParam("data", data)
    }

    override fun onSuccess(activity: SAThirdCheckDetailRectificationActivity?, code: Int, status: String?, message: String?, data: JSONObject?) {
        if (activity != null) {
            activity.dismissProgress()
        }
    }

    override fun onError(activity: SAThirdCheckDetailRectificationActivity?, code: Int, status: String?, message: String?) {
        ToastUtils.getInstance().showToast(message)
    }

    override fun onProgress(activity: SAThirdCheckDetailRectificationActivity?, writtenBytes: Long, totalBytes: Long) {

    }
}
