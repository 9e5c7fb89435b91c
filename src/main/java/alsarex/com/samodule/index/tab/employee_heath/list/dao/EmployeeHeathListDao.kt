/*
 * One row of the employee health list; the two status codes default to 0 and the text fields to
 * null, which the list adapter prints as they stand.
 */
package alsarex.com.samodule.index.tab.employee_heath.list.dao

class EmployeeHeathListDao {
    var id: Int = 0
    var name: String? = null
    var position: String? = null
    var jobStatus: Int = 0
    var healthCertificateStatus: Int = 0
    var healthCertificateStart: String? = null
    var healthCertificateEnd: String? = null
    var customerName: String? = null
}
