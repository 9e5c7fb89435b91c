/*
 * A page of the rapid test list with the total count and that page's rows; either stays null when
 * absent.
 */
package alsarex.com.samodule.index.tab.rapid_test.list.dao

class RapidTestDao {
    var total: Int? = null
    var list: ArrayList<RapidTestListDao>? = null
}
