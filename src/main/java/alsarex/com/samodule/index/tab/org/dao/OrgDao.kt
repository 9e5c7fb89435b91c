/*
 * Holds one organisation and position of the user, with a task count and per-module permission
 * flags. The flags default to false, so a module stays off when the response omits its flag.
 */
package alsarex.com.samodule.index.tab.org.dao

/** An organisation/position of the logged-in user (login/orglist.do, login/changeloginorg.do). */
class OrgDao {
    var orgId: Int = 0
    var orgName: String? = null
    var positionKey: String? = null
    var positionName: String? = null
    var totalTaskCount: Int = 0
    var inspectionAuth: Boolean = false
    var xycheckAuth: Boolean = false
    var fastcheckAuth: Boolean = false
    var selfcheckAuth: Boolean = false
    var safetypenaltyAuth: Boolean = false
    var specialpenaltyAuth: Boolean = false
    var foodreleaseAuth: Boolean = false
    var employeeAuth: Boolean = false
    var qxhjsbAuth: Boolean = false
    var userType: Int = 0
}
