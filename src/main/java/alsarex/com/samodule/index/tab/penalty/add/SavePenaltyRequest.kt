/*
 * Uploads a new penalty record to safetypenalty/save.do, sending the JSON data string and any
 * attached local files. On success it shows a toast, clears PenaltyPrefs and closes the screen. On
 * failure it only shows the server message.
 */
package alsarex.com.samodule.index.tab.penalty.add

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import java.io.File
import alsarex.com.samodule.index.penalty.prefs.PenaltyPrefs

class SavePenaltyRequest(reference: SAPenaltyAddActivity, urlList: ArrayList<String>?, data: String)
    : BaseHttpRequest<SAPenaltyAddActivity, String>(reference, true) {

    override fun onSuccess(activity: SAPenaltyAddActivity?, code: Int, status: String?, message: String?, json: JSONObject?) {
        ToastUtils.getInstance().showToast("上传成功")

        // Stored penalty preferences are cleared only after a successful upload, so a failed
        // request leaves them in place.
        PenaltyPrefs.clearAll()

        // activity may be null if the screen is no longer available, so finishing is skipped in
        // that case.
        activity?.finish()
    }

    override fun onFailure(activity: SAPenaltyAddActivity?, code: Int, status: String?, message: String?) {
        ToastUtils.getInstance().showToast(message)
    }

    override fun onProgress(activity: SAPenaltyAddActivity?, progress: Long, total: Long) {}

    override fun getUrl(): String {
        return "safetypenalty/save.do"
    }

    /**
     * urlList must not be null, because the !! throws NullPointerException. An empty list sends no
     * files parameter, while data is always added.
     */
    init {
        if (urlList!!.size > 0) {
            val files: ArrayList<File> = ArrayList(urlList.size)
            for (url: String in urlList) {
                files.add(File(url))
            }
            addParam("files", files)
        }
        addParam("data", data)
    }
}
