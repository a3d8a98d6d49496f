/*
 * Hosts the four order tabs in a swipeable pager under a title bar. Tab titles come from a string
 * array, and one OrderTabFragment per order type is created in the same order. Two listeners keep
 * the selected tab and the selected page in step. Callers open the screen through
 * startOrderTabManagerActivity, which passes the tab to show first.
 */
package com.talbelia.shopping.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talbelia.apemancore.widget.TabEntity;
import com.talbelia.apemancore.widget.TitleBarView;
import com.talbelia.fastdev.adapter.TabFragmentPagerAdapter;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.ProhibitScrollableViewPager;
import com.talbelia.shopping.OrderTabType;
import com.talbelia.shopping.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.core.helper.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderTabManagerActivity extends BaseCoreActivity implements TitleBarView.TitleBarEventsListenter {
    TitleBarView titlebar;
    CommonTabLayout tablayout;
    ProhibitScrollableViewPager viewPager;
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    OrderTabFragment allOrderTabFragment;
    OrderTabFragment payedOrderTabFragment;
    OrderTabFragment waitPayOrderTabFragment;
    OrderTabFragment receivedOrderTabFragment;
    int toTab = 0;


    /**
     * Stores the starting tab index in the extras under toTab for initView to read back. Opening
     * the screen with no extras makes that read in initView throw.
     */
    public static void startOrderTabManagerActivity(Context context, int toTab) {
        Intent intent = new Intent(context, OrderTabManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("toTab", toTab);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // On KitKat and above the layout extends under the status bar while its insets stay
        // stable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setTransparentForWindow(this);
    }

    @Override
    protected void renderTheme() {
        // The status-bar text colour follows the theme's dark-mode flag.
        BarModeColorUtils.setStatusTextColor(themeFactory.getStatuBarUseDart(), activity);
    }

    @Override
    public Object initPresenter() {
        // Returns no presenter, because this screen only hosts tabs.
        return null;
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order_tab;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Title bar events come back to backEvent and rightIconEvent.
        titlebar.setTitleBarEventsListenter(this);
        int toTab = getIntent().getExtras().getInt("toTab");
        // Titles and fragments are matched by index, so the array order must follow ALL, PADED,
        // WAITPAY, RECEIVED.
        String[] mTitles = LanguageHelper.getStringArray(R.array.order_tabs);
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity().setTitle(mTitles[i]));
        }
        allOrderTabFragment = OrderTabFragment.newInstance(OrderTabType.ALL);
        payedOrderTabFragment = OrderTabFragment.newInstance(OrderTabType.PADED);
        waitPayOrderTabFragment = OrderTabFragment.newInstance(OrderTabType.WAITPAY);
        receivedOrderTabFragment = OrderTabFragment.newInstance(OrderTabType.RECEIVED);
        fragmentList.add(allOrderTabFragment);
        fragmentList.add(payedOrderTabFragment);
        fragmentList.add(waitPayOrderTabFragment);
        fragmentList.add(receivedOrderTabFragment);
        tablayout.setTabData(mTabEntities);
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles));
        // A limit of 4 keeps all four pages attached instead of tearing down the distant ones.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setScrollble(true);
        // Tapping a tab scrolls the pager with animation, and swiping the pager moves the tab
        // indicator through the listener below.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after both listeners are attached, so jumping to toTab without animation also
        // updates the tab. For example, toTab 2 opens the waiting-payment list.
        viewPager.setCurrentItem(toTab, false);
    }


    @Override
    public void render() {

    }

    @Override
    public void backEvent() {
        // Back in the title bar closes the screen.
        finish();
    }

    @Override
    public void rightIconEvent() {

    }

    @Override
    public void netDisConnected() {
        //网络断开了
    }

    @Override
    public void netReConnected(int netType, String netName) {
        //网络重连了
    }

    @Override
    public void recvRxEvents(Object object) {

    }
}
