/*
 * One row of the restaurant licence list; the four codes default to 0 and are shown as labels by
 * the list adapter.
 */
package alsarex.com.samodule.index.tab.food_licensing.list.dao

class CustomerInfoListDao {
    var customerId: Int = 0
    var customerName: String? = null
    var certificateStatus: Int = 0
    var businessNature: Int = 0
    var unitNature: Int = 0
    var businessModel: Int = 0
    var certificateEnd: String? = null
}
