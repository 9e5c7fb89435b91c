/*
 * Both fields are nullable, so a response that lacks either leaves it null.
 */
package alsarex.com.samodule.index.tab.internal_inspection.list.dao

/** One page of the inspection list with the total of all matching records. */
class InspectionSideDao {
    var total: Int? = null
    var list: ArrayList<InternalInspectionListDao>? = null
}
