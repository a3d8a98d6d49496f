/*
 * Keeps one state value and maps it to child visibility in applyState. Each of the three state
 * views added here is visible only in its own state. Every other child, meaning the content from
 * XML, is visible only in STATE_CONTENT. applyState runs at construction, after inflation and on
 * each setViewState, so the content always matches the current state. Callers set up the state
 * views through the getters.
 */
package com.talbelia.fastdev.widget.multview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Container that shows either its XML content or one of three state views (loading, empty,
 * error). The state views are made here; the content is whatever the layout puts inside.
 */
public class BaseMultiStateView extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private LoadingMultView loadingView;
    private TipsMultView emptyView;
    private TipsMultView errorView;
    /**
     * Starts as STATE_CONTENT, so the state views begin hidden and the content visible.
     */
    private int viewState = STATE_CONTENT;

    public BaseMultiStateView(Context context) {
        super(context);
        init(context);
    }

    public BaseMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        loadingView = new LoadingMultView(context);
        emptyView = new TipsMultView(context);
        errorView = new TipsMultView(context);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The XML children are not added yet, so this pass only hides the three state views;
        // onFinishInflate repeats it for the content.
        applyState();
    }

    public LoadingMultView getLoadingView() {
        return loadingView;
    }

    public TipsMultView getEmptyView() {
        return emptyView;
    }

    public TipsMultView getErrorView() {
        return errorView;
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * Any int is accepted; a value outside 0 to 3 hides every child, content included.
     */
    public void setViewState(int state) {
        viewState = state;
        applyState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    private void applyState() {
        loadingView.setVisibility(viewState == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(viewState == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(viewState == STATE_ERROR ? VISIBLE : GONE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Identity checks single out the content children, so any number of them are shown or
            // hidden together.
            if (child != loadingView && child != emptyView && child != errorView) {
                child.setVisibility(viewState == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
    }
}
