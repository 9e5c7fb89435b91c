/*
 * Runs the login screen. On create it prefills the last login mobile from UserPrefs, attaches the
 * watcher, focus and clear listeners to both fields, and registers KeyboardLayoutListener for the
 * soft keyboard. login sends both fields as JSON, and the companion object lets other classes call
 * the private login and continuousClick.
 */
package alsarex.com.foodsafetyapp.start

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.xy.commonlib.base.KotlinBaseOActivity
import com.xy.commonlib.util.MaskTransformation
import com.xy.commonlib.util.ToastUtils
import com.xy.commonlib.util.UserPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import okhttp3.MediaType
import okhttp3.RequestBody
import alsarex.com.foodsafetyapp.R
import alsarex.com.foodsafetyapp.api.ApiClient

class LoginActivity : KotlinBaseOActivity() {
    override val layoutID: Int
        get() = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loginMobile = UserPrefs.getStringValue(UserPrefs.loginMobileKey)
        if (!TextUtils.isEmpty(loginMobile)) {
            accountEdit.setText(loginMobile)
            // Puts the cursor after the trimmed text. The trimmed length is never longer than the
            // text, so the selection stays in range.
            accountEdit.setSelection(accountEdit.text.trim().length)
            // The watchers are attached only afterwards in addTextChanged, so the prefill does not
            // run AccountTextWatcher, and the clear icon has to be shown here.
            accountEditDeleteImageV.visibility = View.VISIBLE
        }

        addTextChanged()

        addLayoutListener(loginMainLayout, viewKeyboardMargin)
        loginBtn.setOnClickListener(LoginActionClickListener(this))
        loginBottomIv.setOnClickListener(LoginAltClickListener(this))
    }

    val COUNTS = 4
    val DURATION = 1000L
    /**
     * Holds the last COUNTS tap times, with the oldest at index 0.
     */
    var mHits: LongArray = LongArray(COUNTS)
    private fun addTextChanged() {
        accountEdit.addTextChangedListener(AccountTextWatcher(this))
        pswEdit.addTextChangedListener(PasswordTextWatcher(this))
        pswEdit.transformationMethod = MaskTransformation()
        accountEdit.onFocusChangeListener = AccountFocusListener(this)
        pswEdit.onFocusChangeListener = PasswordFocusListener(this)
        accountEditDeleteImageV.setOnClickListener(AccountClearListener(this))
        pswEditDeleteImageV.setOnClickListener(PasswordClearListener(this))
    }

    //连续点击的次数
    private fun continuousClick() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        // Taps at 0, 300, 600 and 900 ms leave 0 at index 0, which is at least 900 - 1000, so four
        // taps within DURATION show the toast. The array is then zeroed, so the next toast needs
        // four new taps.
        if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
            mHits = LongArray(COUNTS)
            ToastUtils.getInstance().showToast("outbeta_qxh\nverName: 1.0\nverCode: 1")
        }
    }

    /**
     * @param main       主container
     * @param scroll     要滚动到的位置view
     */
    private fun addLayoutListener(main: View, scroll: View) {
        main.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(main, scroll))
    }

    /**
     * 登录
     */
    private fun login() {
        val jsonObject: MutableMap<String, String> = HashMap()
        jsonObject["loginMobile"] = accountEdit.text.toString()
        jsonObject["loginPassword"] = pswEdit.text.toString()
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(jsonObject))
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // LoginSuccessSubscriber may touch this activity's views.
        ApiClient.getService().login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginSuccessSubscriber(this, this))
    }

    companion object {
        fun runLogin(activity: LoginActivity) = activity.login()

        fun runContinuousClick(activity: LoginActivity) = activity.continuousClick()
    }

}
