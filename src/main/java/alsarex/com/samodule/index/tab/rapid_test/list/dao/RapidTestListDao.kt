/*
 * One row of the rapid test list; id and status stay 0 unless the parsed data sets them.
 */
package alsarex.com.samodule.index.tab.rapid_test.list.dao

class RapidTestListDao {
    var id: Int = 0
    var customerName: String? = null
    var checkTime: String? = null
    var status: Int = 0
}
