/*
 * All fields are nullable. MenuListHost treats a null submitStatus as no badge, and any examDelay
 * other than exactly 0, null included, as overdue.
 */
package alsarex.com.menumodule.menu.list.dao

/**
 * One week menu in the list. examDelay other than 0 marks an overdue menu, which cannot be opened.
 */
class MenuListDao {
    var id: Int? = null
    var examDelay: Int? = null
    var customerName: String? = null
    var submitStatus: Int? = null
    var startDate: String? = null
    var endDate: String? = null
    var creater: String? = null
    var createTime: String? = null
}
