/*
 * Main screen that hosts home, cart and mine fragments in a view pager driven by a custom bottom
 * tab bar. initView builds the pager and tabs and keeps the cart tab so updateShopCarSize can
 * badge it. render checks notification permission and shows a prompt dialog if it is off. onResume
 * and onPause keep isAppVisible current, and leaving by back press needs two presses within two
 * seconds.
 */
package com.talbelia.shopping.ui.mainFrame

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.TextView
import com.talbelia.fastdev.adapter.ViewpagerAdapter
import com.talbelia.fastdev.utils.BarModeColorUtils
import com.talbelia.fastdev.utils.NotificationsUtils
import com.talbelia.shopping.R
import com.talbelia.shopping.dialogFactory.PermissionTipsDialog
import com.talbelia.shopping.ui.shopcar.ShopCarFragment
import com.talbelia.shopping.ui.user.MineFragment
import com.talbelia.shopping.widget.TestRepeatTab
import com.ly.genjidialog.GenjiDialog
import com.shopping.core.base.BaseCoreActivity
import com.shopping.core.dialogFactory.ShowTipsDialog
import com.shopping.core.helper.SystemUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_main.*
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class MainActivity : BaseCoreActivity<MainPresenter, MainPageViewContract.View>(), MainPageViewContract.View {


    /**
     * Set in initView once the tab bar is built.
     */
    private var mNavigationController: NavigationController? = null
    /**
     * Time of the last back press that showed the exit hint; 0 until then.
     */
    var firstTime: Long = 0
    val TAG: String = MainActivity::class.java.simpleName
    var isAppVisible = false
    var shopCarTabView: TestRepeatTab? = null


    override fun beforeSetContent() {
        super.beforeSetContent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets content draw behind the status bar, with stable insets; only applied on KitKat
            // and up.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        setTransparentForWindow(this)
    }

    override fun initPresenter(): MainPresenter {
        return MainPresenter(this)
    }


    override fun initView(savedInstanceState: Bundle?) {
        swipeBack(false)
        // List order fixes the page indices (0 home, 1 cart, 2 mine) and must match the order of
        // tabs added below.
        val mFragmentList = ArrayList<Fragment>()
        val homeFragment = HomeFragment.newInstance()
        mFragmentList.add(homeFragment)
        val shopCarFragment = ShopCarFragment.newInstance()
        mFragmentList.add(shopCarFragment)
        val mineFragment = MineFragment.newInstance()
        mFragmentList.add(mineFragment)
        viewPager.adapter = ViewpagerAdapter(supportFragmentManager, mFragmentList)
        // With three pages, a limit of 2 keeps every fragment alive once created.
        viewPager.offscreenPageLimit = 2
        viewPager.currentItem = 0
        viewPager.scrollble = false

        val shopCarTab = newItem(R.drawable.nav_menu_shopcar_off, R.drawable.nav_menu_shopcar_on)
        // Kept so updateShopCarSize can badge the cart tab; the cast holds because newItem
        // always builds a TestRepeatTab.
        shopCarTabView=shopCarTab as TestRepeatTab

        //自定义按钮
        val navigationController =  mTab.custom()
            .addItem(newItem(R.drawable.nav_menu_home_off, R.drawable.nav_menu_home_on))
            .addItem(shopCarTab)
            .addItem(newItem(R.drawable.nav_menu_me_off, R.drawable.nav_menu_me_on))
            .enableAnimateLayoutChanges().build()
        mNavigationController = navigationController
        // Links tab selection and the pager's current page.
        navigationController!!.setupWithViewPager(viewPager)
        // The grant result is not used here.
        RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE)
            .subscribe { }
    }


     fun updateShopCarSize(number:Int) {
         // shopCarTabView is set in initView, so calling this earlier throws a NullPointerException.
         shopCarTabView!!.addBadgeRedPoint(number)
    }



    /**
     * Builds a tab that shows drawable when unchecked and checkedDrawable when checked.
     */
    private fun newItem(drawable: Int, checkedDrawable: Int): BaseTabItem {
        val tab = TestRepeatTab(this)
        tab.initialize(drawable, checkedDrawable)
        return tab
    }
    /**
     * Returns the cart tab for any position and throws before initView, as updateShopCarSize does.
     */
    fun getBottomNavigationItemView(position: Int): TestRepeatTab {
        return shopCarTabView!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun render() {
        //检查通知权限，不授权，直接弹框提示。
        var havePermission= NotificationsUtils .check(context)
        Log.i(TAG, "havePermission:$havePermission")
        // The dialog is shown on each render call while notifications stay off; both button
        // callbacks do nothing here.
        if (!havePermission){
            PermissionTipsDialog().requestOpenPushPerm(context,supportFragmentManager, object : ShowTipsDialog.TipsDialogEventsListener {
                override fun onLeftAction(tipsDialog: GenjiDialog, showTipsDialog: ShowTipsDialog) {
                }
                override fun onRightAction(tipsDialog: GenjiDialog, showTipsDialog: ShowTipsDialog) {
                }
            })
        }
    }

    override fun netDisConnected() {


    }

    override fun netReConnected(connectType: Int, connectName: String) {

    }

    override fun recvRxEvents(rxPostEvent: Any) {

    }

    override fun onResume() {
        super.onResume()
        // True only between onResume and onPause.
        isAppVisible = true
    }

    override fun onPause() {
        super.onPause()
        isAppVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        MMKV.onExit()
    }

    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // With presses at 10000 ms and 11500 ms the gap is 1500, so the second exits; a gap over
        // 2000 only shows the hint again and restarts the window.
        if (secondTime - firstTime > 2000) {
            showDefaultSnackbar("请再按一次退出")
            firstTime = secondTime
        } else {
            SystemUtil.exitApp(context)
        }
    }

    fun showDefaultSnackbar(tips: String?) {
        // A null tips throws here.
        val snackBarView = Snackbar.make(rootView, tips!!, Snackbar.LENGTH_SHORT)
        val view = snackBarView.view
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.md_blue_grey_300))
            // snackbar_text is the support design library's text view inside the snackbar layout.
            val tv = view.findViewById<TextView>(R.id.snackbar_text)!!
            tv.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        snackBarView.show()
    }




    override fun renderTheme() {
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), activity)
    }

    fun switchFragment(position: Int) {
        // Positions follow the fragment list: 0 home, 1 cart, 2 mine.
        viewPager.currentItem = position
    }
   override fun getLayoutId(savedInstanceState: Bundle?)= R.layout.activity_main

}
