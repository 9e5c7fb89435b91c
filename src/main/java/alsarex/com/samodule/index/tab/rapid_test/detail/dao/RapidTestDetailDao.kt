/*
 * A rapid test with its projects; it is Serializable so it can be read back from an Intent, as the
 * entry screen does.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail.dao

import java.io.Serializable

class RapidTestDetailDao : Serializable {
    var id: Int = 0
    var status: Int = 0
    var checkTime: String? = null
    var customerName: String? = null
    var orgLevelNameList: ArrayList<String>? = null
    /**
     * Must be true for the detail screen to show the edit button.
     */
    var operateAuth: Boolean = false
    var details: ArrayList<Detail>? = null
}
