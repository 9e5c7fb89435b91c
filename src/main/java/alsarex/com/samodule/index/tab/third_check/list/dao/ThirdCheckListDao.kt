/*
 * Serializable holder for one list row; the list adapter shows customerName, checkTime,
 * submitStatus, itemNum and score.
 */
package alsarex.com.samodule.index.tab.third_check.list.dao

import java.io.Serializable

/** One row of the third-check list. */
class ThirdCheckListDao : Serializable {
    var id: Int = 0
    var customerName: String? = null
    var checkTime: String? = null
    var submitStatus: Int = 0
    var changeStatus: Int = 0
    var score: Double = 0.0
    var itemNum: Int = 0
}
