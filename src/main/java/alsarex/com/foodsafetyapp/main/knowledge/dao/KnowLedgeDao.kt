/*
 * Holds one knowledge entry's title, which stays null until set.
 */
package alsarex.com.foodsafetyapp.main.knowledge.dao

/**
 * 描述：知识库条目
 */
class KnowLedgeDao {
    var title: String? = null
}
