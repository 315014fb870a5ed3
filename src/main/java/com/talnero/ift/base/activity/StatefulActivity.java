/*
 * Adds loading, error and empty-state helpers to an activity, all attached to the window's decor
 * view during onCreate. show, hide and setTip forward to the loading helper and do nothing if
 * called before onCreate has built it. Subclasses can change where the error and empty views go by
 * overriding the id getters. The error helper calls back into this class, whose retry hooks are
 * empty by default.
 */
package com.talnero.ift.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.ui.DefaultLoadingView;
import app.ui.ErrorStateView;
import app.ui.LazyStubView;
import app.ui.LoadingView;

import com.talnero.ift.R;

public abstract class StatefulActivity extends BaseActivity implements LoadingView, ErrorStateView.ErrorCallback {
    private LazyStubView emptyView;
    private ErrorStateView errorView;
    private LoadingView loadingView;

    /**
     * Called from onCreate, before any subclass code that follows its super.onCreate call, so an
     * override must not rely on fields set later.
     */
    public int getEmptyViewId() {
        return R.id.base_empty_layout;
    }

    @Override
    public int getErrorIcon() {
        return 0;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onInitRetryContainer(View view) {
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sp_base_activity2_layout;
    }

    public int getErrorViewId() {
        return R.id.base_error_layout;
    }

    @Override
    public String getErrorText() {
        return null;
    }

    /**
     * Makes the empty-state helper's content visible; it has no effect before onCreate.
     */
    public void onFinishCleanup() {
        if (this.emptyView != null) {
            this.emptyView.setContentVisible(true);
        }
    }

    @Override
    public void show() {
        if (this.loadingView != null) {
            this.loadingView.show();
        }
    }

    @Override
    public void hide() {
        if (this.loadingView != null) {
            this.loadingView.hide();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = getWindow().getDecorView();
        // The decor view is cast to ViewGroup so the loading layout can be added over the whole
        // window.
        this.loadingView = new DefaultLoadingView((ViewGroup) decorView, R.layout.sp_base_loading_layout);
        // Passes this activity as the ErrorCallback, so the error view's retry and reload hooks
        // land on the overridable methods above.
        this.errorView = new ErrorStateView(decorView, getErrorViewId(), R.layout.sp_base_error_layout, this);
        this.emptyView = new LazyStubView(decorView, getEmptyViewId(), R.layout.sp_base_empty_layout, null);
    }

    @Override
    public void setTip(String tip) {
        if (this.loadingView != null) {
            this.loadingView.setTip(tip);
        }
    }
}
