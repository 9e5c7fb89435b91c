/*
 * Page of restaurant licence rows: a total count and the rows, both null until filled.
 */
package alsarex.com.samodule.index.tab.food_licensing.list.dao

class CustomerSideDao {
    var total: Int? = null
    var list: ArrayList<CustomerInfoListDao>? = null
}
