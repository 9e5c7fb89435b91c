package alsarex.com.samodule.index.tab.self_check.add

import alsarex.com.samodule.AppConfig
import java.util.TimerTask

class SelfCheckAddTimerTask(private val activity: SASelfCheckAddActivity) :
    TimerTask() {

    /**
     * Posts pageLimit from the timer thread to mHandler; does nothing when mHandler is null.
     */
    override fun run() {
        activity.mHandler?.sendEmptyMessage(AppConfig.pageLimit)
    }
}
