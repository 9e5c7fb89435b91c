/*
 * Page of employee health rows: a total count and the rows, both null until filled.
 */
package alsarex.com.samodule.index.tab.employee_heath.list.dao

class EmployeeHeathSideDao {
    var total: Int? = null
    var list: ArrayList<EmployeeHeathListDao>? = null
}
