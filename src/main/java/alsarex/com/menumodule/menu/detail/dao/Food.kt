/*
 * One chosen food: an id and a nullable name, Serializable so it can travel inside intent extras.
 */
package alsarex.com.menumodule.menu.detail.dao

import java.io.Serializable

class Food(val id: Int, val name: String?) : Serializable
