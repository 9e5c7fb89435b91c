/*
 * Holds a user's organisation: its id, default 0, its name, and a position key and name.
 */
package alsarex.com.foodsafetyapp.start.dao

/**
 * 描述：用户所属的组织
 */
class UserOrg {
    var orgId: Int = 0
    var orgName: String? = null
    var positionKey: String? = null
    var positionName: String? = null
}
