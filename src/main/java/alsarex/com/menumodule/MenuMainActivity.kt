/*
 * Entry screen reached through the "/menu/main" route that never stays open: onCreate sets up the
 * toolbar, starts the area-selection screen tagged with fromMenuMainValue, then finishes itself.
 */
package alsarex.com.menumodule

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import alsarex.com.menumodule.menu.selectarea.MSelectAreaActivity

@Route(path = "/menu/main")
class MenuMainActivity : KotlinAbsBaseActivity() {

    companion object {
        /**
         * Extra key and value read by the area-selection screen; AreaClickListener sends an empty
         * string under the same key, so the two callers can be told apart.
         */
        val fromKey = "FROM"
        val fromMenuMainValue = "FROM_MENU_MAIN"
    }

    private fun clic() {
        LogUtils2.e("single", "111111111")
    }

    override val layoutID: Int
        get() = R.layout.activity_menu_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // 直接跳转到选择区域页面，并关闭当前页面
        startActivity(Intent(this, MSelectAreaActivity::class.java).putExtra(fromKey, fromMenuMainValue))
        this.finish()
    }

    override val needStatusView: View?
        get() = null
}
