/*
 * Holds one internal inspection detail record as a Serializable bean: the handling and receiving
 * user, status codes, customer and org info, scores and the nested classify and workflow lists.
 * Fields with a private setter are readable anywhere but only assignable inside the class.
 * Nullable fields start as null, names as empty strings.
 */
package alsarex.com.samodule.index.tab.internal_inspection.detail.dao

import java.io.Serializable

import alsarex.com.samodule.index.tab.self_check.detail.dao.Classify
import alsarex.com.samodule.index.tab.self_check.detail.dao.WorkFlow

class InternalInspectionDetailDao : Serializable {
    var id: Int? = null
        private set

    /**
     * 处理用户
     */
    var nextUserName = ""

    /**
     * 处理岗位
     */
    var nextPositionKey = ""

    /**
     * 接受人
     */
    var auditUserName = ""

    /**
     * 接受人岗位
     */
    var auditPositionKey = ""

    /**
     * 1提交状态  2审核状态  3驳回状态
     */
    var submitStatus: Int? = null
        private set
    var customerName: String? = null
        private set
    var orgName: String? = null
        private set
    var checkTime: String? = null
        private set
    var itemNum: Int? = null
        private set
    var score: Double? = null
        private set
    var round: Int? = null
        private set

    /**
     * 1未整改 2已整改
     */
    var changeStatus: Int? = null
        private set
    /**
     * Java serialization of a filled list also needs each Classify and WorkFlow element to be
     * Serializable.
     */
    var classifyList: ArrayList<Classify>? = null
        private set
    var changeNum: Int? = null
        private set
    var workFlowList: ArrayList<WorkFlow>? = null
        private set

    //角色列表
    var userNameList: ArrayList<String>? = null

    var orgLevelNameList: ArrayList<String>? = null
        private set


    /**
     * 客户id
     */
    var customerId: Int? = null
        private set

    var customerTopName: String? = null

    /**
     * 客户层级名字
     */
    var customerLevelName: String? = null

    /**
     * These plain Int ids default to 0, so an unset id reads as 0, not null.
     */
    var nextOrgId = 0
    var nextUserId = 0
var operateAuth=false
    var auditOrgId = 0
    var auditUserId = 0
}
