/*
 * Detects Home and recent-apps key presses by listening for the system broadcast that closes
 * system dialogs. It reads the broadcast's reason extra and passes the matching event to the
 * registered Listener. startListen must come before stopListen, and the listener can be set at any
 * time because it is read on each broadcast.
 */
package com.xy.commonlib.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.xy.commonlib.log.LogUtils2;

/**
 * Home键监听器
 */
public class KeyListener {

    public static final String TAG = "HomeListener";
    public Context context;
    public IntentFilter filter = null;
    public SystemDialogReceiver receiver = null;
    public Listener listener;

    public KeyListener(Context context) {
        this.context=context;
        // The filter matches only this one action, so the receiver sees only dialog-close
        // broadcasts.
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new SystemDialogReceiver();
    }

    public void startListen(){
        if (context!=null){
            // The receiver stays registered until stopListen is called, so calls must be paired to
            // avoid leaking it.
            context.registerReceiver(receiver,filter);
        }else {
            LogUtils2.d(TAG,"mContext is null and startListen fail");
        }
    }

    public void stopListen(){
        if (context!=null){
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered, so stopListen without a matching startListen fails.
            context.unregisterReceiver(receiver);
        }else {
            LogUtils2.d(TAG,"mContext is null and stopListen fail");
        }
    }


    class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The reason extra tells why dialogs were closed. Broadcasts without it are
                // ignored.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    LogUtils2.e("keylistener", "receive reason-> " + reason);
                    if (listener != null) {
                        // Only "homekey" and "recentapps" produce callbacks. "assist" and any
                        // other reason are received but do nothing.
                        if (reason.equals("homekey")) {
                            listener.onHomePressed();
                        } else if (reason.equals("recentapps")) {
                            listener.onRecentApps();
                        } else if (reason.equals("assist")) {
                        }
                    }
                }
            }
        }
    }

    ;


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onHomePressed();

        void onRecentApps();
    }
}
