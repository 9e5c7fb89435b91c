/*
 * Holds one penalty list row for the list adapter; submitStatus and problemNum default to 0 and
 * the other fields to null.
 */
package alsarex.com.samodule.index.tab.penalty.list.dao

import java.io.Serializable

/** One row of the penalty list. */
class PenaltyListDao : Serializable {
    var id: Int? = null
    var customerName: String? = null
    var checkTime: String? = null
    var checkDept: String? = null
    var submitStatus: Int = 0
    var problemNum: Int = 0
    var profitAmount: String? = null
    var managerAmount: String? = null
}
