/*
 * Restaurant detail as shown by SAFoodLicensingDetailActivity: name, org levels, licence image
 * URL, number, dates and address. The four Int codes default to 0 and are turned into text through
 * the OptionConfig option lists.
 */
package alsarex.com.samodule.index.tab.food_licensing.detail.dao

class CustomerInfoDetailDao {
    var customerName: String? = null
    var orgLevelNameList: ArrayList<String>? = null
    var certificateUrl: String? = null
    var certificateNo: String? = null
    var certificateStart: String? = null
    var certificateEnd: String? = null
    var certificateStatus: Int = 0
    var businessNature: Int = 0
    var unitNature: Int = 0
    var businessModel: Int = 0
    var address: String? = null
}
