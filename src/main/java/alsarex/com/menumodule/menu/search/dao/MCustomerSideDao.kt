/*
 * Wraps the customer reply's list, which is null until set.
 */
package alsarex.com.menumodule.menu.search.dao

class MCustomerSideDao {
    var list: ArrayList<MCustomerDao>? = null
}
