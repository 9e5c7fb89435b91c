/*
 * Page of canteens: a total count and the rows (X, i.e. CustomerItem), both null until filled.
 */
package alsarex.com.samodule.index.tab.center.list.dao

class CenterSideDao {
    var total: Int? = null
    var list: ArrayList<X>? = null
}
