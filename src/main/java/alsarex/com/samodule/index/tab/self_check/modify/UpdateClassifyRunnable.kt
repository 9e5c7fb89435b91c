package alsarex.com.samodule.index.tab.self_check.modify

import alsarex.com.samodule.index.selfcheck.helper.DetailFormatter

/**
 * Sets an adapter, so it must run on the UI thread. LoadDetailRunnable posts it there.
 */
class UpdateClassifyRunnable(private val parent: LoadDetailRunnable) : Runnable {
    override fun run() {
        parent.activity!!.setClassifyAdapter(DetailFormatter.format(parent!!.detailDao.classifyList))
    }
}
