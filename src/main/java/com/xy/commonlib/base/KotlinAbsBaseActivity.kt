/*
 * Base activity whose onCreate sets orientation and screen setup, inflates the layout, styles the
 * status bar and attaches an optional status overlay. Its helpers then switch that overlay between
 * content, empty, error and loading states, and show or dismiss a progress dialog. Subclasses
 * supply layoutID and needStatusView. Retry clicks on the overlay reach onClickRetry through
 * ClickRetryListener. onDestroy unregisters from the event bus, releases the status layout manager
 * and drops the overlay.
 */
package com.xy.commonlib.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.xy.commonlib.R
import com.xy.commonlib.event.EventBusUtils
import com.xy.commonlib.log.LogUtils
import com.xy.commonlib.util.ScreenUtil
import com.xy.commonlib.views.ProgressView
import com.xy.commonlib.views.statulayout.StatusLayout
import com.xy.commonlib.views.statulayout.StatusLayoutManager

abstract class KotlinAbsBaseActivity : AppCompatActivity(){

    /**
     * Stays null until onCreate attaches it and becomes null again in onDestroy. Every state
     * helper uses a safe call, so they do nothing when needStatusView is null.
     */
    private var mStatusLayout: StatusLayout? = null

    /**
     * show only creates a dialog while this is null, so repeated calls do not stack dialogs.
     */
    private var showLoading: ProgressView? = null

    abstract val layoutID: Int

    /**
     * 需添加 StatusLayout 的 View
     */
    abstract val needStatusView: View?

    /**
     * 切换状态栏颜色
     */
    private fun setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init()
    }

    /**
     * 更改空视图的图片和文字
     */
    fun setEmptyViewId(imageId: Int, emptyStr: String) {
        mStatusLayout?.setEmptyImage(imageId)
        mStatusLayout?.setEmptyText(emptyStr)
    }

    /**
     * 此方法可被继承
     * 返回上一个页面
     */
    open fun back(view: View) {
        LogUtils.e(view.id)
        finish()
    }

    /**
     * 展示加载进度框
     */
    fun show(msg: String) {
        if (showLoading == null) showLoading = ProgressView.show(this, msg)
    }

    /**
     * 此方法可被从写
     * 初始化 Activity 之前对其作处理
     */
    open fun beforeSetView() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ScreenUtil.initWindow(this)
        ScreenUtil.initScreen(this)
    }

    /**
     * 取消加载进度框
     */
    fun dismiss() {
        if (showLoading != null && showLoading!!.isShowing) {
            showLoading!!.dismiss()
            showLoading = null
        }
    }

    fun showContentLayout() {
        mStatusLayout?.showContent()
    }

    fun showEmptyLayout() {
        mStatusLayout?.showEmpty()
    }

    fun showErrorLayout() {
        mStatusLayout?.showError()
    }

    fun showLoading() {
        mStatusLayout?.showLoading()
    }

    fun showLoadingLayout() = showLoading()

    /**
     * This dismisses the progress dialog, not the overlay's loading state; use showContentLayout
     * to leave that state.
     */
    fun hideLoading() = dismiss()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化界面设置
        this.beforeSetView()
        //设置布局
        setContentView(layoutID)
        //设置状态栏
        setStatusBar()
        //设置 StatusLayout
        if (needStatusView != null) {
            // needStatusView is read after setContentView, so a subclass can return a view found
            // in its inflated layout.
            mStatusLayout = StatusLayout.attach(needStatusView!!)
            mStatusLayout!!.setOnRetryClickListener(ClickRetryListener(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        StatusLayoutManager.getInstance().release()
        mStatusLayout = null
    }

    /**
     * T is reified, so T::class.java names the target activity class at each call site; the
     * bundle's entries are put into the intent's extras.
     */
    inline fun <reified T> go(bundle: Bundle){
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        this.startActivity(intent)
    }

    inline fun <reified T> go(requestCode: Int){
        val intent = Intent(this, T::class.java)
        this.startActivityForResult(intent, requestCode)
    }

    inline fun <reified T> go(requestCode: Int, bundle: Bundle){
        val intent = Intent(this, T::class.java)
        intent.putExtras(bundle)
        this.startActivityForResult(intent, requestCode)

    }

    inline fun <reified T> go(){
        val intent = Intent(this, T::class.java)
        this.startActivity(intent)
    }

    /**
     * 空视图被点击
     * 可被继承
     */
    open fun onClickRetry() {

    }
}
