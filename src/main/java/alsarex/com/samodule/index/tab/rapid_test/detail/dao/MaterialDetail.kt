/*
 * One material's result; qualified and dealWith stay at -1 unless the parsed data sets them.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail.dao

import java.io.Serializable

class MaterialDetail : Serializable {
    var id: Int = 0
    var groupTwoName: String? = null
    var materialName: String? = null
    var qualified: Int = -1
    var dealWith: Int = -1
}
