/*
 * Holds shared constants in a companion object: bundle keys, type tags, request codes, action
 * names, prompt texts and numeric defaults, all read statically through AppConfig. Several values
 * are defined from others, so changing a source value such as unsetValue, pageLimit,
 * requestCode101 or foundProblemHint also changes each value built from it.
 */
package alsarex.com.samodule

class AppConfig {
    companion object {
        val unsetValue = 0
        /**
         * Tied to unsetValue, so it is 0.
         */
        val initialValue = unsetValue
        val noneCode = 0

        val detailIdKey = "DETAIL_ID"

        val detailKey = "DETAIL"

        val stateKey = "STATE"

        val typeKey = "TYPE"

        val itemStrKey = "ITEM_STR"

        val searchContentKey = "SEARCH_CONTENT"

        val searchIdKey = "SEARCH_ID"
        val typeOne = 1
        val typeTwo = 2
        /**
         * Held as the String "20", unlike the Int pageLimit.
         */
        val pageSize = "20"
        val customerIdKey = "CUSTOMER_ID"
        val customerNameKey = "CUSTOMER_NAME"
        val customerManagerNameKey = "CUSTOMER_MANAGER_NAME"
        val defaultSelection = 1
        val startIndex = 1

        val orgByNameAction = "searchOrgInfoByNameData"

        val orgInfoAction = "searchOrgInfoData"

        val userInfoAction = "searchUserInfoData"


        val selectProblemText = "选择问题和标准"
        val organizingUploadText = "整理上传资料中"
        val preparingImageUploadText = "准备上传图片中"

        val selectCheckedCanteenText = "请选择被检查的餐饮中心"
        val selectDeptText = "请选择检查部门"
        val foundProblemHint = "请输入检查发现的问题"
        val readWritePermissionHint = "你需要打开应用的读写权限，才可以使用该功能"

        val rectifyContentHint = "请输入整改内容"
        val inspectionCountHint = "请选择巡检次数"
        val needReviewHint = "请选择是否需要审核"
        val roundHint = "请选择轮次"
        val collapseText  = "收起"
        val expandText  = "展开"
        val deductScoreHint  = "请输入扣除的分数"
        val reverseFirstHint  = "请选择是否倒数第一"
        val noDataText = "暂无数据"
        /**
         * Same text as noDataText, but a separate value that can be changed on its own.
         */
        val noDataMessage = "暂无数据"
        val requestCode101 = 101
        val requestCode102 = 102
        val requestCode103 = 103
        val itemKey = "ITEM"
        val selfCheckItemType = "SELF_CHECK_ITEM"
        val internalInspectionItemType = "INTERNAL_INSPECTION_ITEM"
        val thirdCheckItemType = "THIRD_CHECK_ITEM"
        val penaltyItemType = "PENALTY_ITEM"
        val incentiveItemType = "INCENTIVE_ITEM"
        val typeSelfCheck = "TYPE_SELF_CHECK"
        val typeInternalInspection = "TYPE_INTERNAL_INSPECTION"
        val typeThirdCheck = "TYPE_THIRD_CHECK"
        val typePenalty = "TYPE_PENALTY"
        val typeSpecialIncentive = "TYPE_SPECIAL_INCENTIVE"
        val approvalBooleanKey = "APPROVAL_BOOLEAN"
        val employeeHealthListRefreshAction = "EMPLOYEE_HEATH_LIST_REFRESH"
        val employeeHealthDetailFinishAction = "EMPLOYEE_HEATH_DETAIL_FINISH"
        val enabledFlag = true
        val typeSubmit = "TYPE_SUBMIT"
        val typeChange = "TYPE_CHANGE"
        val dclType = "DCL_TYPE"
        val primaryValue = 1
        val secondaryValue = 2
        /**
         * 10*1000L gives 10000 as a Long; the L suffix makes the product Long rather than Int.
         */
        val delayMillis = 10*1000L
        val pageLimit = 100


        val customerRequestCode = 1001
        val managerRequestCode = 1002

        /**
         * Reuses the found-problem prompt, so both texts change together.
         */
        val remarkEmptyTip = foundProblemHint
        /**
         * Equals pageLimit, 100, so changing the page limit changes this value too.
         */
        val saveDataWhat = pageLimit
        /**
         * Shares the code 101 with requestCode101.
         */
        val storagePermissionRequestCode = requestCode101
        /**
         * Starts at 0 through unsetValue, as compressingOrgId does.
         */
        val uploadingOrgId = unsetValue
        val compressingOrgId = unsetValue
        /**
         * Returns enabledFlag, which is true, on every call.
         */
        fun isFilterLinked() = enabledFlag
    }
}
