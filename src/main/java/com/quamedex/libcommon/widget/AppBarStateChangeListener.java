package com.quamedex.libcommon.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout 折叠状态监听：每次偏移回调折叠进度（0 展开 ~ 1 完全折叠），
 * 状态在展开 / 折叠 / 中间之间切换时回调一次 onStateChanged。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        int offset = Math.abs(verticalOffset);
        onProgressChanged(range == 0 ? 0f : Math.min(1f, offset / (float) range));

        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (offset >= range) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onProgressChanged(float percentage);

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
