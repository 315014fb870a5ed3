// Stand-in for com.github.getActivity:ToastUtils (before its rename to Toaster), which no registry here serves.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Shows app-wide toasts from any thread: one at a time (a new one replaces the one on screen),
 * optionally in a custom layout and at a set position.
 */
public final class ToastUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Nullable
    private static Application application;
    @LayoutRes
    private static int layoutId;
    private static boolean hasGravity;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    @Nullable
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * The layout of every toast. The text goes into its TextView: the root itself when it is one,
     * else the view with id android:id/message, else the first TextView found in it.
     */
    public static void setView(@LayoutRes int id) {
        layoutId = id;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
        hasGravity = true;
    }

    public static void show(@StringRes int id) {
        show(requireApplication().getResources().getText(id));
    }

    /** Shows text; null or empty text shows nothing. */
    public static void show(@Nullable CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN_HANDLER.post(() -> showNow(text));
        }
    }

    private static void showNow(CharSequence text) {
        Application app = requireApplication();
        if (current != null) {
            current.cancel();
        }
        Toast toast;
        View layout = layoutId == 0 ? null : LayoutInflater.from(app).inflate(layoutId, null);
        TextView messageView = layout == null ? null : findMessageView(layout);
        if (messageView != null) {
            toast = new Toast(app);
            toast.setDuration(Toast.LENGTH_SHORT);
            messageView.setText(text);
            toast.setView(layout);
        } else {
            toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        }
        if (hasGravity) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        current = toast;
        toast.show();
    }

    /** The TextView of the toast layout {@code root}, or null when it has none. */
    @Nullable
    private static TextView findMessageView(View root) {
        if (root instanceof TextView) {
            return (TextView) root;
        }
        View message = root.findViewById(android.R.id.message);
        if (message instanceof TextView) {
            return (TextView) message;
        }
        return findTextView(root);
    }

    @Nullable
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Application requireApplication() {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        return application;
    }
}
