/*
 * Holds one page of penalty rows together with the total count; both stay null until parsed.
 */
package alsarex.com.samodule.index.tab.penalty.list.dao

import java.io.Serializable

/** One page of the penalty list (safetypenalty/page.do). */
class PenaltySideDao : Serializable {
    var total: Int? = null
    var list: ArrayList<PenaltyListDao>? = null
}
