/*
 * Mirrors the activity base for fragments, but most resources follow the view rather than the
 * fragment. Subscriptions, the receiver, handler messages and bindings are released in
 * onDestroyView and set up again in onViewCreated. The presenter is detached only in onDestroy.
 * Visibility reaches subclasses through dispatchVisible, which turns hint changes, resume, pause
 * and view teardown into edge-triggered callbacks, using the flags viewCreated, firstVisible and
 * currentVisible.
 */
package com.shopping.core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Base of every fragment. The view is inflated from getLayoutId and bound with ButterKnife, then
 * initPresenter, initView, renderTheme and render run; RxBus events reach recvRxEvents on the main
 * thread and connectivity changes reach netReConnected/netDisConnected while the view exists.
 * Fragments live in ViewPagers, so visibility is reported lazily: onFragmentFirstVisible once, the
 * first time the fragment is shown, and onFragmentResume/onFragmentPause on every change.
 */
public abstract class BaseCoreFragment<P, V extends IContractView> extends Fragment implements IContractView, NetChangeReceiver.Callback {

    protected Context context;
    protected Activity activity;
    protected BaseUserManager userManager;
    protected ThemeBuilder themeFactory;
    protected WeakHandler weakHandler;
    protected P mPresenter;

    private View mRootView;
    private Unbinder unbinder;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Disposable rxBusDisposable;
    private NetChangeReceiver netChangeReceiver;

    private boolean viewCreated;
    private boolean firstVisible = true;
    private boolean currentVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context comes from the argument; activity comes from getActivity, which returns the host
        // once the fragment is attached.
        this.context = context;
        this.activity = getActivity();
        userManager = UserManager.getDefault();
        themeFactory = ThemeBuilder.Companion.getInstance();
        weakHandler = new WeakHandler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Binding targets mRootView, so fields resolve against this fragment's layout only.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPresenter runs each time the view is created, so after a return from the back stack
        // the field holds a new presenter.
        mPresenter = initPresenter();
        initView(view, savedInstanceState);
        // initView comes before renderTheme, the reverse of the activity base.
        renderTheme();
        render();
        rxBusDisposable = RxBus.getDefault().toObservable(Object.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::recvRxEvents);
        netChangeReceiver = new NetChangeReceiver(this);
        // Uses the context saved in onAttach; onDestroyView unregisters with that same context.
        netChangeReceiver.register(context);
        // Set before the first dispatch, so hint changes and resumes from now on are forwarded.
        viewCreated = true;
        // The hint defaults to true, so a plain fragment reports visible here. In a ViewPager,
        // pages other than the current one get a false hint and wait for setUserVisibleHint.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    public abstract int getLayoutId();

    public abstract P initPresenter();

    public abstract void initView(View rootView, Bundle savedInstanceState);

    public abstract void render();

    protected abstract void renderTheme();

    public abstract void recvRxEvents(Object event);

    @Override
    public abstract void netReConnected(int netType, String netName);

    @Override
    public abstract void netDisConnected();

    public abstract void onFragmentFirstVisible();

    public abstract void onFragmentResume();

    public abstract void onFragmentPause();

    protected View findViewById(int id) {
        // Returns null before the view is inflated. Lookups search this fragment's view, not the
        // whole activity.
        return mRootView == null ? null : mRootView.findViewById(id);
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
     * The subscription is disposed when the fragment's view is destroyed.
     */
    protected void addDispose(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists; onViewCreated then dispatches instead.
        // isResumed is also required, so a page switch while the host is paused does not report
        // visible.
        if (viewCreated) {
            dispatchVisible(isVisibleToUser && isResumed());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible, unhidden page reports again. For example, coming back from another
        // screen to page 2 of a pager resumes page 2 only.
        if (viewCreated && getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is reported every time; dispatchVisible drops it when the fragment is already
        // invisible.
        dispatchVisible(false);
    }

    private void dispatchVisible(boolean visible) {
        // Edge-triggered: a repeated value does nothing. For example, onViewCreated dispatches
        // true, then onResume dispatches true again, which is dropped, so onFragmentResume runs
        // once.
        if (visible == currentVisible) {
            return;
        }
        currentVisible = visible;
        if (visible) {
            // firstVisible is never reset, even when the view is rebuilt, so
            // onFragmentFirstVisible runs at most once per fragment instance.
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Pause is reported before teardown, while the view still exists. It also leaves
        // currentVisible false, so a rebuilt view can report visible again.
        dispatchVisible(false);
        // Cleared so hint changes while the view is gone are not dispatched.
        viewCreated = false;
        compositeDisposable.clear();
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        if (netChangeReceiver != null) {
            netChangeReceiver.unregister(context);
            // Nulled, so a repeated teardown skips the unregister.
            netChangeReceiver = null;
        }
        // A null token removes every pending message and callback posted to the handler.
        weakHandler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Detached with the fragment itself, after its view is gone; only a BasePresenter is
        // detached.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) mPresenter).detach();
        }
        super.onDestroy();
    }
}
