/*
 * Logout response whose loginUrl stays null unless it is set inside the class.
 */
package alsarex.com.foodsafetyapp.start.dao

/**
 * 描述：退出登录返回数据
 */
class LogoutDao {

    var loginUrl: String? = null
        private set
}
