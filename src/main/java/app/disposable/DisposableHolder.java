package app.disposable;

import io.reactivex.disposables.Disposable;

/**
 * Keeps disposables: add, remove and remove-then-dispose, each answering whether it changed the
 * holder (DisposableGroup is one).
 */
public interface DisposableHolder {
    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean removeAndDispose(Disposable d);
}
