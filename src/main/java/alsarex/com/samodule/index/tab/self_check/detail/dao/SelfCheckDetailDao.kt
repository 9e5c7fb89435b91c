/*
 * Holds one self-check record as shown on the detail screen and passed whole between screens as a
 * Serializable extra.
 */
package alsarex.com.samodule.index.tab.self_check.detail.dao

import java.io.Serializable

/**
 * 自检数据
 */
 class SelfCheckDetailDao : Serializable {
    /**
     * Fields with a private setter can only be assigned inside this class; score, the customer
     * fields and the workflow node fields stay publicly writable.
     */
    var submitStatus: Int? = null
        private set
    var id: Int? = null
        private set
    var itemNum: Int? = null
        private set
    var changeNum: Int? = null
        private set
    var changeStatus: Int? = null
        private set
    var checkTime: String? = null
        private set
    var score: Double? = null
    var orgLevelNameList: ArrayList<String>? = null
        private set
    var classifyList: ArrayList<Classify>? = null
        private set
    var workFlowList: ArrayList<WorkFlow>? = null
        private set
    var customerId: Int? = null
    var customerName: String? = null
    var customerLevelName: String? = null
    /** examAuth 审核权限*/
    var examAuth: Boolean = false
    /** submitAuth 提交权限*/
    var submitAuth: Boolean = false
    /**
     * The node ids and the position and user strings start as 0 and empty text instead of null, so
     * reading them needs no null check.
     */
    var nextOrgId: Int = 0
    /** auditOrgId 审核机构ID*/
    var auditOrgId: Int = 0
    var nextUserId: Int = 0
    var auditUserId: Int = 0
    var customerTopName: String? = null
    var nextPositionKey: String = ""  //下一节点 岗位编码
    var nextUserName: String = ""  //下一节点 人员名称
    var auditPositionKey: String = ""  //提交 岗位编码
    var auditUserName: String = ""  //提交 人员名称
}
