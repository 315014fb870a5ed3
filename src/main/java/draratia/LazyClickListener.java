package draratia;

import android.view.View;

/**
 * 防抖点击：onClick 在间隔内的重复点击被丢弃，其余交给 onLazyClick
 *
 * Written in Java so implementers may declare onLazyClick's view as View or View?.
 */
public interface LazyClickListener extends View.OnClickListener {

    @Override
    default void onClick(View v) {
        if (ClickDebounceKt.isClickAllowed(v)) {
            onLazyClick(v);
        }
    }

    void onLazyClick(View v);
}
