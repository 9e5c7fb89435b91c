/*
 * Holds one food release detail as parsed from the server; it is read by showDetail and handed
 * whole to the approve listener.
 */
package alsarex.com.samodule.index.tab.foods_relieve.detail.dao

import alsarex.com.samodule.index.tab.self_check.detail.dao.WorkFlow

class FoodReleaseDetailDao {
    var id: Int = 0
    var lastExamNode: Boolean = false
    /**
     * Decides whether the detail screen shows the approve button.
     */
    var examAuth: Boolean = false
    var status: Int = 0
    var project: Int = 0
    /**
     * Kept as text; the category line appears only when it parses as an integer.
     */
    var category: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var reason: String? = null
    var jggy: String? = null
    var jjpz: String? = null
    var syfw: String? = null
    var syrs: String? = null
    var customerName: String? = null
    var orgLevelNameList: ArrayList<String>? = null
    var workFlowList: ArrayList<WorkFlow>? = null
}
