/*
 * Page of chain enterprises: a total count and the rows, both null until filled.
 */
package alsarex.com.samodule.index.tab.center.list.dao

class TopCustomerDao {
    var total: Int? = null
    var list: ArrayList<TopCustomerListDao>? = null
}
