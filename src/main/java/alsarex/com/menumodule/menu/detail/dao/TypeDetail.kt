/*
 * One food type of a saved menu day with its varieties; the name is nullable and the list starts
 * empty.
 */
package alsarex.com.menumodule.menu.detail.dao

import java.io.Serializable

class TypeDetail : Serializable {
    val tName: String? = null
    val varietyDetailList: ArrayList<VarietyDetail> = ArrayList()
}
