/*
 * Lighter base activity that forces portrait, runs the ScreenUtil window and screen setup, then
 * inflates layoutID, and unregisters from the event bus on destroy. It offers the same go helpers
 * as KotlinAbsBaseActivity except the request-code-with-bundle form, and has no status overlay,
 * status bar styling or progress dialog.
 */
package com.xy.commonlib.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.util.ScreenUtil

/**
 * Activity 基类
 */

abstract class KotlinBaseOActivity : AppCompatActivity() {

    /**
     * 定义为抽象对象
     *
     */
    abstract val layoutID: Int

    inline fun <reified T> go(bundle: Bundle){
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }

    inline fun <reified T> go(requestCode: Int){
        val intent = Intent(this, T::class.java)
        this.startActivityForResult(intent, requestCode)
    }

    inline fun <reified T> go(){
        val intent = Intent(this, T::class.java)
        this.startActivity(intent)
    }

    /**
     * 初始化 Activity 之前对其作处理
     */
    open fun beforeSetView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ScreenUtil.initWindow(this)
        ScreenUtil.initScreen(this)
    }

    /**
     * 重写 onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so an override can change window settings before the layout
        // is inflated.
        this.beforeSetView()
        setContentView(layoutID)
    }

    /**
     * 可被继承
     * 在 Activity 销毁是作处理
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    open fun onClickRetry() {

    }
}
