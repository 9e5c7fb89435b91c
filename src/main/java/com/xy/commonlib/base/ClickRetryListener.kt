/*
 * Forwards any click on the view it is set on to the activity's onClickRetry hook.
 */
package com.xy.commonlib.base

import android.view.View

/**
 * 空视图点击事件监听,点击时回调 onClickRetry
 */
internal class ClickRetryListener internal constructor(private val activity: KotlinAbsBaseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onClickRetry()
    }
}
