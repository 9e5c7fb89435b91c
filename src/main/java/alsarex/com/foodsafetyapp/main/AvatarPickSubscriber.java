package alsarex.com.foodsafetyapp.main;

import cn.finalteam.rxgalleryfinal.d.a.e;
import cn.finalteam.rxgalleryfinal.d.d_2;

import com.squareup.picasso.Picasso;
import com.xy.commonlib.util.UserPrefs;

import java.io.File;

import alsarex.com.foodsafetyapp.R;

class AvatarPickSubscriber extends d_2<e> {

    final MineFragment fragment;

    AvatarPickSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void a(e imageRadioResultEvent) {
        // The picked path is stored first and then read back, so the avatar on screen always
        // matches the persisted value.
        UserPrefs.setUserPic(imageRadioResultEvent.a().l());
        Picasso.with(fragment.getActivity())
                .load(new File(UserPrefs.getUserPic()))
                .a(R.mipmap.ic_launcher_round)
                .into(fragment.avatarView);
    }
}
