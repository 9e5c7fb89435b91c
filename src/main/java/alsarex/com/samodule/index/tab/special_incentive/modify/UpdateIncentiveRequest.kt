/*
 * Sends the edited incentive to specialpenalty/update.do as a request tied to the modify activity.
 * The constructor adds the image paths as File objects under "files" and the payload string under
 * "data". On success two EventBus events announce the change and the activity is closed; on
 * failure the server message is shown in a toast.
 */
package alsarex.com.samodule.index.tab.special_incentive.modify

import java.io.File

import org.json.JSONObject

import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.http.request.base.BaseHttpRequest
import com.xy.commonlib.util.ToastUtils

/**
 * 激励信息  更改
 */
class UpdateIncentiveRequest(reference: SASpecialIncentiveModifyActivity, imageUrls: ArrayList<String>?, data: String) :
    BaseHttpRequest<SASpecialIncentiveModifyActivity, String>(reference, true) {
    init {
        // A null image list throws at construction, and an empty list sends no "files" parameter
        // at all.
        if (null == imageUrls) throw NullPointerException()
        if (imageUrls.size > 0) {
            val imageFiles = ArrayList<File>(imageUrls.size)
            for (url in imageUrls)
                imageFiles.add(File(url))

            addParam("files", imageFiles)
        }

        addParam("data", data)
    }

    override fun onProgress(observableEmitter: SASpecialIncentiveModifyActivity?, i: Long, l: Long) {

    }

    override fun onSuccess(
        a: SASpecialIncentiveModifyActivity?,
        code: Int,
        data: String?,
        msg: String?,
        jsonObject: JSONObject?
    ) {
        ToastUtils.getInstance().showToast("修改成功")
        // 发送刷新事件
        EventBusUtils.postEvent("1007")
        EventBusUtils.postEvent("SPECIAL_INCENTIVE_LIST_REFRESH")

        // Both events are posted before this check, so they go out even when the activity
        // reference is null.
        if (null == a) throw NullPointerException()
        a.finish()
    }

    override fun onFailure(a: SASpecialIncentiveModifyActivity?, code: Int, data: String?, msg: String?) {
        ToastUtils.getInstance().showToast(msg)
    }

    override fun getUrl(): String {
        return "specialpenalty/update.do"
    }
}
