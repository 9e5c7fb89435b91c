/*
 * Sends the edited penalty to safetypenalty/update.do. The constructor attaches the data string
 * and, when there are images, their paths as Files under "files". On success it shows a toast,
 * posts two refresh events and finishes the activity. On failure it shows the server message.
 */
package alsarex.com.samodule.index.tab.penalty.modify

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.event.EventBusUtils
import org.json.JSONObject
import java.io.File

class UpdatePenaltyRequest(
    activity: SAPenaltyDetailModifyActivity,
    images: ArrayList<String>?,
    data: String) :
    BaseHttpRequest<SAPenaltyDetailModifyActivity, String>(activity, true) {

    init {
        // images must not be null, and an empty list sends only the data parameter.
        if (images!!.size > 0) {
            val fileLIst = ArrayList<File>(images.size)
            for (url in images) {
                fileLIst.add(File(url))
            }
            this.addParam("files", fileLIst)
        }
        this.addParam("data", data)
    }

    override fun onSuccess(activity: SAPenaltyDetailModifyActivity?, code: Int, infCode: String?, msg: String?, result: JSONObject?) {
        ToastUtils.getInstance().showToast("修改成功")
        EventBusUtils.postEvent("1004")
        EventBusUtils.postEvent("PENALTY_LIST_REFRESH")
        // activity must be non-null here, or the call throws after both events have been posted.
        activity!!.finish()
    }

    override fun onFailure(activity: SAPenaltyDetailModifyActivity?, code: Int, infCode: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun onProgress(activity: SAPenaltyDetailModifyActivity?, progress: Long, total: Long) {

    }

    override fun getUrl(): String {
        return "safetypenalty/update.do"
    }
}
