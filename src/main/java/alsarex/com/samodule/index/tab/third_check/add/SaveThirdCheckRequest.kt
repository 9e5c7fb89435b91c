/*
 * Uploads a third-party check to the relative endpoint xycheck/save.do, sending the data string
 * and, when paths are given, their files. On success it shows a toast, clears ThirdCheckPrefs and
 * finishes the activity; on failure it only shows the result text, leaving the activity open and
 * ThirdCheckPrefs uncleared.
 */
package alsarex.com.samodule.index.tab.third_check.add

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.index.thirdcheck.ThirdCheckPrefs
import org.json.JSONObject
import java.io.File

public class SaveThirdCheckRequest(reference: SAThirdCheckAddActivity,
                         files: ArrayList<String>?,
                         data: String) : BaseHttpRequest<SAThirdCheckAddActivity, String>(reference, true) {

    init {
        // An empty list adds no files parameter at all; two paths become a list of two File
        // objects.
        if (files!!.size > 0) {
            val fs = ArrayList<File>(files.size)
            for (path in files) {
                fs.add(File(path))
            }
            addParam("files", fs)
        }
        addParam("data", data)
    }

    override fun getUrl(): String {
        return "xycheck/save.do"
    }

    override fun onProgress(activity: SAThirdCheckAddActivity?, current: Long, total: Long) { }

    override fun onSuccess(activity: SAThirdCheckAddActivity?, code: Int, data: String?, result: String?, jsonObject: JSONObject?) {
        ToastUtils.getInstance().showToast("上传成功")
        ThirdCheckPrefs.clearAll()
        activity?.finish()
    }

    override fun onFailure(activity: SAThirdCheckAddActivity?, code: Int, data: String?, result: String?) {
        ToastUtils.getInstance().showToast(result)
    }

}
