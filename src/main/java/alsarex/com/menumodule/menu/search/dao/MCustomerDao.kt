/*
 * A tree node: children nests further customers, and null or empty marks a leaf in the adapters.
 */
package alsarex.com.menumodule.menu.search.dao

/**
 * A customer or canteen; a node with children is a group. orgId 0 marks a disabled one.
 */
class MCustomerDao {
    var id: Int? = null
    var name: String? = null
    var orgId: Int? = null
    var children: ArrayList<MCustomerDao>? = null
}
