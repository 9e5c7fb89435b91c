/*
 * Wraps a list of food release rows with a total count; either may be null.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list.dao

class FoodReleaseSideDao {
    var total: Int? = null
    var list: ArrayList<FoodReleaseListDao>? = null
}
