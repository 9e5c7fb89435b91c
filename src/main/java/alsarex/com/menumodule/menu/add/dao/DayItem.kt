package alsarex.com.menumodule.menu.add.dao

/**
 * One day of the week being written: its foods grouped by type.
 */
class DayItem(var wclist: ArrayList<MMenuAddFoodDao>? = ArrayList())
