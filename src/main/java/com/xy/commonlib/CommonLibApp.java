/*
 * Application subclass that does process-wide setup once in onCreate: it publishes the application
 * context statically, installs the crash handler, configures AutoSize screen adaptation,
 * initializes ARouter, sets the gallery image save folder and sets the gallery logger's debug
 * flag.
 */
package com.xy.commonlib;

import android.app.Application;
import android.content.Context;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.alibaba.android.arouter.launcher.ARouter;

import com.xy.commonlib.log.LogUtils2;
import com.xy.commonlib.util.CrashHandler;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public class CommonLibApp extends Application {
    private static Context appContext;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getAppContext already works for every later step, including the crash
        // handler.
        appContext = getApplicationContext();
        LogUtils2.setDebugEnabled(true);
        //全局异常处理
        CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(appContext);
        AutoSize.initCompatMultiProcess(this);
        // Configuration follows AutoSize initialization, and the single listener built here
        // receives every adapt callback.
        AutoSizeConfig.getInstance()
                //设置字体是否要随系统字体大小改变而影响内容大小
                .setExcludeFontScale(true)
                //屏幕适配监听器
                .setOnAdaptListener(new AutoSizeAdaptListener(this))
                .setLog(LibConfig.Companion.getDebugEnabled());
        initComponents();
        RxGalleryFinalApi.setImgSaveRxSDCard("safetyfood");
        Logger.setDebug(LibConfig.Companion.getDebugEnabled());
    }

    private void initComponents() {
        ARouter.init(this);
    }

}
