/*
 * Static wrappers over the default EventBus that log each register, unregister and post call
 * before delegating; the Activity and EventData overloads behave like the Object ones and are
 * chosen by the argument's static type.
 */
package com.xy.commonlib.event;

import android.app.Activity;

import com.xy.commonlib.log.LogUtils2;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static final String TAG = "b";

    /**
     * 注册
     *
     * @param object
     */
    public static void register(Object object) {
        // The argument must be non-null, since its toString is called for the log before EventBus
        // sees it.
        LogUtils2.error(TAG, "openEventBus==" + object.toString());
        EventBus.getDefault().register(object);
    }

    /**
     * 解除注册
     *
     * @param object
     */
    public static void unregister(Object object) {
        LogUtils2.error(TAG, "unRegister==" + object.toString());
        // Unregistering an object that was never registered, or a second time, is a no-op.
        if (EventBus.getDefault().isRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    /**
     * 事件发布
     *
     * @param eventData 事件内容
     */
    public static void postEvent(Object eventData) {
        LogUtils2.error(TAG, "eventPost==" + eventData.toString());
        EventBus.getDefault().post(eventData);
    }

    /**
     * 解除注册
     *
     * @param activity
     */
    public static void unregister(Activity activity) {
        LogUtils2.error(TAG, "unRegister==" + activity.toString());
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    /**
     * 注册
     *
     * @param activity
     */
    public static void register(Activity activity) {
        LogUtils2.error(TAG, "openEventBus==" + activity.toString());
        EventBus.getDefault().register(activity);
    }


    /**
     * 事件发布
     *
     * @param eventData 事件内容
     */
    public static void postEvent(EventData eventData) {
        LogUtils2.error(TAG, "eventPost==" + eventData.toString());
        EventBus.getDefault().post(eventData);
    }
}
