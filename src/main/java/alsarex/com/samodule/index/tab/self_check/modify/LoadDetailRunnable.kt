package alsarex.com.samodule.index.tab.self_check.modify

import alsarex.com.samodule.index.tab.self_check.detail.dao.SelfCheckDetailDao

/**
 * Can run on any thread, since it only posts the adapter update.
 */
class LoadDetailRunnable(val activity: SASelfCheckModifyDetailActivity, val detailDao: SelfCheckDetailDao) : Runnable {
    override fun run() {
        // the classify list is applied on the UI thread
        activity!!.runOnUiThread(UpdateClassifyRunnable(this))
    }
}
