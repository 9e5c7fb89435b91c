// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry here serves:
// the picker chain. It shows no picker screen: openGallery reads the device's images from the
// MediaStore, newest first, and hands the subscriber the first one (radio) or, after the
// preselected ones, up to maxSize (multiple), on the main thread.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxGalleryFinal {
    private final Context context;
    private boolean radio = true;
    private int maxSize = 1;
    private List<MediaBean> selected = new ArrayList<>();
    private RxBusResultDisposable<?> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /**
     * Sets nothing here and only images are ever read, whereas RxGalleryFinal switches between
     * image and video picking with image() and video().
     */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        radio = true;
        return this;
    }

    public RxGalleryFinal multiple() {
        radio = false;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal selected(List<MediaBean> list) {
        selected = new ArrayList<>(list);
        return this;
    }

    /**
     * The loader type is ignored, as nothing is drawn; RxGalleryFinal uses it to choose the
     * library that loads its thumbnails.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void openGallery() {
        RxBusResultDisposable<Object> target = (RxBusResultDisposable<Object>) subscriber;
        Observable.fromCallable(this::pick)
                .flatMap(picked -> picked.isEmpty() ? Observable.<Object>empty()
                        : Observable.<Object>just(radio ? new ImageRadioResultEvent(picked.get(0)) : new ImageMultipleResultEvent(picked)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(target);
    }

    private List<MediaBean> pick() {
        int limit = radio ? 1 : Math.max(maxSize, 1);
        List<MediaBean> picked = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        if (!radio) {
            for (MediaBean bean : selected) {
                if (picked.size() < limit) {
                    picked.add(bean);
                    paths.add(bean.getOriginalPath());
                }
            }
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (picked.size() < limit && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && !paths.contains(path)) {
                        MediaBean bean = new MediaBean();
                        bean.setOriginalPath(path);
                        picked.add(bean);
                        paths.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        Logger.d("picked " + picked.size() + " image(s)");
        return picked;
    }
}
