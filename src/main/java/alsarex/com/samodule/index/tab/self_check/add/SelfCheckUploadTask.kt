/*
 * Posts the self-check record to selfcheck/save.do. The data string is sent as "data", and each
 * path is sent as a File under "files". On success it shows a toast, clears SelfCheckPrefs and
 * finishes the activity. On failure it only shows the server's message, so the saved values
 * remain.
 */
package alsarex.com.samodule.index.tab.self_check.add

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.index.selfcheck.SelfCheckPrefs
import java.io.File
import java.util.ArrayList
import org.json.JSONObject

class SelfCheckUploadTask(
    reference: SASelfCheckAddActivity,
    paths: ArrayList<String>?,
    data: String
) : BaseHttpRequest<SASelfCheckAddActivity, String>(reference, true) {

    init {
        // A null paths throws NullPointerException in the constructor. An empty list sends no
        // "files" parameter, only "data".
        if (paths == null) {
            throw NullPointerException()
        }

        if (paths.size > 0) {
            val files = ArrayList<File>(paths.size)
            for (i in paths.indices) {
                files.add(File(paths[i]))
            }
            addParam("files", files)
        }
        addParam("data", data)
    }

    override fun getUrl(): String {
        return "selfcheck/save.do"
    }

    override fun onProgress(activity: SASelfCheckAddActivity?, ftp: Long, rate: Long) {}

    override fun onSuccess(activity: SASelfCheckAddActivity?, errorCode: Int, errorTag: String?, errorMsg: String?, data: JSONObject?) {
        ToastUtils.getInstance().showToast("上传成功")
        // Clearing after success keeps SelfCheckDataLoadCallback from restoring the uploaded
        // values later.
        SelfCheckPrefs.clearAll()
        // The activity may be null here; finish is then skipped.
        activity?.finish()
    }

    override fun onFailure(activity: SASelfCheckAddActivity?, errorCode: Int, errorTag: String?, errorMsg: String?) {
        ToastUtils.getInstance().showToast(errorMsg)
    }
}
