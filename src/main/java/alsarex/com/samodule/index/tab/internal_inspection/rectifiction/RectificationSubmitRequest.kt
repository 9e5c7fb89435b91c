/*
 * Builds and sends the rectification submit to inspection/change.do. The constructor wraps each
 * path in a File, adds that list as "files" and always adds "data". The response comes back
 * through onSuccess or onFailure.
 */
package alsarex.com.samodule.index.tab.internal_inspection.rectifiction

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import java.io.File

class RectificationSubmitRequest : BaseHttpRequest<SAInternalInspectionDetailRectificationActivity,String> {
    constructor(activity: SAInternalInspectionDetailRectificationActivity, files: ArrayList<String>?, data: String) : super(activity, true) {
        // files must not be null. An empty list sends no "files" parameter at all, while "data" is
        // still added.
        if (files!!.size > 0) {
            val tempList = ArrayList<File>(files.size)
            for (filePath in files) {
                tempList.add(File(filePath))
            }
            addParam("files", tempList)
        }
        addParam("data", data)
    }

    override fun onProgress(activity: SAInternalInspectionDetailRectificationActivity?, current: Long, total: Long) {
    }

    override fun getUrl(): String {
        return "inspection/change.do"
    }

    override fun onSuccess(activity: SAInternalInspectionDetailRectificationActivity?, code: Int, status: String?, message: String?, data: JSONObject?) {
        // The activity may be null by the time the response arrives, and goInline is only called
        // when it still exists.
        activity?.goInline()
    }

    override fun onFailure(activity: SAInternalInspectionDetailRectificationActivity?, code: Int, status: String?, message: String?) {
        // The failure message is shown as it comes from the response.
        ToastUtils.getInstance().showToast(message)
    }
}
