/*
 * Serializable, so a row can travel in a Bundle; submitStatus and changeStatus together give the
 * list's state text.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list.dao

import java.io.Serializable

/** One row of the inspection list (inspection/page.do). */
class InternalInspectionListDao : Serializable {
    var id: Int = 0
    var customerName: String? = null
    var checkTime: String? = null
    var submitStatus: Int = 0
    var changeStatus: Int = 0
    var round: Int? = null
}
