/*
 * Runs on each global layout of mainView and posts a ScrollToInputRunnable to mainView 100 ms
 * later, which reads both of this listener's views.
 */
package alsarex.com.foodsafetyapp.start

import android.view.View
import android.view.ViewTreeObserver

internal class KeyboardLayoutListener(val mainView: View, val scrollTarget: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // 获取rootView可视区域高度
        mainView.postDelayed(ScrollToInputRunnable(this), 100)
    }

}
