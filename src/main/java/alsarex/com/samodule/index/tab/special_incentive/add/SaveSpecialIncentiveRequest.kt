/*
 * Sends the special incentive form to specialpenalty/save.do. The serialized form goes in data,
 * and any image paths become a files list of File objects. A successful save shows a toast, wipes
 * the saved draft in SpecialPrefs and closes the activity. An error shows the returned data as a
 * toast.
 */
package alsarex.com.samodule.index.tab.special_incentive.add

import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils
import org.json.JSONObject
import alsarex.com.samodule.index.special.SpecialPrefs
import java.io.File

class SaveSpecialIncentiveRequest: BaseHttpRequest<SASpecialIncentiveAddActivity, String> {

    constructor(reference: SASpecialIncentiveAddActivity, imgList: ArrayList<String>?, data: String) : super(reference, true) {
        // imgList must be non-null here. An empty list adds no files parameter at all.
        if (imgList!!.size > 0) {
            val files = ArrayList<File>(imgList.size)
            imgList.forEach {
                files.add(File(it))
            }
            addParam("files", files)
        }
        addParam("data", data)
    }

    override fun onSuccess(
        ref: SASpecialIncentiveAddActivity?,
        code: Int,
        msg: String?,
        data: String?,
        json: JSONObject?
    ) {
        ToastUtils.getInstance().showToast("上传成功")
        // Clearing the draft keeps a later prefill from restoring values that were already
        // submitted.
        SpecialPrefs.clearAll()
        // If the activity reference is null, nothing is finished.
        ref?.finish()
    }

    override fun onProgress(reference: SASpecialIncentiveAddActivity?, current: Long, total: Long) {

    }

    override fun onError(
        reference: SASpecialIncentiveAddActivity?,
        code: Int,
        msg: String?,
        data: String?
    ) {
        // The toast shows the data argument, not msg.
        ToastUtils.getInstance().showToast(data)
    }

    override fun getUrl(): String {
        return "specialpenalty/save.do"
    }
}
