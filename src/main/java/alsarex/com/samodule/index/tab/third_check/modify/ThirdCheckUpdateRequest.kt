/*
 * Sends the edited third check to xycheck/update.do with a data string and optional image files.
 * On success it shows a toast, posts the FINISH_THIRD_CHECK_DETAIL and THIRD_CHECK_LIST_REFRESH
 * events, and finishes the activity. On error it shows the returned data as a toast.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import java.io.File

class ThirdCheckUpdateRequest(reference: SAThirdCheckDetailModifyActivity,
                              images: ArrayList<String>?,
                              data: String) : BaseHttpRequest<SAThirdCheckDetailModifyActivity, String>(reference, true) {

    init {
        // images must not be null, and an empty list sends only the data param. Each path becomes
        // one File, so three paths give three files under "files".
        if (images!!.size > 0) {
            val files = ArrayList<File>(images.size)
            images.forEach {
                files.add(File(it))
            }
            addParam("files", files)
        }
        addParam("data", data)
    }

    /**
     * Upload progress is ignored.
     */
    override fun onProgress(context: SAThirdCheckDetailModifyActivity?, currentPart: Long, contentLength: Long) {

    }

    override fun onSuccess(context: SAThirdCheckDetailModifyActivity?, code: Int, msg: String?, data: String?, dataJson: JSONObject?) {
        ToastUtils.getInstance().showToast("修改成功")
        EventBusUtils.postEvent("FINISH_THIRD_CHECK_DETAIL")
        EventBusUtils.postEvent("THIRD_CHECK_LIST_REFRESH")
        // context is asserted non-null before the activity is finished.
        context!!.finish()
    }


    override fun onError(context: SAThirdCheckDetailModifyActivity?, code: Int, msg: String?, data: String?) {
        ToastUtils.getInstance().showToast(data)
    }

    override fun getUrl(): String {
        return "xycheck/update.do"
    }
}
