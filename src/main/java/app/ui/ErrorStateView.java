/*
 * Error page built on lazy stub inflation. The first time it is shown it binds the icon, message
 * and retry button, and each later show refreshes them from the callback. The retry button sends
 * clicks to the callback's onReload or onRetry, depending on the retrying flag.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ift.R;

import com.quamedex.libbase.context.DFContextHolder;

public class ErrorStateView extends LazyStubView {
    private ImageView errorIcon;
    private TextView errorMessage;
    private View retryButton;
    private ImageView retryIcon;
    private TextView retryText;
    /**
     * Reset to false on every show; while it is false, retry clicks go to onRetry.
     */
    private boolean retrying;

    public interface ErrorCallback extends ViewInitializer {
        int getErrorIcon();

        void onRetry();

        void onReload();

        String getErrorText();

        void onInitRetryContainer(View view);
    }

    public ErrorStateView(View parentView, int resId, int layoutRes, ErrorCallback callback) {
        super(parentView, resId, layoutRes, callback);
    }

    /**
     * A positive resource from the callback wins. Zero, a negative value or no callback gives the
     * shared request-failed drawable.
     */
    private int getErrorIconRes() {
        if (this.callback != null) {
            ErrorCallback errorCallback = (ErrorCallback) this.callback;
            if (errorCallback.getErrorIcon() > 0) {
                return errorCallback.getErrorIcon();
            }
        }
        return R.drawable.sp_request_failed_common;
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        this.errorIcon = (ImageView) view.findViewById(R.id.error_icon);
        this.errorMessage = (TextView) view.findViewById(R.id.error_msg);
        // The constructor takes only an ErrorCallback, so the casts of callback here and below
        // hold. The retry view is handed to onInitRetryContainer before its click listener is
        // attached.
        this.retryButton = view.findViewById(R.id.retry_btn);
        ((ErrorCallback) this.callback).onInitRetryContainer(this.retryButton);
        this.retryIcon = (ImageView) view.findViewById(R.id.retry_icon);
        this.retryText = (TextView) view.findViewById(R.id.retry_text);
        if (this.retryButton != null) {
            this.retryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ErrorStateView.this.retrying) {
                        ((ErrorCallback) ErrorStateView.this.callback).onReload();
                    } else {
                        ((ErrorCallback) ErrorStateView.this.callback).onRetry();
                    }
                }
            });
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only a show refreshes the content; hiding leaves the last text and icon in place. The
        // retry label is read from the application's resources each time.
        if (visible) {
            this.retrying = false;
            this.errorMessage.setText(((ErrorCallback) this.callback).getErrorText());
            this.retryText.setText(DFContextHolder.getCurrentApplication().getString(R.string.sp_common_load_error_reload));
            if (this.retryIcon != null) {
                this.retryIcon.setVisibility(View.VISIBLE);
            }
            if (this.errorIcon != null) {
                this.errorIcon.setImageResource(getErrorIconRes());
            }
        }
    }
}
