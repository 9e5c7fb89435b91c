package alsarex.com.menumodule.menu.add.dao

import alsarex.com.menumodule.menu.detail.dao.Food
import java.io.Serializable

/**
 * The foods of one type chosen for one day.
 */
class MMenuAddFoodDao(var type: String, var foodlist: ArrayList<Food>) : Serializable
