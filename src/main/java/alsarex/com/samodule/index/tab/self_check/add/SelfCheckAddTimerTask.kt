package alsarex.com.samodule.index.tab.self_check.add

import alsarex.com.samodule.AppConfig
import java.util.TimerTask

class SelfCheckAddTimerTask(private val activity: SASelfCheckAddActivity) :
    TimerTask() {

    /**
     * Posts pageLimit from the timer thread to handler; does nothing when handler is null.
     */
    override fun run() {
        activity.handler?.sendEmptyMessage(AppConfig.pageLimit)
    }
}
