/*
 * Serializable holder for one menu record's detail: organisation, customer, creator, submission
 * and audit fields, a repeat rate, type edits and a list of last-week integers.
 */
package alsarex.com.menumodule.menu.detail.dao

import java.io.Serializable
import java.util.ArrayList

/**
 * Every property is a read-only val that starts as null, so callers must null-check each one.
 */
class MMenuDetailDao : Serializable {

    val id: Int? = null
    val orgId: Int? = null
    val orgName: String? = null
    val customerId: Int? = null
    val customerName: String? = null
    val creater: String? = null
    val remarks: String? = null
    val submitStatus: Int? = null
    val submitTime: String? = null
    val createTime: String? = null
    val auditUserId: Int? = null
    val auditUserName: String? = null
    val repeatRate: Double? = null
    val power: Int? = null

    val typeEditList: ArrayList<TypeEdit>? = null
    val lastWeekList: ArrayList<Int>? = null

}
