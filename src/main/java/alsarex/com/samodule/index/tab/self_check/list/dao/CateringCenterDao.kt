/*
 * Both fields default to null, so a response lacking either leaves it null.
 */
package alsarex.com.samodule.index.tab.self_check.list.dao

/** One page of the self-check list with the total of all matching records. */
class CateringCenterDao {
    var total: Int? = null
    var list: ArrayList<SelfCheckListDao>? = null
}
