/*
 * Tracks a set of Disposables so they can be disposed together, and refuses new ones once the
 * group itself is disposed. Each mutator first reads the volatile disposed flag without locking as
 * a fast path, then checks it again inside synchronized(this), because dispose may have run in
 * between. dispose detaches the list under the lock and disposes its entries only after releasing
 * it, so no entry's dispose code runs while the group's monitor is held.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableGroup implements Disposable, DisposableHolder {

    /**
     * Created lazily by the first add and set back to null by dispose, so null means either
     * nothing was added yet or the group is disposed.
     */
    List disposables;
    volatile boolean disposed;

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List set = disposables;
            if (set == null || !set.remove(d)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean removeAndDispose(Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List ds = disposables;
                    if (ds == null) {
                        ds = new LinkedList();
                        disposables = ds;
                    }
                    ds.add(d);
                    return true;
                }
            }
        }
        // Reached only when the group is already disposed: the item is disposed at once instead of
        // being kept, and false tells the caller it was not added.
        d.dispose();
        return false;
    }

    void disposeAll(List set) {
        if (set == null) {
            return;
        }

        List errors = null;
        for (Object o : set) {
            Disposable d = (Disposable) o;
            try {
                d.dispose();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(ex);
            }
        }
        // Every entry has been disposed before anything is thrown; a single error is rethrown
        // through wrapOrThrow, while two or more are bundled into one CompositeException.
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
