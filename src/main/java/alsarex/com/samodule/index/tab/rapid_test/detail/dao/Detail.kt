/*
 * One check project of a rapid test with its materials; it is Serializable because it travels
 * inside RapidTestDetailDao.
 */
package alsarex.com.samodule.index.tab.rapid_test.detail.dao

import java.io.Serializable

class Detail : Serializable {
    var checkProject: String? = null
    var materialDetails: ArrayList<MaterialDetail>? = null
}
