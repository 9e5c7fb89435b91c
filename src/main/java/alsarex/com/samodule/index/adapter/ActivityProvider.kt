/*
 * Single-property contract through which row listeners reach the hosting activity.
 */
package alsarex.com.samodule.index.adapter

import android.app.Activity

/** Gives the row listeners the activity that shows the check list. */
interface ActivityProvider {
    val activity: Activity
}
