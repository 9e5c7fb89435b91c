/*
 * Starts the add-food flow by requesting food types with the subscriber's search keyword, which
 * later prefills the dialog.
 */
package alsarex.com.menumodule.menu.selectfood

import android.view.View

class AddFoodClickListener(
    private val subscriber: SearchFoodSubscriber
) : View.OnClickListener {
    override fun onClick(view: View) {
        subscriber.activity.requestFoodTypes(subscriber.keyword)
    }
}
