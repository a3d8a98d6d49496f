/*
 * Shows a product's detail page with a banner carousel, price, spec, comments and description
 * images, plus buttons to add to cart or buy. startShopDetailActivity puts the product id into the
 * intent, and render reads it and asks the Presenter for goods info. The Presenter then calls back
 * renderRule, renderBanner, renderGoodsAttr, renderComment and renderGoodsDesc. renderGoodsAttr
 * keeps the GoodsItemBean that purchasing and the spec dialog later use, and the SelectRuleDialog
 * builder made in initView receives the rule list. Scroll offsets captured on window focus drive
 * the fading header and the tab highlight, and both buy and add-to-cart pass through a login check
 * that resumes after a successful LoginActivity result.
 */
package com.talbelia.shopping.ui.productDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelia.apemancore.onactivityresult.Proxy;
import com.talbelia.apemancore.utils.GlideHelper;
import com.talbelia.fastdev.ContextHolder;
import com.talbelia.fastdev.helper.DisplayHelper;
import com.talbelia.fastdev.utils.BarModeColorUtils;
import com.talbelia.fastdev.widget.toast.ToastHelper;
import com.talbelia.rxhttp.rx.RxBus;
import com.talbelia.shopping.R;
import com.talbelia.shopping.dialog.SelectRuleDialog;
import com.talbelia.shopping.ui.mainFrame.BannerBean;
import com.talbelia.shopping.ui.order.PayOrderActivity;
import com.talbelia.shopping.ui.user.LoginActivity;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shehuan.niv.NiceImageView;
import com.shopping.core.base.BaseCoreActivity;
import com.shopping.serviceApi.GoodsItemBean;
import com.shopping.serviceApi.ShopCarBean;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseCoreActivity<Presenter, ViewContract.View> implements ViewContract.View {
    private static final String TAG = "ShopDetailActivity";
    private XBanner banner;
    private RecyclerView rcv, rv_detail;
    private TextView tv_cur_index, tv_all_banner, tv_price, tv_bottom_price, tv_goods_desc, tv_rule, tv_commodity, tv_comment, tv_details, tv_detail_title;
    private TextView tv_comment_title, tv_comment_more;
    private ImageView iv_back;
    private NestedScrollView mSV;
    /**
     * Top offsets of the banner, comment group and detail title, refreshed in
     * onWindowFocusChanged; mTop2 and mTop3 are the header's scroll thresholds, and all three stay
     * 0 until the first focus change.
     */
    private int mTop1, mTop2, mTop3;
    private LinearLayout nav_header, statusView;
    private ConstraintLayout comment_group, rule_group;
    long productID;
    /**
     * Set in renderGoodsAttr and null until goods info has loaded; both purchase and add-to-cart
     * read it.
     */
    GoodsItemBean goodsItemBean;
    /**
     * Created in configSelectRuleBuilder during initView; renderRule fills its rule list, and
     * showSelectRule builds the dialog from it.
     */
    SelectRuleDialog.Builder builder;
    private ImageView iv01, iv02, iv03, iv04, iv05, iv06;
    private List<String> pictureList;
    public static void startShopDetailActivity(Context context, long productID) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // The id travels as the "productID" extra; render reads it back with 0 as the default when
        // it is absent.
        intent.putExtra("productID", productID);
        context.startActivity(intent);
    }
    @Override
    protected void beforeSetContent() {
        super.beforeSetContent();
        // From KitKat on, content is laid out under the status bar; statusView in initView is
        // sized to the status bar height to keep the header below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setTransparentForWindow(this);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read here rather than in initView because views only have positions after layout; getTop
        // is measured relative to each view's parent.
        mTop1 = banner.getTop();
        mTop2 = comment_group.getTop();
        mTop3 = tv_detail_title.getTop();
    }

    @Override
    public void recvRxEvents(Object event) {

    }
    @Override
    public Presenter initPresenter() {
        return new Presenter(this);
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        //系统顶栏---状态栏颜色SystemBar的回调，表示它是黑色或者白色。
        BarModeColorUtils.setStatusTextColor(true, this);
        iv_back = findViewById(R.id.iv_back);
        mSV = findViewById(R.id.cd_sv);
        rcv = findViewById(R.id.cd_rcv);
        rv_detail = findViewById(R.id.rv_detail);
        nav_header = findViewById(R.id.nav_header);
        comment_group = findViewById(R.id.comment_group);
        tv_detail_title = findViewById(R.id.tv_detail_title);
        banner = findViewById(R.id.cd_banner);
        tv_cur_index = findViewById(R.id.tv_cur_index);
        tv_all_banner = findViewById(R.id.tv_all_banner);
        tv_price = findViewById(R.id.tv_price);
        tv_bottom_price = findViewById(R.id.tv_bottom_price);
        tv_rule = findViewById(R.id.tv_rule);
        tv_comment_title = findViewById(R.id.tv_comment_title);
        tv_comment_more = findViewById(R.id.tv_comment_more);
        tv_goods_desc = findViewById(R.id.tv_goods_desc);

        rule_group = findViewById(R.id.rule_group);
        tv_commodity = findViewById(R.id.cd_tv_commodity);
        tv_comment = findViewById(R.id.cd_tv_comment);
        tv_details = findViewById(R.id.cd_tv_details);

        iv01 = findViewById(R.id.iv_01);
        iv02 = findViewById(R.id.iv_02);
        iv03 = findViewById(R.id.iv_03);
        iv04 = findViewById(R.id.iv_04);
        iv05 = findViewById(R.id.iv_05);
        iv06 = findViewById(R.id.iv_06);

        statusView = findViewById(R.id.status_view);
        // statusView gets the status bar's height and a transparent color, so it acts as a spacer
        // above the header.
        int statusBarHeight = DisplayHelper.getStatusBarHeight(context);
        statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));

        // Maps scroll position to header opacity and active tab. For example, with mTop2 = 800 and
        // mTop3 = 2000: scrollY 300 shows the header at alpha 50; 500 gives alpha 130 and
        // highlights the commodity tab; 1200 gives alpha 200 and leaves the tabs unchanged; 1500
        // gives alpha 255 and highlights the comment tab; 2100 highlights the details tab. Before
        // focus sets the offsets, any nonzero scroll lands in the last branch.
        mSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // At the very top the header is hidden entirely rather than made transparent.
            if (scrollY == 0) {
                nav_header.setVisibility(View.INVISIBLE);
            } else if (scrollY < mTop2 / 2) {
                nav_header.setVisibility(View.VISIBLE);
                nav_header.getBackground().setAlpha(50);
            } else if (scrollY < mTop2) {
                // clearColor resets all three tabs first, so exactly one is highlighted after each
                // branch that picks a tab.
                clearColor();
                nav_header.getBackground().setAlpha(130);
                tv_commodity.setTextColor(ContextCompat.getColor(context, R.color.tab_select_color));
            } else if (scrollY < mTop3 / 2) {
                nav_header.getBackground().setAlpha(200);
            } else if (scrollY < mTop3) {
                clearColor();
                nav_header.getBackground().setAlpha(255);
                tv_comment.setTextColor(ContextCompat.getColor(context, R.color.tab_select_color));
            } else {
                clearColor();
                tv_details.setTextColor(ContextCompat.getColor(context, R.color.tab_select_color));
            }
        });
        iv_back.setOnClickListener((View v) -> finish());
        // The builder must exist before the Presenter delivers the server's rules to renderRule.
        configSelectRuleBuilder();
    }
    @Override
    public void render() {
        // The fetch starts here, and the Presenter's callbacks fill in the rest of the screen.
        productID = getIntent().getLongExtra("productID", 0);
        mPresenter.getGoodsInfo(productID);
    }

    //XBanner来实现
    @Override
    public void renderBanner(List<String> picList) {
        // Each URL becomes a BannerBean; the loader callback below reads it back with
        // getXBannerUrl and loads it into the page's banner_image view.
        List<BannerBean> models = new ArrayList<>();
        for (String itemUrl : picList) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setBannerUrl(itemUrl);
            models.add(bannerBean);
        }
        banner.setBannerData(R.layout.layout_banner_card_imageview, models);
        banner.loadImage((banner, model, view, position) -> {
            NiceImageView niceImageViewTag = view.findViewById(R.id.banner_image);
            BannerBean bannerBean = (BannerBean) model;
            GlideHelper.load(banner.getContext(), bannerBean.getXBannerUrl(), niceImageViewTag,10);
        });
        // The counter starts at "1" of the total; for example, four pictures show "1" and "4".
        tv_cur_index.setText("1");
        tv_all_banner.setText(String.valueOf(picList.size()));
        banner.setAllowUserScrollable(true);
        banner.setAutoPlayAble(true);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageSelected(int position) {
                // Page positions are zero-based, so the third page shows "3".
                tv_cur_index.setText(String.valueOf(position + 1));
            }
        });
    }
    public void purChase() {
        // When not logged in, LoginActivity is launched with request code 200 through Proxy;
        // purchase continues only if it returns RESULT_OK, and any other result is just logged.
        if (!userManager.isLogin()) {
            ToastHelper.showLong(context, "请先登录");
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("phone", null);
            intent.putExtras(bundle);
            Proxy.INSTANCE
                    .with(ContextHolder.getContext())
                    .listener((requestCode, resultCode, data) -> {
                        Log.i(TAG, "resultCode:" + resultCode);
                        if (resultCode == Activity.RESULT_OK) {
                            purChase(productID);//登陆成功继续购物
                        }
                        return null;
                    })
                    .launch(intent, 200);
        } else {
            purChase(productID);
        }
    }

    /**
     * 立即购买
     * @param productID
     */
    private void purChase(long productID) {
        // Builds a one-entry order with quantity 1, the current time, the loaded goodsItemBean,
        // optId -1 and the selected flag set, then opens PayOrderActivity with it.
        List<ShopCarBean> chooseList = new ArrayList<>();
        ShopCarBean tagBean = new ShopCarBean();
        tagBean.setCount(1);
        tagBean.setAddTime(System.currentTimeMillis());
        tagBean.setItemBaseInfo(goodsItemBean);
        tagBean.setOptId(-1);
        tagBean.select = true;
        chooseList.add(tagBean);
        PayOrderActivity.startPayOrderActivity(this, chooseList, true);
    }

    public void back() {
        finish();
    }

    @Override
    public void renderGoodsAttr(GoodsItemBean productItemBean) {
        goodsItemBean = productItemBean;
        // The top price and the bottom bar show the same price value.
        tv_price.setText(String.valueOf(productItemBean.getPrice()));//商品价格
        tv_bottom_price.setText(String.valueOf(productItemBean.getPrice()));
        tv_goods_desc.setText(productItemBean.getDescripe());//商品描述
        tv_rule.setText(productItemBean.getSpec());
    }

    @Override
    public void renderComment(List<String> commentList) {
        //商品评价
        List<CommentBean> beanList = new ArrayList<>();
        // A null comment list is treated as empty, so the title then shows a count of 0.
        if (commentList != null) {
            for (String comment : commentList) {
                CommentBean commentBean = new CommentBean();
                commentBean.setComment_content(comment);
                beanList.add(commentBean);
            }
        }
        // A fresh adapter is built on every call, so comments from an earlier call are not kept.
        CommentAdapter commentAdapter = new CommentAdapter(this);
        commentAdapter.setBeanList(beanList);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setHasFixedSize(true);
        rcv.setAdapter(commentAdapter);
        // With nested scrolling off, the list moves with the outer NestedScrollView instead of
        // scrolling on its own.
        rcv.setNestedScrollingEnabled(false);
        // The title shows the number of comments; for example, 5 comments give a count of 5 in
        // brackets.
        tv_comment_title.setText("宝贝评价（" + beanList.size() + "条评论）");
        tv_comment_more.setVisibility(View.GONE);
    }
    @Override
    public void renderGoodsDesc(List<String> descList) {
        pictureList = new ArrayList<>();
        pictureList.addAll(descList);
        // Only the first six URLs are shown, in iv01 to iv06. With 8 URLs the last two are
        // dropped; with 3 URLs, iv04 to iv06 are left unchanged.
        for (int index = 0; index < pictureList.size(); index++) {
            if (index == 0) {
                GlideHelper.load(context, pictureList.get(index), iv01);
            }
            if (index == 1) {
                GlideHelper.load(context, pictureList.get(index), iv02);
            }
            if (index == 2) {
                GlideHelper.load(context, pictureList.get(index), iv03);
            }
            if (index == 3) {
                GlideHelper.load(context, pictureList.get(index), iv04);
            }
            if (index == 4) {
                GlideHelper.load(context, pictureList.get(index), iv05);
            }
            if (index == 5) {
                GlideHelper.load(context, pictureList.get(index), iv06);
            }
        }
        // Description pictures go into the fixed image views, so the list view is hidden.
        rv_detail.setVisibility(View.GONE);
    }

    @Override
    public void renderRule(List<String> ruleList) {
        // This receives the one-element list from the Presenter; the dialog built in
        // showSelectRule shows it.
        builder.setRuleList(ruleList);
    }
    @Override
    public void addShopCarSuccess() {
        // The event goes to any RxBus subscriber of AddCartSucceccRxbus, then a success tip is
        // shown.
        RxBus.getDefault().post(new AddCartSucceccRxbus());
        TipDialog.show(ShopDetailActivity.this, "添加成功！", TipDialog.TYPE.SUCCESS);
    }
    @Override
    public void callbackShopCarSize(List<ShopCarBean> shopCarBeans, int size) {
    }
    @Override
    public void showAddShopCarLoading() {
        // The Presenter calls this and hideAddShopCarLoading in pairs around each add.
        WaitDialog.show(ShopDetailActivity.this, "正在添加...").setTheme(DialogSettings.THEME.LIGHT);
    }
    @Override
    public void hideAddShopCarLoading() {
        WaitDialog.dismiss();
    }
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_shop_detail;
    }
    @Override
    public void netDisConnected() {

    }
    @Override
    public void netReConnected(int netType, String netName) {

    }
    @Override
    protected void renderTheme() {

    }
    @Override
    public void showError(int code, String msg) {
        // Only the message is shown; the code is not displayed.
        TipDialog.show(ShopDetailActivity.this, msg, TipDialog.TYPE.ERROR);
    }

    private void clearColor() {
        // Resets all three tab labels to the normal color; callers then highlight one of them.
        tv_commodity.setTextColor(ContextCompat.getColor(this, R.color.tab_color));
        tv_comment.setTextColor(ContextCompat.getColor(this, R.color.tab_color));
        tv_details.setTextColor(ContextCompat.getColor(this, R.color.tab_color));

    }

    public void shareProduct() {
    }

    /**
     * add product to cart
     */
    public void addShopping() {
        //检查是否登录
        if (!userManager.isLogin()) {
            // Same login gate as purChase, but a successful login opens the spec dialog instead of
            // going straight to payment.
            ToastHelper.showLong(context, "请先登录后购买");
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("phone", null);
            intent.putExtras(bundle);

            Proxy.INSTANCE
                    .with(ContextHolder.getContext())
                    .listener((requestCode, resultCode, data) -> {
                        Log.i(TAG, "resultCode:" + resultCode);
                        if (resultCode == Activity.RESULT_OK) {
                            showSelectRule();
                        }
                        return null;
                    })
                    .launch(intent, 200);
        } else {
            //2 显示选择规格的弹窗
            showSelectRule();
        }
    }
    //选择规格的弹框进行添加操作
    private void showSelectRule() {
        // Whatever option is chosen, the same loaded goodsItemBean is sent to addShopCar, and the
        // dialog closes after 1000 ms. The listener is set again each time the dialog is built.
        builder.setEventsListener((dialog, position, content) -> {
            mPresenter.addShopCar(goodsItemBean);
            weakHandler.postDelayed(() -> dialog.dismiss(), 1000);
        }).create().show();
    }
    private void configSelectRuleBuilder() {
        builder = new SelectRuleDialog.Builder();
        // Only context, the dismiss flag and the fragment manager are set here; rules arrive later
        // through renderRule, and the listener through showSelectRule.
        builder.setContext(context)
                .setDismiss(true)
                .setFragmentManager(getSupportFragmentManager());

    }

}
