// Stand-in for ARouter's arouter-api (com.alibaba.android.arouter), whose served build finds routes
// only in dex files: a route path on its way to the activity that carries it.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Starts the activity whose @Route path is this path; with no such activity nothing starts.
     */
    public Object navigation(Context context) {
        Class<?> destination = ARouter.getInstance().find(path);
        if (destination == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent(context, destination);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Always null here; ARouter returns the created fragment or provider for such routes,
        // which this stub never starts.
        return null;
    }
}
