/*
 * Posts the edited inspection to inspection/update.do with a "data" JSON parameter and optional
 * "files". Success shows a toast, posts events 1003 and 1010 and closes the activity; failure
 * shows msg1 as a toast.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import java.io.File

/** 巡查修改请求；文件列表在构造时附加，无进度上报 */
class InspectionUpdateRequest(
    activity: SAInternalInspectionDetailModifyActivity,
    localPaths: ArrayList<String>?,
    jsonBody: String
) : BaseHttpRequest<SAInternalInspectionDetailModifyActivity, String>(activity, true) {

    override fun getUrl() = "inspection/update.do"

    init {
        // localPaths must not be null, because the !! throws otherwise; an empty list adds no
        // "files" parameter.
        if (localPaths!!.size > 0) {
            val files = ArrayList<File>(localPaths.size)
            for (path in localPaths) {
                files.add(File(path))
            }
            addParam("files", files)
        }
        // "data" is added every time, after any files.
        addParam("data", jsonBody)
    }

    override fun onProgress(activity: SAInternalInspectionDetailModifyActivity?, current: Long, total: Long) {
        // 修改接口无上传进度提示
    }

    override fun onSuccess(
        activity: SAInternalInspectionDetailModifyActivity?,
        code: Int,
        msg: String?,
        msg1: String?,
        json: JSONObject?
    ) {
        ToastUtils.getInstance().showToast("修改成功")
        // Both events are posted before the activity finishes.
        EventBusUtils.postEvent("1003")
        EventBusUtils.postEvent("1010")
        activity!!.finish()
    }

    override fun onFailure(activity: SAInternalInspectionDetailModifyActivity?, code: Int, msg: String?, msg1: String?) {
        ToastUtils.getInstance().showToast(msg1)
    }
}
