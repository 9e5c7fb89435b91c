/*
 * Holds the user record returned by login. Most properties have private setters, so only code
 * inside the class can change them. The auth flags and inspectionAuditStatus stay publicly
 * writable. LoginSuccessSubscriber copies these values into UserPrefs.
 */
package alsarex.com.foodsafetyapp.start.dao

/**
 * 描述：登录返回的用户信息
 *
 */
class LoginData {
    /**
     * Numeric ids and userType default to 0 when unset.
     */
    var userId: Int = 0
        private set
    var loginMobile: String? = null
        private set
    var userName: String? = null
        private set
    var positionKey: String? = null
        private set
    var positionName: String? = null
        private set
    var orgId: Int = 0
        private set
    var orgName: String? = null
        private set
    var userType: Int = 0
        private set
    var token: String? = null
        private set
    var inspectionAuditStatus: Boolean = false
    /**
     * taskList and inspectionAuditStatus are not copied into UserPrefs by LoginSuccessSubscriber.
     */
    var taskList: List<String>? = null
        private set
    var userOrgList: List<UserOrg>? = null
        private set
    var inspectionAuth: Boolean = false
    var xycheckAuth: Boolean = false
    var fastcheckAuth: Boolean = false
    var selfcheckAuth: Boolean = false
    var safetypenaltyAuth: Boolean = false
    var specialpenaltyAuth: Boolean = false
    var foodreleaseAuth: Boolean = false
    var employeeAuth: Boolean = false
    var qxhjsbAuth: Boolean = false

}
