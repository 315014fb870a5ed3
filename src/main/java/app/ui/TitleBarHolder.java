/*
 * Builds or adopts a title bar view and exposes setters for its title, its left and right slots
 * and an optional close view. Each side holds either an icon button or a text view, and the icon
 * and text setters swap which one is visible. The click listener setters attach to whichever is
 * visible at that moment, so they must run after the content setters. The close view lives in a
 * ViewStub inflated on first use.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.ift.R;

public class TitleBarHolder {
    private Button backButton;
    private View closeView;
    private Context context;
    private Button rightButton;
    private FrameLayout rightButtonContainer;
    private TextView rightText;
    private TextView leftText;
    private View rootView;
    private TextView titleText;
    private View titleBar;

    /**
     * A non-null existingRootView is used as it is and added nowhere; otherwise the layout is
     * inflated and inserted into rootContentView.
     */
    public TitleBarHolder(ViewGroup rootContentView, Context context, int layoutRes, View existingRootView) {
        this.context = context;
        if (existingRootView != null) {
            this.rootView = existingRootView;
        } else {
            this.rootView = LayoutInflater.from(context).inflate(layoutRes, null);
            // The height comes from the common title height dimension.
            FrameLayout.LayoutParams rootViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.sp_common_title_height));
            rootViewLayoutParams.gravity = Gravity.TOP;
            // Index 0 makes the bar the first child, so views added later draw over it; gravity
            // TOP pins it to the top edge.
            rootContentView.addView(this.rootView, 0, rootViewLayoutParams);
        }
        findViews();
    }

    /**
     * Any id missing from the layout leaves its field null, and most setters check for that before
     * use.
     */
    private void findViews() {
        this.titleBar = this.rootView.findViewById(R.id.common_titlebar);
        this.titleText = (TextView) this.rootView.findViewById(R.id.title_text);
        this.backButton = (Button) this.rootView.findViewById(R.id.return_view);
        this.rightButton = (Button) this.rootView.findViewById(R.id.right_button);
        this.rightButtonContainer = (FrameLayout) this.rootView.findViewById(R.id.right_button_view);
        this.leftText = (TextView) this.rootView.findViewById(R.id.left_textview);
        this.rightText = (TextView) this.rootView.findViewById(R.id.right_textview);
    }

    /**
     * If neither the back button nor the left text is visible, the listener is dropped. If
     * setLeftText runs afterwards, the listener stays on the now hidden button.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        if (this.backButton != null && this.backButton.getVisibility() == View.VISIBLE) {
            this.backButton.setOnClickListener(listener);
        } else if (this.leftText != null && this.leftText.getVisibility() == View.VISIBLE) {
            this.leftText.setOnClickListener(listener);
        }
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        if (listener != null) {
            getCloseView().setOnClickListener(listener);
        }
    }

    /**
     * A zero or negative resource leaves the bar unchanged.
     */
    public void setBackIcon(int backIconRes) {
        if (this.backButton != null && backIconRes > 0) {
            this.leftText.setVisibility(View.GONE);
            this.backButton.setVisibility(View.VISIBLE);
            this.backButton.setBackgroundResource(backIconRes);
        }
    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (this.rightButton != null && this.rightButton.getVisibility() == View.VISIBLE) {
            this.rightButton.setOnClickListener(listener);
        } else if (this.rightText != null && this.rightText.getVisibility() == View.VISIBLE) {
            this.rightText.setOnClickListener(listener);
        }
    }

    /**
     * Empty text leaves the bar unchanged; otherwise the back button is hidden in favour of the
     * text.
     */
    public void setLeftText(String text) {
        if (this.leftText != null && !TextUtils.isEmpty(text)) {
            this.backButton.setVisibility(View.GONE);
            this.leftText.setVisibility(View.VISIBLE);
            this.leftText.setText(text);
        }
    }

    /**
     * Passing true inflates the close view on demand.
     */
    public void setCloseVisible(boolean visible) {
        // Avoid inflating the close view just to hide it
        if (this.closeView != null || visible) {
            getCloseView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightIcon(int rightIconRes) {
        if (this.rightButton != null && rightIconRes > 0) {
            this.rightText.setVisibility(View.GONE);
            this.rightButton.setVisibility(View.VISIBLE);
            this.rightButton.setBackgroundResource(rightIconRes);
        }
    }

    public void setRightText(String text) {
        if (this.rightText != null && !TextUtils.isEmpty(text)) {
            this.rightText.setVisibility(View.VISIBLE);
            this.rightButton.setVisibility(View.GONE);
            this.rightText.setText(text);
        }
    }

    public void setVisible(boolean visible) {
        if (this.rootView != null) {
            this.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An empty title is ignored, so the previous title stays.
     */
    public void setTitle(String title) {
        if (this.titleText != null && !TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
    }

    /**
     * Cached after the first inflate, since an inflated ViewStub leaves the hierarchy and a second
     * lookup of its id would not find it.
     */
    protected View getCloseView() {
        if (this.closeView == null) {
            this.closeView = ((ViewStub) this.rootView.findViewById(R.id.close_view_stub)).inflate();
        }
        return this.closeView;
    }

    /**
     * Replaces anything already in the container, stretches the container to fill its parent and
     * shows it. setRightClickListener does not reach this view.
     */
    public void setRightView(View rightButtonView) {
        if (this.rightButtonContainer != null && rightButtonView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.rightButtonContainer.removeAllViews();
            this.rightButtonContainer.setLayoutParams(params);
            this.rightButtonContainer.addView(rightButtonView);
            this.rightButtonContainer.setVisibility(View.VISIBLE);
        }
    }
}
