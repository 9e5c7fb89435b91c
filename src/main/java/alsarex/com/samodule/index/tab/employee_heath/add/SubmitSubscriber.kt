package alsarex.com.samodule.index.tab.employee_heath.add

import android.content.Context
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import alsarex.com.samodule.AppResources

class SubmitSubscriber(val activity: SAEmployeeHeathAddActivity, context: Context): RxSubscribe<String>(context)
{
    /**
     * Only success is overridden here. It shows the commit-success message and finishes the
     * activity.
     */
    override fun onSuccess(t: String?)
    {
        ToastUtils.getInstance().showToast(AppResources.StringIds.sa_commit_success_str)
        activity.finish()
    }
}
