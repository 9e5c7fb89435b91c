/*
 * Shows the splash screen after ScreenUtils prepares the window in beforeSetView. onCreate either
 * forwards to LoginActivity when the launching intent asks for it, or fades splashLayout in and
 * passes this activity to SplashAnimationListener.
 */
package alsarex.com.foodsafetyapp.start

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.ScreenUtils
import com.xy.commonlib.util.UserPrefs
import kotlinx.android.synthetic.main.activity_splash.*
import alsarex.com.foodsafetyapp.MainActivity
import alsarex.com.foodsafetyapp.R

class SplashActivity : KotlinAbsBaseActivity() {
    override val layoutID: Int
        get() = R.layout.activity_splash

    override val needStatusView: View?
        get() = null

    override fun beforeSetView() {
        super.beforeSetView()
        ScreenUtils.prepareWindow(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isExitToLogin()
        // isExitToLogin may already have called finish(), and this check keeps the fade from
        // starting on an activity that is closing.
        if (isFinishing) return
        if ("outbeta_qxh" != "outbeta_qxh") {
            verTv.text = "outbeta_qxh" + " v1.0"
        }
        anim()
    }

    private fun isExitToLogin() {
        // The "tologin" extra defaults to false, so a launch without it goes on to the animation.
        if (intent.getBooleanExtra("tologin", false)) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    private fun anim() {
        // Fades splashLayout from 60% to full opacity over 2000 ms. fillAfter keeps it fully
        // opaque after the animation ends, instead of returning to 0.6.
        val anim = AlphaAnimation(0.6f, 1f)
        anim.duration = 2000
        anim.fillAfter = true
        splashLayout.startAnimation(anim)
        anim.setAnimationListener(SplashAnimationListener(this))
    }


    private fun h5Open() {
        val intent = intent
        val intentData = intent.data
        if (intentData != null && "otherlaunch" == intentData.scheme &&
            "saapp" == intentData.host) {

            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            if (cm != null) {
                val cd = cm.primaryClip!!

                LogUtils2.e(cd.toString())
                //用完清空
                cm.setPrimaryClip(ClipData.newPlainText("Label", ""))
            }
            val from = intentData.getQueryParameter("from")
            val qrCode = intentData.getQueryParameter("qrcode")
            LogUtils2.e("from -> $from ,qrcode-> $qrCode")
            //判断登录 登录了跳转
            if (!TextUtils.isEmpty(UserPrefs.getAccount()) &&
                    !TextUtils.isEmpty(UserPrefs.getAccountId()) &&
                    !TextUtils.isEmpty(UserPrefs.getToken())) {

                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.putExtra("qrcode", qrCode)
                startActivity(mainIntent)
                finish()
            } else {
                finish()
            }
            return
        }

    }
}
