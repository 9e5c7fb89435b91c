/*
 * Profile tab. It shows the stored user name, position and a notification switch, lets the user
 * replace the avatar from the gallery, and logs out after a confirm popup. Tapping the avatar
 * first asks for camera and storage permissions, then opens a single-image picker whose result
 * AvatarPickSubscriber writes into avatarView. Logout calls the server and hands the result to
 * LogoutSubscriber, which calls clearCache to wipe preferences and restart at login.
 */
package alsarex.com.foodsafetyapp.main;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;

import com.squareup.picasso.Picasso;
import com.xy.commonlib.CommonLibApp;
import com.xy.commonlib.log.LogUtils2;
import com.xy.commonlib.util.PermissionHelper;
import com.xy.commonlib.util.UserPrefs;
import com.xy.commonlib.util.CommonUtils;
import com.xy.commonlib.views.RoundImageView;
import com.xy.commonlib.views.SwitchButton;
import com.xy.commonlib.views.popup.ContentPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import alsarex.com.foodsafetyapp.R;
import alsarex.com.foodsafetyapp.api.ApiClient;

public class MineFragment extends Fragment implements View.OnClickListener {
    TextView userNameText;
    TextView userTypeText;
    SwitchButton notifySwitch;
    RoundImageView avatarView;
    ArrayList<String> imagePaths;

    private void refreshUserInfo() {
        userNameText.setText(UserPrefs.getUserName());
        userTypeText.setText(UserPrefs.getPositionName());

        // The switch is on when the key has never been stored, and each toggle writes straight
        // back to the same key.
        notifySwitch.setChecked(UserPrefs.getBoolean("tsBoolean", true));
        notifySwitch.setOnCheckedChangeListener((compoundButton, b)
                -> UserPrefs.putBoolean("tsBoolean", b));
    }

    /**
     * The request runs on the IO scheduler and its result arrives on the main thread, so
     * LogoutSubscriber's work runs on the UI thread; that work clears preferences and restarts at
     * login.
     */
    private void requestLogout() {
        ApiClient.getService().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutSubscriber(this,getActivity()));
    }

    /**
     * The gallery gets the application context, not the activity. The picked image comes back
     * through AvatarPickSubscriber, which holds this fragment so it can reach avatarView.
     */
    private void openGallery() {
        RxGalleryFinal.with(CommonLibApp.getAppContext())
                .image()
                .radio()
                .imageLoader(ImageLoaderType.PICASSO)
                .subscribe(new AvatarPickSubscriber(this))
                .openGallery();
    }

    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 1 marks this request. The gallery is opened only from the grant callback,
        // so the picker never appears unless that callback runs.
        PermissionHelper.requestPermission(getActivity(), 1,
                CommonUtils.getString(R.string.tips), requestCode -> openGallery(), permissions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePswTv:   // 修改密码
                break;
            case R.id.userIconImage:
                requestPermissions();
                break;
            case R.id.logoutLayout: // 退出登录
                showLogoutDialog(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = CommonUtils.inflateLayout(R.layout.fragment_index_mine);
        avatarView = view.findViewById(R.id.userIconImage);
        avatarView.setOnClickListener(this);
        view.findViewById(R.id.changePswTv).setOnClickListener(this);
        view.findViewById(R.id.logoutLayout).setOnClickListener(this);
        userNameText = view.findViewById(R.id.userNameTextV);
        userTypeText = view.findViewById(R.id.userTypeTextV);
        notifySwitch = view.findViewById(R.id.ntSwitchBtn);
        return view;
    }
    /** onResume() 在onStart() 之后被调用，：Fragment被显示、出现在窗口可以与用户进行交互了。*/
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Builds a confirm popup from logout_view. OK dismisses it and then sends the logout request;
     * Cancel only dismisses it.
     */
    private void showLogoutDialog(Context context) {
        View view = CommonUtils.inflateLayout(R.layout.logout_view);
        ContentPopup contentPopup = new ContentPopup(context, view);
        TextView okText = view.findViewById(R.id.okTv);
        okText.setOnClickListener(view1 -> {
            contentPopup.dismiss();
            requestLogout();
        });
        TextView cancelText = view.findViewById(R.id.cancelTv);
        cancelText.setOnClickListener(view12 -> contentPopup.dismiss());
    }

    /**
     * 退出登录后执行清除操作
     */
    final void clearCache() {
        // Clears stored user data but keeps the mobile number, then restarts at the login screen.
        // LogoutSubscriber calls this on success and on every error except an expired session.
        UserPrefs.clearKeepingMobile();
        CommonUtils.restartToLogin();
    }

    /**
     * Loads the image file at the given path into the avatar view and shows the launcher icon on
     * error; unlike the gallery flow, it does not store the path in preferences.
     */
    public void setHeadPic(String img){
        LogUtils2.e("setHeadPic -> ",img);
        Picasso.with(getActivity())
            .load(new File(img))
            .error(R.mipmap.ic_launcher_round)
            .into(avatarView);
    }
}
