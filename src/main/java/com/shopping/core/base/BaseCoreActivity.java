/*
 * Gives every screen the same lifecycle skeleton: subclasses supply the layout, presenter, theme
 * and rendering hooks. This base owns what must be released with the screen: the RxBus
 * subscription, the connectivity receiver, pending handler messages, disposables added with
 * addDispose, the presenter link and the view bindings, and it frees them in onDestroy. Loading
 * dialogs go to the theme's loading factory, which the application configures.
 */
package com.shopping.core.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.shopping.core.ThemeBuilder;
import com.shopping.core.user.BaseUserManager;
import com.shopping.core.user.UserManager;
import com.talbelia.fastdev.helper.WeakHandler;
import com.talbelia.fastdev.mvp.BasePresenter;
import com.talbelia.fastdev.mvp.IContractView;
import com.talbelia.rxhttp.rx.RxBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen. onCreate runs: fields, beforeSetContent, setContentView(getLayoutId),
 * ButterKnife binding, initPresenter, renderTheme, initView, render; then RxBus events reach
 * recvRxEvents on the main thread and connectivity changes reach netReConnected/netDisConnected.
 * Back goes to onSwitchBackPressed; weakHandler messages go to onHandleMessage.
 */
public abstract class BaseCoreActivity<P, V extends IContractView> extends AppCompatActivity implements IContractView, NetChangeReceiver.Callback {

    protected Context context;
    protected Activity activity;
    protected BaseUserManager userManager;
    protected ThemeBuilder themeFactory;
    protected WeakHandler weakHandler;
    protected P mPresenter;
    protected View rootView;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Unbinder unbinder;
    private Disposable rxBusDisposable;
    private NetChangeReceiver netChangeReceiver;
    private boolean swipeBackEnable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These shortcuts are filled before any hook runs, so beforeSetContent and every later
        // hook can use them.
        context = this;
        activity = this;
        userManager = UserManager.getDefault();
        themeFactory = ThemeBuilder.Companion.getInstance();
        // The callback returns true, so every message counts as handled; subclasses see them
        // through onHandleMessage.
        weakHandler = new WeakHandler(msg -> {
            onHandleMessage(msg);
            return true;
        });
        // Comes before setContentView because some window features, such as requestWindowFeature,
        // must be set before content is added.
        beforeSetContent();
        setContentView(getLayoutId(savedInstanceState));
        // The first child of the content frame is the root of the inflated layout; it is null if
        // the layout added nothing.
        rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Binding comes after setContentView, so the bound views exist for initPresenter and every
        // later hook.
        unbinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        // renderTheme runs before initView here (the fragment base does the reverse), so it cannot
        // rely on anything initView sets up.
        renderTheme();
        initView(savedInstanceState);
        render();
        // observeOn moves delivery to the main thread whatever thread posted, so recvRxEvents may
        // touch views.
        rxBusDisposable = RxBus.getDefault().toObservable(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::recvRxEvents);
        // The activity itself is the context, and the receiver is unregistered only in onDestroy,
        // so callbacks keep arriving while the screen is stopped.
        netChangeReceiver = new NetChangeReceiver(this);
        netChangeReceiver.register(this);
    }

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract P initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void render();

    protected abstract void renderTheme();

    public abstract void recvRxEvents(Object event);

    @Override
    public abstract void netReConnected(int netType, String netName);

    @Override
    public abstract void netDisConnected();

    /**
     * Runs before the content view is set (window flags and the like).
     */
    protected void beforeSetContent() {
    }

    /**
     * Back key handling; closes the screen unless a subclass decides otherwise.
     */
    protected void onSwitchBackPressed() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through onSwitchBackPressed and super.onBackPressed is never called, so
        // a subclass overriding the hook must close the screen itself if it wants to.
        onSwitchBackPressed();
    }

    /**
     * Receives the messages sent through weakHandler.
     */
    public void onHandleMessage(Message msg) {
    }

    @Override
    public void showLoading(String tips) {
        themeFactory.showLoading(tips);
    }

    @Override
    public void dismissLoading() {
        themeFactory.dismissLoading();
    }

    /**
     * The subscription is disposed when the screen is destroyed.
     */
    protected void addDispose(Disposable disposable) {
        // onDestroy clears the container: clear disposes every member, and later adds are still
        // accepted.
        compositeDisposable.add(disposable);
    }

    /**
     * Transparent status bar with the content laid out beneath it.
     */
    protected void setTransparentForWindow(Activity target) {
        Window window = target.getWindow();
        // From Lollipop on, the bar becomes fully transparent and content is drawn under it. On
        // KitKat only the translucent flag exists, which gives a translucent bar. Below KitKat
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            // The existing visibility flags are kept, and the layout flags are ORed in.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Swipe-to-close setting of the screen (on by default).
     */
    protected void swipeBack(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    protected void onDestroy() {
        // Subscriptions, receiver and handler messages are stopped before the bindings are
        // released, so no event, broadcast or message reaches views that are being unbound.
        compositeDisposable.clear();
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        if (netChangeReceiver != null) {
            netChangeReceiver.unregister(this);
        }
        // A null token removes every pending message and callback, so onHandleMessage cannot run
        // after destruction.
        weakHandler.removeCallbacksAndMessages(null);
        // The instanceof check lets P be any type; only a BasePresenter is detached.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) mPresenter).detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
