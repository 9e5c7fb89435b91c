/*
 * Recursive canteen node: id (0 by default), name and nested children, which may be null.
 */
package alsarex.com.samodule.index.tab.center.list.dao

class Children {
    var id: Int = 0
    var name: String? = null
    var children: ArrayList<Children>? = null
}
