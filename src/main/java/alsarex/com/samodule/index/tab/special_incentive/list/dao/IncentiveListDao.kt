/*
 * Pairs a page's total with that page's Data rows; both stay null until set.
 */
package alsarex.com.samodule.index.tab.special_incentive.list.dao

import java.io.Serializable

/** One page of the special incentive list (specialpenalty/page.do). */
class IncentiveListDao : Serializable {
    var total: Int? = null
    var list: ArrayList<Data>? = null
}
