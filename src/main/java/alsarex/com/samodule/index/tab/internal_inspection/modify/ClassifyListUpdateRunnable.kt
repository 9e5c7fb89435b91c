/*
 * When run, it flattens the held task's dao.classifyList through
 * SelfCheckTools.flattenItemsWithParent and passes the result to that task's activity.setdata.
 */
package alsarex.com.samodule.index.tab.internal_inspection.modify

import alsarex.com.samodule.index.tab.self_check.SelfCheckTools

/** 将详情的分类列表转换后设置为页面的 itemList */
internal class ClassifyListUpdateRunnable(
    private val holder: RunOnUiTask
) : Runnable {
    override fun run() {
        val task = holder
        task.activity.setdata(SelfCheckTools.flattenItemsWithParent(task.dao.classifyList))
    }
}
