/*
 * Hosts two tab fragments in one container and switches between them with hide and show, so each
 * keeps its view while hidden. onCreate passes the saved bundle to initFragment, which either
 * creates and tags both fragments or, after recreation, finds them by tag and reads the tab index
 * that onSaveInstanceState stored. Tab clicks record the previous index in old, reset that tab's
 * look through toChange, style the new tab and call showHide. A picture selection returned for
 * request 101 is passed to the mine fragment.
 */
package alsarex.com.foodsafetyapp

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.xy.commonlib.LibConfig
import com.xy.commonlib.base.KotlinAbsBaseActivity
import com.xy.commonlib.log.LogUtils2
import com.xy.commonlib.util.CommonUtils
import com.xy.commonlib.util.ToastUtils
import kotlinx.android.synthetic.main.activity_main.*
import alsarex.com.foodsafetyapp.main.MainFragment
import alsarex.com.foodsafetyapp.main.MineFragment

class MainActivity : KotlinAbsBaseActivity(), View.OnClickListener {
    /**
     * Index of the visible tab, 0 for the index fragment and 1 for the mine fragment; it is
     * written to the bundle on save.
     */
    private var pos: Int = 0
    private var old: Int = 0
    private var indexFragment: MainFragment? = null
    private var mineFragment: MineFragment? = null


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LibConfig.tabPositionKey, pos)
    }

    private fun initFragment(bundle: Bundle?) {
        //此处一旦activity被系统回收的时候会根据关联的FM namemap去找，而不是重新new
        val ft = supportFragmentManager.beginTransaction()
        pos = when {
            //activity 被回收
            bundle != null -> {
                // Requires both tags from the first launch to be present in the manager; a null
                // lookup makes these non-null casts throw.
                indexFragment = supportFragmentManager.findFragmentByTag("index") as MainFragment
                mineFragment = supportFragmentManager.findFragmentByTag("mine") as MineFragment
                // Tab to restore; getInt yields 0 when the key is absent.
                bundle.getInt(LibConfig.tabPositionKey)
            }
            else -> {
                indexFragment = MainFragment()
                mineFragment = MineFragment()
                ft.add(R.id.mainFragmentLayout, indexFragment, "index")
                ft.add(R.id.mainFragmentLayout, mineFragment, "mine")
                0
            }
        }
        ft.commit()
        // Runs after the add transaction is queued; transactions commit in order, so the fragments
        // exist when hide/show applies. A restored mine tab is selected as a click would, icons too.
        if (pos == 1) { pos = 0; onClick(tab2layout) } else showHide(pos)
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.tab1layout -> {
                old = pos
                // Clicking the tab already shown changes nothing: with pos 0, a tab1 click sets
                // old to 0 and the block is skipped.
                if (old != 0) {
                    pos = 0;
                    // Resets the previous tab before styling this one, so only one tab looks
                    // selected.
                    toChange(old)
                    mainFragmentLayout.setBackgroundColor(CommonUtils.getColor2(R.color.bg_color_white));
                    tab1image.setImageResource(R.mipmap.app_main_click_1);
                    btn_tab1.setTextColor(ContextCompat.getColor(this, R.color.color_D80C18));
                    showHide(pos);
                }
            }
            R.id.tab2layout -> {
                old = pos;
                if (old != 1) {
                    pos = 1;
                    toChange(old)
                    mainFragmentLayout.setBackgroundColor(CommonUtils.getColor2(R.color.bg_color_default));
                    tab2image.setImageResource(R.mipmap.app_mine_click_1);
                    btn_tab2.setTextColor(ContextCompat.getColor(this, R.color.color_D80C18));
                    showHide(pos);
                }
            }
            // These two layouts only show a toast and leave pos unchanged.
            R.id.msglayout -> ToastUtils.getInstance().showToast("该功能暂未开通")
            R.id.contactlayout ->ToastUtils.getInstance().showToast("该功能暂未开通")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragment(savedInstanceState)
    }

    /**
     * Only the values 0 and 1 reset a tab's icon and text color; any other value does nothing.
     */
    private fun toChange(old: Int) {
        if (old == 0) {
            tab1image.setImageResource(R.mipmap.app_main_default_1);
            btn_tab1.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        } else if (old == 1) {
            tab2image.setImageResource(R.mipmap.app_mine_default_1);
            btn_tab2.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        }
    }


    /**
     * A position other than 0 or 1 builds a transaction that is never committed.
     * commitAllowingStateLoss lets the switch apply even after state was saved.
     */
    private fun showHide(position: Int) {
        val ft = supportFragmentManager.beginTransaction()
        when (position) {
            0 -> {
                ft.hide(mineFragment)
                ft.show(indexFragment)
                ft.commitAllowingStateLoss()
            }
            1 -> {

                ft.hide(indexFragment)
                ft.show(mineFragment)
                ft.commitAllowingStateLoss()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils2.e("MainActivity", "onActivityResult")
        // Only a successful result for request 101 is handled; the first entry of the
        // select_result list is taken as the picture path, and a missing list or empty first entry
        // ends the method.
        if (RESULT_OK == resultCode) {
            when {
                requestCode === 101 -> {
                    val path = data?.getStringArrayListExtra("select_result")
                    if (TextUtils.isEmpty(path?.get(0))) return
                    if (null != mineFragment) mineFragment?.setHeadPic(path?.get(0))

                }
            }
        }
    }

    /**
     * No status view is provided to the base activity.
     */
    override val needStatusView: View?
        get() {
            return null
        }

    override val layoutID: Int
        get() {
            return R.layout.activity_main
        }

}
