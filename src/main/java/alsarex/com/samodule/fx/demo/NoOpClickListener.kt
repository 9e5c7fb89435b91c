/*
 * One shared click listener whose click handler does nothing.
 */
package alsarex.com.samodule.fx.demo

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) { //ignore
    }
}
