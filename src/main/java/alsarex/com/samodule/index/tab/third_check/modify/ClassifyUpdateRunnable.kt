/*
 * Runs on the UI thread, posted there by LoadClassifyRunnable. It gives the activity the detail's
 * classify list, flattened with SelfCheckTools.flattenItemsWithParent.
 */
package alsarex.com.samodule.index.tab.third_check.modify

import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

internal class ClassifyUpdateRunnable(val parent : LoadClassifyRunnable) : Runnable {
    override fun run() {
        parent.activity.setClassifyList(SelfCheckTools.flattenItemsWithParent(parent.detailDao.classifyList))
    }
}
