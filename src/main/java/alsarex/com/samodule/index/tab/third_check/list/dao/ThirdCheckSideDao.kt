/*
 * Serializable page holder; both fields are nullable, so total or rows may be absent.
 */
package alsarex.com.samodule.index.tab.third_check.list.dao

import java.io.Serializable

/** One page of the third-check list (xycheck/page.do). */
class ThirdCheckSideDao : Serializable {
    var total: Int? = null
    var list: ArrayList<ThirdCheckListDao>? = null
}
