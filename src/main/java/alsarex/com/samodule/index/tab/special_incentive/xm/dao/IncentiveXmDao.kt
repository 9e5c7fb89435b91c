/*
 * Serializable record of one list item; all nine fields are nullable and the four val fields
 * cannot be reassigned from Kotlin code.
 */
package alsarex.com.samodule.index.tab.special_incentive.xm.dao

import java.io.Serializable
import java.util.ArrayList

class IncentiveXmDao: Serializable {
    var id: Int? = null
    var name: String? = null
    var score: String? = null
    var fileNameList: ArrayList<String>? = null
    var submitMark: String? = null
    val createTime: String? = null
    val creater: String? = null
    val disabled: Int? = null
    val orderNo: Int? = null
}
