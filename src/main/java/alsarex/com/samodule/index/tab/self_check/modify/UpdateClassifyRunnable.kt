/*
 * Gives the activity a flat list of the loaded detail's classify items, built by
 * SelfCheckTools.flattenItemsWithParent, as its classify adapter; LoadDetailRunnable runs it on
 * the UI thread.
 */
package alsarex.com.samodule.index.tab.self_check.modify

import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

class UpdateClassifyRunnable(private val parent: LoadDetailRunnable) : Runnable {
    override fun run() {
        parent.activity!!.setClassifyAdapter(SelfCheckTools.flattenItemsWithParent(parent!!.detailDao.classifyList))
    }
}
