/*
 * Serializable holder for one incentive check's detail: total score, item and workflow lists,
 * customer and organisation data, and two groups of reviewer fields. Fourteen fields are nullable
 * with private setters, so Kotlin code outside the class can only read them. customerManager, the
 * audit and next reviewer fields, customerTopName and operateAuth stay publicly writable.
 */
package alsarex.com.samodule.index.tab.special_incentive.detail.dao

import java.io.Serializable
import java.util.ArrayList
import alsarex.com.samodule.index.tab.self_check.detail.dao.WorkFlow

class IncentiveDetailDao : Serializable {
    var id: Int? = null
        private set
    var totalScore: String? = null
        private set //总得分
    var itemNum: Int? = null
        private set //项目数量
    var workFlowList: ArrayList<WorkFlow>? = null //工作流
        private set
    var itemModelList: ArrayList<IncentiveXmItemDao>? = null //每项详细情况
        private set
    var customerId: Int? = null
        private set
    var customerName: String? = null
        private set
    var checkId: Int? = null
        private set
    var checkDept: String? = null
        private set
    var orgName: String? = null
        private set
    var checkTime: String? = null
        private set
    /**
     * Non-null with an empty-string default, unlike the nullable fields above, so reads need no
     * null check.
     */
    var customerManager: String = "" //客户经理
    var orgLevelNameList: ArrayList<String>? = null
        private set
    var submitStatus: Int? = null
        private set

    var lastOne: Int? = null
        private set

    /**
     * This audit group and the next group below are separate reviewer records; ids default to 0,
     * names and keys to empty strings.
     */
    var auditUserName = ""// 下一级审核人
    var auditUserId = 0// 下一级审核人uid
    var auditPositionKey = ""// 下一级审核岗位id
    var auditOrgId = 0// 下一级审核人组织id

    var nextUserName = ""// 审核人
    var nextUserId = 0// 审核人uid
    var nextOrgId = 0// 审核人组织id
    var nextPositionKey = ""// 审核岗位id

    var customerTopName: String? = null

    /**
     * Defaults to false, so it reports no permission until something sets it.
     */
    var operateAuth = false // true可以提交/拒绝/通过
}
