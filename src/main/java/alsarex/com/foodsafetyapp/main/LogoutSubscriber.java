package alsarex.com.foodsafetyapp.main;

import android.content.Context;

import com.xy.commonlib.http.ResultCodes;
import com.xy.commonlib.http.RxSubscribe;

class LogoutSubscriber extends RxSubscribe<Object> {
    final MineFragment fragment;

    LogoutSubscriber(MineFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object o) {
        fragment.clearCache();
    }

    /**
     * Local state is cleared on failure too, so a failed request still ends at the login screen. An ended
     * session is left to RxSubscribe, which restarts to login itself.
     */
    @Override
    protected void showError(int code, String error) {
        super.showError(code, error);
        if (code != ResultCodes.codes.loginExpiredCode()) {
            fragment.clearCache();
        }
    }
}
