/*
 * Full health record of one employee. It is Serializable, so Java serialization can carry it, for
 * example as an intent extra. Every field is nullable except operateAuth, which defaults to false.
 */
package alsarex.com.samodule.index.tab.employee_heath.detail.dao

import java.io.Serializable

class EmployeeHeathDetailDao : Serializable {
    var id: Int? = null
    var name: String? = null
    var position: String? = null
    var jobStatus: Int? = null
    var healthCertificateStatus: Int? = null
    var healthCertificateStart: String? = null
    var healthCertificateEnd: String? = null
    var mark: String? = null
    var customerName: String? = null
    var orgLevelNameList: ArrayList<String>? = null
    var operateAuth: Boolean = false
}
