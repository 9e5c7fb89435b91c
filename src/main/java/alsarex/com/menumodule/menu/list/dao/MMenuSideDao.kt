/*
 * All fields are nullable and null until filled; the five counts line up with the tab order that
 * MenuListActivity.setCounts takes.
 */
package alsarex.com.menumodule.menu.list.dao

/**
 * One page of the week-menu list with the counts of each status tab (appFoodMenu/page.do).
 */
class MMenuSideDao {
    var list: ArrayList<MenuListDao>? = null
    var totalCount: Int? = null
    var submitCount: Int? = null
    var backCount: Int? = null
    var passCount: Int? = null
    var delayCount: Int? = null
}
