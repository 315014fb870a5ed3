/*
 * Base for the app's activities: it builds each screen from a root layout, an optional title bar
 * and a content view supplied by the subclass, and keeps status bar styling, orientation and a
 * manager id consistent across screens. onCreate sets the orientation, registers an
 * ExitSelfReceiver (unregistered in onDestroy), reads managerId from the launching intent, then
 * inflates the base layout and places the content into it. The title bar setters only act after
 * that point, because titleBar stays null until onCreate builds it. Status bar styling runs from
 * onContentChanged through a StatusBarManager that is built on first use, and managerId is copied
 * onto outgoing intents. The lifecycle callbacks log and report page in and page out to
 * StatsManager.
 */
package com.talnero.ift.base.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnero.ift.R;
import com.talnero.ift.core.common.util.DeviceUtils;
import com.talnero.ift.permission.PermissionsManager;

import statusbar.StatusBarManager;

import app.sdk.util.LocaleUtils;

import app.stats.StatsManager;

import app.ui.ExitSelfReceiver;
import app.ui.TitleBarHolder;

import logging.Logger;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Content view inflated from getContentLayoutResId() in onCreate and added to the root
     * container. It stays null when that id is 0, and setTitleBarVisible then only toggles the
     * bar.
     */
    protected ViewGroup contentView;
    /**
     * Set when the activity's state is saved, cleared again once onRestoreInstanceState() runs.
     */
    public boolean stateSaved = false;

    /**
     * When true, onCreate picks the orientation by device type: tablets get
     * SCREEN_ORIENTATION_UNSPECIFIED and may rotate, and all other devices are held in portrait.
     * Returning false leaves the requested orientation as it was.
     */
    public boolean isOrientationAdaptive() {
        return true;
    }

    private TitleBarHolder titleBar;

    /**
     * Id read from the launching intent's "keyManager" extra in onCreate and copied onto intents
     * launched through the three-argument startActivityForResult. 0 means none was given, and then
     * nothing is copied.
     */
    protected int managerId;

    private boolean defaultEnabled = true;

    private boolean fullScreen = false;

    private boolean finishOnReturn = false;

    private boolean statusBarEnabled = true;

    /**
     * Built on first use by getStatusBarManager(). setStatusBarColor and setStatusBarDrawable skip
     * their work while it is still null.
     */
    private StatusBarManager statusBarManager;

    /**
     * Id of a toolbar view handed to StatusBarManager. Returning 0, or an id that is not found in
     * the layout, makes getStatusBarManager use the constructor without a toolbar.
     */
    protected int getToolbarId() {
        return 0;
    }

    protected boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    /**
     * Both branches only act when a title bar exists, which needs hasTitleBar() to have returned
     * true in onCreate; in that case contentView was added with FrameLayout.LayoutParams, so the
     * cast holds. Showing the bar pushes the content down by sp_common_title_height, and hiding it
     * sets the margin to 0 so the content fills the space the bar used.
     */
    public void setTitleBarVisible(boolean visible) {
        if (visible) {
            if (titleBar != null) {
                if (contentView != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    layoutParams.topMargin = (int) getResources().getDimension(R.dimen.sp_common_title_height);
                    contentView.setLayoutParams(layoutParams);
                }
                titleBar.setVisible(true);
            }
        } else {
            if (titleBar != null) {
                if (contentView != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    layoutParams.topMargin = 0;
                    contentView.setLayoutParams(layoutParams);
                }
                titleBar.setVisible(false);
            }
        }
    }

    public void addTitleRightView(View view) {
        if (titleBar != null) {
            titleBar.setRightView(view);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleUtils before the activity is attached to it, so
        // resources loaded later go through the wrapped context.
        super.attachBaseContext(LocaleUtils.wrapContext(newBase));
    }

    public void setTitleBarLeftListener(View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setBackClickListener(listener);
        }
    }

    public void setTitleBarRightListener(final View.OnClickListener listener) {
        if (titleBar != null) {
            titleBar.setRightClickListener(listener);
        }
    }

    public void setTitleText(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception raised while dispatching a touch is discarded, and the event is reported
        // as consumed by returning true.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return true;
    }

    public void setTitleBarIcon(int imageResId) {
        if (titleBar != null) {
            titleBar.setRightIcon(imageResId);
        }
    }

    @Override
    public void finish() {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".finish()");
        super.finish();
        onFinishCleanup();
    }

    private void onFinishCleanup() {

    }

    public void setTitleBarSubtitle(String text) {
        if (titleBar != null) {
            titleBar.setLeftText(text);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            // The fragment manager may refuse to pop; close the activity instead
            finish();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The framework calls this after each setContentView, so the status bar styling is
        // reapplied whenever the content is replaced, including the first time from onCreate.
        applyStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isOrientationAdaptive()) {
            if (DeviceUtils.getDeviceType(this) == DeviceUtils.DeviceType.DEVICE_PAD) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Registered here with this activity and unregistered in onDestroy.
        exitSelfReceiver = new ExitSelfReceiver(this);
        exitSelfReceiver.register();

        // The extra is read only when present, so managerId keeps its default of 0 for intents
        // without it.
        if (getIntent() != null && getIntent().hasExtra("keyManager")) {
            managerId = getIntent().getIntExtra("keyManager", 0);
        }

        // The base layout is expected to provide a view with id root and the common_titlebar view;
        // the title bar and the content are placed into root below.
        setContentView(getLayoutResId());

        if (hasTitleBar()) {
            // titleBar is created only here, so every title bar setter in this class does nothing
            // when hasTitleBar() returns false, or before onCreate reaches this line.
            titleBar = new TitleBarHolder((ViewGroup) findViewById(R.id.root), this, R.layout.sp_common_title_bar, findViewById(R.id.common_titlebar));
        }

        if (getContentLayoutResId() != 0) {
            // Inflated with a null parent, so layout_ attributes on the content layout's root are
            // ignored; its placement comes from the parameters given to addView below.
            contentView = (ViewGroup) LayoutInflater.from(this).inflate(getContentLayoutResId(), null);
            if (hasTitleBar()) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.TOP;
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.sp_common_title_height);
                ViewGroup root = findViewById(R.id.root);
                // Inserted at child index 1, fills the width and height, and is offset down by the
                // title bar height so the content begins under the bar. setTitleBarVisible later
                // edits this same top margin.
                root.addView(contentView, 1, layoutParams);
            } else {
                ViewGroup root = findViewById(R.id.root);
                // Without a title bar the content goes in at index 0 with the root's default
                // layout parameters.
                root.addView(contentView, 0);
            }
        }
    }

    private ExitSelfReceiver exitSelfReceiver;

    @Override
    protected void onDestroy() {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onDestroy()");
        if (exitSelfReceiver != null) {
            exitSelfReceiver.unregister();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onPause()");
        // Paired with onPageIn in onResume, so StatsManager gets one page-in and one page-out for
        // each period the activity is in the foreground.
        StatsManager.getInstance().onPageOut(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.info("SPBaseActivity", "onRequestPermissionsResult: " + permissions);
        // Permission results are forwarded to the shared PermissionsManager after the fragment
        // handling in super.
        PermissionsManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        stateSaved = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onResume()");
        StatsManager.getInstance().onPageIn(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".onStop()");
    }

    protected boolean isLightStatusBar() {
        return false;
    }

    private int getDefaultStatusBarColor() {
        // Returns a color resource id, not a color value: white when isLightStatusBar() is true,
        // otherwise sp_primary_dark_blue.
        return getContentLayoutRes();
    }

    private int getWhiteColor() {
        return com.talnero.ift.R.color.sp_color_ffffff;
    }

    /**
     * When enabled, the manager applies getStatusBarColor(); when disabled, it is told to turn
     * off. A light status bar then replaces all of the decor view's system UI flags with
     * light-status-bar plus layout-fullscreen, so content is laid out behind the status bar and
     * the bar draws dark icons.
     */
    protected void applyStatusBar() {
        if (isStatusBarEnabled()) {
            getStatusBarManager().apply(this, getStatusBarColor());
        } else {
            getStatusBarManager().setEnabled(false);
        }
        if (isLightStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Subclasses override this to change what is passed to StatusBarManager.apply. The default is
     * the resource id from getContentLayoutRes().
     */
    protected int getStatusBarColor() {
        return getDefaultStatusBarColor();
    }

    @Override
    public void startActivity(final Intent intent) {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".startActivity()");
        // ActivityNotFoundException still reaches the caller. Any other Throwable thrown by the
        // launch is discarded, and onTransitionDone() runs either way.
        try {
            super.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            throw e;
        } catch (final Throwable e) {
        }
        onTransitionDone();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Logger.debug("SPBaseActivity", getClass().getSimpleName() + ".startActivityForResult()");
        super.startActivityForResult(intent, requestCode);
        if (finishOnReturn) {
            onTransitionDone();
        }
    }

    @Override
    public void startActivityFromFragment(
            final Fragment fragment, final Intent intent, final int requestCode) {
        super.startActivityFromFragment(fragment, intent, requestCode);
        onTransitionDone();
    }

    private void onTransitionDone() {

    }

    public boolean hasTitleBar() {
        return true;
    }

    /**
     * Stores the flag that isStatusBarEnabled() reads and applies it right away through
     * statusBarManager.
     */
    protected void setStatusBarEnabled(boolean statusBarEnabled) {
        this.statusBarEnabled = statusBarEnabled;
        if (statusBarEnabled) {
            statusBarManager.apply(this, getStatusBarColor());
        } else {
            statusBarManager.setEnabled(false);
        }
    }

    protected abstract int getContentLayoutResId();

    protected int getLayoutResId() {
        return R.layout.sp_base_activity_layout;
    }

    protected int getContentLayoutRes() {
        if (isLightStatusBar()) {
            return getWhiteColor();
        } else {
            return R.color.sp_primary_dark_blue;
        }
    }

    public StatusBarManager getStatusBarManager() {
        // Created on the first call and the same instance is returned afterwards, so a toolbar id
        // that only resolves later is not picked up.
        if (statusBarManager == null) {
            int toolbarId = getToolbarId();
            if (toolbarId > 0) {
                View toolbar = findViewById(getToolbarId());
                if (toolbar == null) {
                    // A positive id that does not match a view in the current layout is treated as
                    // no toolbar.
                    toolbarId = 0;
                }
            }
            if (toolbarId > 0) {
                statusBarManager = new StatusBarManager(this, toolbarId);
            } else {
                statusBarManager = new StatusBarManager(this);
            }
        }
        return statusBarManager;
    }

    public void setTitleBarShadowVisible(boolean shadowVisible) {
        if (titleBar != null) {
            titleBar.setCloseVisible(shadowVisible);
        }
    }

    public void setTitleBarTitleRes(int titleRes) {
        if (titleBar != null) {
            titleBar.setBackIcon(titleRes);
        }
    }

    public void setTitleBarRightText(String rightText) {
        if (titleBar != null) {
            titleBar.setRightText(rightText);
        }
    }

    public void setStatusBarColor(final int statusBarColor) {
        // Posted to the UI thread, so it may be called from any thread. The check runs when the
        // runnable executes, so the color is dropped if the manager has not been created yet or
        // the status bar is disabled by then.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isStatusBarEnabled() && statusBarManager != null) {
                    statusBarManager.setColor(statusBarColor);
                }
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // An extra already on the intent wins: managerId is only added when the intent lacks
        // "keyManager" and managerId is nonzero. For example, with managerId 7 a bare intent
        // leaves with keyManager=7, so the launched activity inherits the id unless the caller
        // chose another.
        if (intent != null && !intent.hasExtra("keyManager") && managerId != 0) {
            Logger.info("SPBaseActivity", "override the managerId " + managerId);
            intent.putExtra("keyManager", managerId);
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    public void setTitleBarBackListener(View.OnClickListener onClickListener) {
        if (titleBar != null) {
            titleBar.setCloseClickListener(onClickListener);
        }
    }

    /**
     * Uses the same UI-thread posting and checks as setStatusBarColor, applying a drawable instead
     * of a color.
     */
    public void setStatusBarDrawable(final Drawable statusBarDrawable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isStatusBarEnabled() && statusBarManager != null) {
                    statusBarManager.setDrawable(statusBarDrawable);
                }
            }
        });
    }
}
