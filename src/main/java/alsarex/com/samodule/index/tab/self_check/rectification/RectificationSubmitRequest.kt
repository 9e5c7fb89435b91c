/*
 * Builds the rectification submission sent to selfcheck/change.do. Each image path becomes a File
 * under the files parameter, and the data string goes under data. On success, control passes to
 * the activity's goInline; on failure, the returned data text is shown as a toast. Upload progress
 * is ignored.
 */
package alsarex.com.samodule.index.tab.self_check.rectification

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import java.io.File

class RectificationSubmitRequest(reference: SASelfCheckDetailRectificationActivity, imageList: ArrayList<String>?, data: String) : BaseHttpRequest<SASelfCheckDetailRectificationActivity, String>(reference, true) {
    init {
        // With an empty image list, no files parameter is added and only data is sent.
        if (imageList!!.size > 0) {
            val images = ArrayList<File>(imageList.size)
            for (item in imageList) {
                images.add(File(item))
            }
            addParam("files", images)
        }
        addParam("data", data)
    }

    override fun onProgress(reference: SASelfCheckDetailRectificationActivity?, bytesWrite: Long, contentLength: Long) {

    }

    override fun onSuccess(reference: SASelfCheckDetailRectificationActivity?, code: Int, message: String?, data: String?, jObj: JSONObject?) {
        // The activity reference can be null here, so goInline runs only while it is still
        // present.
        reference?.goInline()
    }

    override fun onFailure(reference: SASelfCheckDetailRectificationActivity?, code: Int, message: String?, data: String?) {
        ToastUtils.getInstance().showToast(data)
    }

    override fun getUrl(): String {
        return "selfcheck/change.do"
    }
}
