/*
 * Puts a loading overlay inflated from a given layout into a parent view group. It shows, hides or
 * retitles the overlay by toggling its visibility and setting the text of its loading_tip view.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.ift.R;

public class DefaultLoadingView implements LoadingView {
    private View loadingView;
    private TextView tipText;

    public DefaultLoadingView(ViewGroup parentView, int layResId) {
        if (this.loadingView == null) {
            // The layout is inflated without a parent and then appended last, so the overlay sits
            // above earlier children. The null check always passes in a new object.
            this.loadingView = LayoutInflater.from(parentView.getContext()).inflate(layResId, null);
            parentView.addView(this.loadingView);
        }
        this.tipText = (TextView) this.loadingView.findViewById(R.id.loading_tip);
        // Returning true consumes every touch, so views beneath the overlay get no input.
        this.loadingView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void show() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTip(String tip) {
        if (this.tipText != null) {
            this.tipText.setText(tip);
        }
    }
}
