/*
 * The two status fields default to 0 when absent and together pick the row's state text; the other
 * fields stay null.
 */
package alsarex.com.samodule.index.tab.self_check.list.dao

import java.io.Serializable

/** One row of the self-check list (selfcheck/page.do). */
class SelfCheckListDao : Serializable {
    var id: Int? = null
    var customerName: String? = null
    var checkTime: String? = null
    var submitStatus: Int = 0
    var changeStatus: Int = 0
    var score: Double? = null
    var itemNum: Int = 0
}
