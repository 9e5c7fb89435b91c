/*
 * One food in a saved menu: an id that defaults to 0, and a nullable name.
 */
package alsarex.com.menumodule.menu.detail.dao

import java.io.Serializable

class VarietyDetail : Serializable {
    val id: Int = 0
    val fName: String? = null
}
