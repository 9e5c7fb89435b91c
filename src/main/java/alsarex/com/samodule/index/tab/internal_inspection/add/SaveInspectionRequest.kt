/*
 * Uploads a new inspection to inspection/save.do with the form data and any image files. On
 * success it shows a toast, clears the cached inspection prefs and closes the add activity. On
 * failure it toasts the response body.
 */
package alsarex.com.samodule.index.tab.internal_inspection.add

import com.xy.commonlib.http.client.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import java.io.File
import alsarex.com.samodule.index.inspection.prefs.InspectionPrefs

class SaveInspectionRequest(reference: SAInternalInspectionAddActivity, images: ArrayList<String>?, data: String) : BaseHttpRequest<SAInternalInspectionAddActivity, String>(reference, true){

    init {
        when{
            // A null list throws instead of sending no files, while an empty list just leaves out
            // the files param.
            images == null -> throw java.lang.NullPointerException()
            images.size > 0 -> {
                val files = ArrayList<File>(images.size)
                for (path in images){
                    files.add(File(path))
                }
                addParam("files", files)
            }
        }
        addParam("data", data)
    }

    override fun getUrl(): String {
        return "inspection/save.do"
    }

    override fun onSuccess(t: SAInternalInspectionAddActivity?, code: Int, msg: String?, result: String?, json: JSONObject?) {
        ToastUtils.getInstance().showToast("上传成功")
        // Prefs are cleared only on success, so the cached draft survives a failed upload.
        InspectionPrefs.clearAll()
        t?.finish()
    }

    override fun onFailure(t: SAInternalInspectionAddActivity?, code: Int, msg: String?, body: String?) {
        ToastUtils.getInstance().showToast(body)
    }

    override fun onProgress(t: SAInternalInspectionAddActivity?, read: Long, count: Long) {

    }

}
