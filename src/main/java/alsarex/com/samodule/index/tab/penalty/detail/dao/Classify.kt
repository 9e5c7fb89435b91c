/*
 * Holds a group of penalty question items for Serializable transfer; itemList stays null until it
 * is filled.
 */
package alsarex.com.samodule.index.tab.penalty.detail.dao

import java.io.Serializable

/** A group of penalty questions. */
class Classify : Serializable {
    var itemList: ArrayList<PenaltyXmItemDao>? = null
}
