/*
 * Defers inflating a layout into a ViewStub until its content is first shown, then only toggles
 * visibility. Subclasses hook into inflation and into each visibility change, and an optional
 * initializer prepares the inflated view.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

public class LazyStubView {
    protected ViewInitializer callback;
    protected View contentView;
    private int layoutRes;
    private View parentView;
    private int stubId;

    public interface ViewInitializer {
        void initView(View view);
    }

    public LazyStubView(View parentView, int stubId, int layoutRes, ViewInitializer callback) {
        this.parentView = parentView;
        this.stubId = stubId;
        this.layoutRes = layoutRes;
        this.callback = callback;
    }

    protected void onViewInflated(View view) {
        if (this.callback != null) {
            this.callback.initView(view);
        }
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    /**
     * Hiding before the first show does nothing because there is no content yet. Inflation runs
     * once, and onViewInflated always runs before the first onVisibilityChanged.
     */
    public void setContentVisible(boolean visible) {
        // The stub is inflated lazily the first time the content is shown
        if (visible && this.contentView == null && this.parentView != null && this.stubId > 0) {
            ViewStub viewStub = (ViewStub) this.parentView.findViewById(this.stubId);
            // With no layout or no stub found, contentView stays null and the next show tries
            // again.
            if (this.layoutRes > 0 && viewStub != null) {
                viewStub.setLayoutResource(this.layoutRes);
                this.contentView = viewStub.inflate();
                onViewInflated(this.contentView);
            }
        }
        if (this.contentView != null) {
            this.contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
            onVisibilityChanged(visible);
        }
    }
}
