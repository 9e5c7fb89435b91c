/*
 * Holds one penalty record as delivered to the detail screen and sent whole to the modify screen:
 * audit assignees, status, counts, amounts, and item and workflow lists.
 */
package alsarex.com.samodule.index.tab.penalty.detail.dao

import alsarex.com.samodule.index.tab.self_check.detail.dao.WorkFlow
import java.io.Serializable

/**
 * 处罚详情dao
 */
class PenaltyDetailDao : Serializable
{
    var nextOrgId: Int = 0
    var nextPositionKey = ""
    var nextUserName = ""
    var auditOrgId: Int = 0
    var auditPositionKey = ""

    var auditUserName = ""
    var auditUserId = 0
    var operateAuth: Boolean = false
    var nextUserId = 0
    // These are read-only and default to null, and no code here sets them; ApprovalClickListener
    // fails if submitStatus stays null.
    val submitStatus: Int? = null
    val id: Int? = null
    val checkId: Int? = null
    val customerId: Int? = null
    val profitNum: Int? = null
    val problemNum: Int? = null
    val orgName: String? = null
    val checkDept: String? = null
    val checkTime: String? = null
    val customerName: String? = null
    val profitAmount: String? = null
    val managerAmount: String? = null
    val orgLevelNameList: ArrayList<String>? = null
    val itemModelList: ArrayList<PenaltyXmItemDao>? = null
    val workFlowList: ArrayList<WorkFlow>? = null
    var customerManager = ""

    var customerTopName: String? = null
}
