/*
 * Holds one approver's user, organisation and position, listed on both the approval and
 * rectification screens.
 */
package alsarex.com.samodule.index.tab.foods_relieve.approval.dao

/** One approver that can be picked as the next node of an approval chain. */
class ApprovalRyListDao {
    var userId: Int = 0
    var userName: String = ""
    var positionKey: String = ""
    var positionName: String = ""
    var orgId: Int = 0
}
