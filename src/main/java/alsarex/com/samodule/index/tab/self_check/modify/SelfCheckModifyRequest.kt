/*
 * Sends the edited self-check to selfcheck/update.do, with the form data as the "data" parameter
 * and any attached image paths as "files". On success it shows a toast, posts events "1001" and
 * "1008" over the event bus and closes the activity; on failure the server message is shown in a
 * toast.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import java.io.File

class SelfCheckModifyRequest(activity: SASelfCheckModifyDetailActivity, fileList: ArrayList<String>?, data: String) : BaseHttpRequest<SASelfCheckModifyDetailActivity, String>(activity, true) {
    init {
        // fileList is force-unwrapped, so it must be non-null; an empty list adds no "files"
        // parameter at all.
        if (fileList!!.size > 0) {
            val files = ArrayList<File>(fileList.size)
            for (f in fileList) {
                // Each path string becomes a File, keeping the list's order.
                files.add(File(f))
            }
            addParam("files", files)
        }

        // data is added whether or not files are attached.
        addParam("data", data)
    }

    override fun getUrl(): String {
        return "selfcheck/update.do"
    }

    /**
     * Upload progress is ignored.
     */
    override fun onProgress(activity: SASelfCheckModifyDetailActivity?, progress: Long, total: Long) {

    }

    override fun onSuccess(activity: SASelfCheckModifyDetailActivity?, code: Int, msgCode: String?, msg: String?, data: JSONObject?) {
        ToastUtils.getInstance().showToast("修改成功")
        // Both events are posted before finish, so listeners on the event bus hear of the update
        // while this screen is still open.
        EventBusUtils.postEvent("1001")
        EventBusUtils.postEvent("1008")
        activity!!.finish()
    }

    override fun onFailure(activity: SASelfCheckModifyDetailActivity?, code: Int, msgCode: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }
}
