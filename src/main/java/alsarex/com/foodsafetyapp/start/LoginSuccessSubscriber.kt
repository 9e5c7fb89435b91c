/*
 * Handles a successful login response. It copies the fields of the returned LoginData into
 * UserPrefs, then opens MainActivity and finishes the login screen. The LoginActivity is kept so
 * onSuccess can navigate, and the context is passed to RxSubscribe. Every pref write is issued
 * before the switch of activity.
 */
package alsarex.com.foodsafetyapp.start

import android.content.Context
import android.content.Intent
import com.xy.commonlib.http.RxSubscribe
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.UserPrefs
import alsarex.com.foodsafetyapp.MainActivity
import alsarex.com.foodsafetyapp.start.dao.LoginData

/**
 * 描述：登录成功后保存用户信息并进入主页
 *
 */
class LoginSuccessSubscriber(activity: LoginActivity, context: Context?) : RxSubscribe<LoginData>(context) {
    private val activity: LoginActivity
    override fun onSuccess(loginData: LoginData) {
        ToastUtils.getInstance().showToast("登录成功")
        // Mobile and name are stored through the generic putString2 call with literal keys. The
        // other fields use their own setters.
        UserPrefs.putString2("loginMobile", loginData.loginMobile)
        UserPrefs.putString2("userName", loginData.userName)
        UserPrefs.setUserId(loginData.userId)
        UserPrefs.setPositionKey(loginData.positionKey)
        UserPrefs.setPositionName(loginData.positionName)
        UserPrefs.setOrgId(loginData.orgId)
        UserPrefs.setOrgName(loginData.orgName)
        UserPrefs.saveToken(loginData.token)
        UserPrefs.setInspectionAuth(loginData.inspectionAuth)
        UserPrefs.setXycheckAuth(loginData.xycheckAuth)
        UserPrefs.setFastcheckAuth(loginData.fastcheckAuth)
        UserPrefs.setSelfcheckAuth(loginData.selfcheckAuth)
        UserPrefs.setSafetypenaltyAuth(loginData.safetypenaltyAuth)
        UserPrefs.setSpecialpenaltyAuth(loginData.specialpenaltyAuth)
        UserPrefs.setFoodreleaseAuth(loginData.foodreleaseAuth)
        UserPrefs.setEmployeeAuth(loginData.employeeAuth)
        UserPrefs.setQxhjsbAuth(loginData.qxhjsbAuth)
        UserPrefs.setUserType(loginData.userType)
        // userOrgList is asserted non-null. A response without it throws here, before the user
        // counts as logged in and before navigation.
        UserPrefs.setOrgSize(loginData.userOrgList!!.size)
        // SplashAnimationListener reads this flag to skip the login screen on the next launch,
        // unless the first-launch flag is set.
        UserPrefs.putBoolean2("isAutoLogin", true)
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // finish() takes the login screen off the back stack, so pressing back from MainActivity
        // does not return to it.
        activity.finish()
    }

    init {
        this.activity = activity
    }
}
