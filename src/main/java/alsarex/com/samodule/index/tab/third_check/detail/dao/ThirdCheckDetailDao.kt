/*
 * Holds one check-detail record (customer, round, status, score, workflow and classify lists,
 * audit and next-handler data) as a serializable object. Most fields are nullable with private
 * setters, so outside code can only read them, while the others keep public setters.
 */
package alsarex.com.samodule.index.tab.third_check.detail.dao

import alsarex.com.samodule.index.tab.self_check.detail.dao.Classify
import alsarex.com.samodule.index.tab.self_check.detail.dao.WorkFlow
import java.io.Serializable

/**
 * Java serialization of this object also serializes the two lists, so WorkFlow and Classify must
 * be serializable whenever those lists are non-null.
 */
class ThirdCheckDetailDao:Serializable {
    /**
     * 测评id
     */
    var id: Int? = null
        private set
    /**
     * 客户id
     */
    var customerId: Int? = null
        private set
    /**
     * 客户名称
     */
    var customerName: String? = null
        private set
    /**
     * 检核类型
     */
    var checkType: Int? = null
        private set
    /**
     *检核时间
     */
    var checkTime: String? = null
        private set
    /**
     * 当前轮次
     */
    var round: Int? = null
        private set
    /**
     * 修改状态
     */
    var changeStatus: Int? = null
        private set
    var changeNum: Int? = null
        private set
    /**
     * 提交状态
     */
    var submitStatus: Int?=null
        private set
    var itemNum: Int? = null
        private set
    /**
     * 检核总分
     */
    var score: Double? = null
        private set
    /**
     * 业务流程列表
     */
    var workFlowList: ArrayList<WorkFlow>? = null
        private set
    /**
     * 门类列表
     */
    var classifyList: ArrayList<Classify>? = null
        private set
    /**
     * 上级组织名称
     */
    var customerTopName: String? = null
    /**
     * 科室名称
     */
    var orgName: String? = null
        private set
    /**
     * 组织等级
     */
    var customerLevelName:String?=null
    var userNameList: ArrayList<String>? = null
    /**
     * 初始客户经理
     */
    var customerManager:String=""
    /**
     * 组织等级名称
     */
    var orgLevelNameList:ArrayList<String>?=null
        private set
    /**
     * These audit and next-handler fields are non-null with defaults, so readers need no null
     * checks.
     */
    var auditUserName:String=""
    var auditUserId:Int=0
    var auditPositionKey:String=""
    var auditOrgId:Int=0
    var nextUserName:String=""
    var nextUserId:Int=0
    var nextPositionKey:String=""
    var nextOrgId:Int=0
    var operateAuth: Boolean = false
}
