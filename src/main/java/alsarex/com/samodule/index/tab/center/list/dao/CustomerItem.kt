/*
 * Top-level canteen node with id, name, nested Children and a list of user names; X is a short
 * alias for it.
 */
package alsarex.com.samodule.index.tab.center.list.dao

/** A canteen/customer of login/customerlist.do, with its sub-canteens and managers. */
class CustomerItem {
    var id: Int = 0
    var name: String? = null
    var children: ArrayList<Children>? = null
    var userNameList: ArrayList<String>? = null
}

/**
 * Other files refer to CustomerItem by this alias.
 */
typealias X = CustomerItem
