/*
 * One chain enterprise as an id (0 by default) and a nullable name.
 */
package alsarex.com.samodule.index.tab.center.list.dao

class TopCustomerListDao {
    var id: Int = 0
    var name: String? = null
}
