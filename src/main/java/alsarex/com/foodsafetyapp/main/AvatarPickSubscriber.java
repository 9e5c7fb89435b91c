/*
 * Receives the single image picked in the gallery that MineFragment opens, stores its path as the
 * user's avatar, and loads it into that fragment's avatar view.
 */
package alsarex.com.foodsafetyapp.main;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.squareup.picasso.Picasso;
import com.xy.commonlib.util.UserPrefs;

import java.io.File;

import alsarex.com.foodsafetyapp.R;

class AvatarPickSubscriber extends RxBusResultDisposable<ImageRadioResultEvent> {

    final MineFragment fragment;

    AvatarPickSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
        // The path is saved before loading, so the view shows what preferences now hold; if the
        // file cannot be loaded, the launcher icon is shown instead.
        UserPrefs.setUserPic(imageRadioResultEvent.getResult().getOriginalPath());
        Picasso.with(fragment.getActivity())
                .load(new File(UserPrefs.getUserPic()))
                .error(R.mipmap.ic_launcher_round)
                .into(fragment.avatarView);
    }
}
