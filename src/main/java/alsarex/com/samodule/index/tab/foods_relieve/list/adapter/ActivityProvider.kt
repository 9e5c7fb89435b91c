/*
 * Implemented by SAGoodsRelieveListAdapter, which returns the activity it was constructed with.
 */
package alsarex.com.samodule.index.tab.foods_relieve.list.adapter

import android.app.Activity

/** Gives the row listeners the activity that shows the food release list. */
interface ActivityProvider {
    fun getActivity(): Activity
}
