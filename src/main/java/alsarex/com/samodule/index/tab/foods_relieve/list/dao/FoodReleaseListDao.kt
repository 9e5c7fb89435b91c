/*
 * One row of the food release list: project indexes the project options and status is matched to
 * an option typeId.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list.dao

class FoodReleaseListDao {
    var id: Int = 0
    var project: Int = 0
    var category: String? = null
    var reason: String? = null
    var status: Int = 0
    var createTime: String? = null
    var customerName: String? = null
    var userName: String? = null
}
