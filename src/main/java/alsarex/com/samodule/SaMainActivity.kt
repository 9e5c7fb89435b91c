/*
 * Hosts two tabs, an index fragment and an analysis fragment, in one container and switches
 * between them by hiding one and showing the other. onCreate calls initFragment, which either
 * creates both fragments and adds them under the tags "index" and "fx" or finds them again after
 * recreation, then shows the saved position. onClick tracks the current tab in pos, returns the
 * old tab to its default look through toChange, highlights the new tab and calls showHide.
 * onSaveInstanceState stores pos, so a recreated activity opens on the same tab.
 */
package alsarex.com.samodule

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import alsarex.com.samodule.fx.SAAnalysisFragment
import alsarex.com.samodule.index.SAMainFragment

@Route(path = "/sa/main")
class SaMainActivity : KotlinAbsBaseActivity(), View.OnClickListener {

    /**
     * Index of the shown tab: 0 for the index fragment, 1 for the analysis fragment.
     */
    private var pos: Int = 0
    /**
     * Tab shown before the latest click, passed to toChange so its default look is restored.
     */
    private var old: Int = 0

    private var indexSAFragment: SAMainFragment? = null
    private var mSAAnalysisFragment: SAAnalysisFragment? = null

    /**
     * With a saved bundle the fragment manager already holds both fragments, so they are looked up
     * by the tags used when adding rather than added a second time.
     */
    private fun initFragment(bundle: Bundle?) {
        val mFragmentTransaction = supportFragmentManager.beginTransaction()
        val position: Int
        if (bundle != null) {
            indexSAFragment = supportFragmentManager.findFragmentByTag("index") as SAMainFragment
            mSAAnalysisFragment = supportFragmentManager.findFragmentByTag("fx") as SAAnalysisFragment
            position = bundle.getInt(LibConfig.tabPositionKey)
        } else {
            indexSAFragment = SAMainFragment()
            mSAAnalysisFragment = SAAnalysisFragment()
            mFragmentTransaction.add(R.id.mainFragmentLayout, indexSAFragment, "index")
            mFragmentTransaction.add(R.id.mainFragmentLayout, mSAAnalysisFragment, "fx")
            position = 0
        }
        // The adds are committed before showHide opens its own transaction on the same fragments.
        mFragmentTransaction.commit()
        showHide(position)
        // A restored second tab is selected again through its tab, which also sets the icons.
        if (position == 1) onClick(findViewById(R.id.sa_tab2layout))
    }

    /**
     * Gives the given tab its default icon and grey text; any value other than 0 or 1 changes
     * nothing.
     */
    private fun toChange(old: Int) {
        if (old == 0) {
            findViewById<ImageView>(R.id.satab1image).setImageResource(R.mipmap.sa_main_default_1)
            findViewById<TextView>(R.id.sa_tab1).setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        } else if (old == 1) {
            findViewById<ImageView>(R.id.satab2image).setImageResource(R.mipmap.sa_fx_deault_1)
            findViewById<TextView>(R.id.sa_tab2).setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        }
    }

    override val layoutID: Int
        get() = R.layout.layout_sa_main

    override val needStatusView: View?
        get() = null

    /**
     * A tap on the tab already shown does nothing. For example, with pos 0, a tap on sa_tab1layout
     * sets old to 0 and stops. A tap on sa_tab2layout sets pos to 1, resets tab 0 and shows the
     * analysis fragment.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.sa_tab1layout) {
            old = pos
            if (old != 0) {
                pos = 0
                toChange(old)
                findViewById<ImageView>(R.id.satab1image).setImageResource(R.mipmap.sa_main_click_1)
                findViewById<TextView>(R.id.sa_tab1).setTextColor(ContextCompat.getColor(this, R.color.btn_enabled_58AF4E))
                showHide(pos)
            }
        } else if (view?.id == R.id.sa_tab2layout) {
            old = pos
            if (old != 1) {
                pos = 1
                toChange(old)
                findViewById<ImageView>(R.id.satab2image).setImageResource(R.mipmap.sa_fx_click_1)
                findViewById<TextView>(R.id.sa_tab2).setTextColor(ContextCompat.getColor(this, R.color.btn_enabled_58AF4E))
                showHide(pos)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initFragment(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in initFragment as the position to show after recreation.
        outState.putInt(LibConfig.tabPositionKey, pos)
    }

    /**
     * commitAllowingStateLoss lets a switch after the state is saved go through instead of
     * throwing. Positions other than 0 and 1 hide and show nothing.
     */
    private fun showHide(position: Int) {
        val mFragmentTransaction = supportFragmentManager.beginTransaction()
        when (position) {
            0 -> {
                mFragmentTransaction.hide(mSAAnalysisFragment)
                mFragmentTransaction.show(indexSAFragment)
                mFragmentTransaction.commitAllowingStateLoss()
            }
            1 -> {
                mFragmentTransaction.hide(indexSAFragment)
                mFragmentTransaction.show(mSAAnalysisFragment)
                mFragmentTransaction.commitAllowingStateLoss()
            }
        }
    }
}
