/*
 * Holds one day of a saved menu; weekDay defaults to empty and typeDetailList may be null.
 */
package alsarex.com.menumodule.menu.detail.dao

import java.io.Serializable

/**
 * One day of a week menu: weekDay as yyyyMMdd and its dishes by type.
 */
class TypeEdit : Serializable {
    val weekDay: String = ""
    val typeDetailList: ArrayList<TypeDetail>? = null
}
