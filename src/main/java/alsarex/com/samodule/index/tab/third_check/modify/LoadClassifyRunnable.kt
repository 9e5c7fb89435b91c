/*
 * Holds the activity and a ThirdCheckDetailDao. When run on any thread, it posts
 * ClassifyUpdateRunnable to the UI thread so the classify list is applied there.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import alsarex.com.samodule.index.tab.third_check.detail.dao.ThirdCheckDetailDao

internal class LoadClassifyRunnable(val activity : SAThirdCheckDetailModifyActivity,
                                    val detailDao: ThirdCheckDetailDao) : Runnable {
    override fun run() {
        activity.runOnUiThread(
                ClassifyUpdateRunnable(this)
        )
    }
}
