/*
 * Scrolls mainView so that scrollTarget sits above the soft keyboard. The keyboard counts as open
 * when the root view extends more than a quarter of its height below the visible window frame;
 * otherwise the view scrolls back to the top.
 */
package alsarex.com.foodsafetyapp.start

import android.graphics.Rect

internal class ScrollToInputRunnable(private val layoutListener: KeyboardLayoutListener) : Runnable {

    override fun run() {
        val heightDiff = Rect()
        layoutListener.mainView.getWindowVisibleDisplayFrame(heightDiff)
        val height = layoutListener.mainView.rootView.height
        val diff = layoutListener.mainView.rootView.height - heightDiff.bottom
        if (diff > height / 4) {// 软键盘已弹出
            val scrollToValue = IntArray(2)
            layoutListener.scrollTarget.getLocationInWindow(scrollToValue)
            // With a visible bottom of 1200 and a target top of 1100 and height of 200, the scroll
            // is 1100 + 200 - 1200 = 100, so the target's bottom meets the frame's bottom.
            val scrollTo = scrollToValue[1] + layoutListener.scrollTarget.height - heightDiff.bottom
            layoutListener.mainView.scrollTo(0, scrollTo)
        } else {// 软键盘未弹出
            layoutListener.mainView.scrollTo(0, 0)
        }
    }

}
