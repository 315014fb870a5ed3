// Stand-in for com.github.wrdlbrnft:sorted-list-adapter 0.3.x, which no registry here serves.
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * A RecyclerView adapter over a SortedList: the rows stay in comparator order, and changing the
 * data through {@link #edit()} animates only the rows that were added, removed, moved or changed.
 */
public abstract class SortedListAdapter<T extends SortedListAdapter.ViewModel>
        extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    /** A row's data. The adapter asks it whether two values are the same row, and whether it changed. */
    public interface ViewModel {
        /** Whether {@code model} stands for the same row (e.g. same id). */
        <M> boolean isSameModelAs(M model);

        /** Whether {@code model} would be shown exactly like this one. */
        <M> boolean isContentTheSameAs(M model);
    }

    /** A batch of changes, applied together by {@link #commit()}. */
    public interface Editor<T extends ViewModel> {
        /** Makes the rows exactly the given models. */
        Editor<T> replaceAll(@NonNull Collection<T> models);

        void commit();
    }

    private final LayoutInflater inflater;
    private final SortedList<T> sortedList;

    public SortedListAdapter(@NonNull Context context, @NonNull Class<T> itemClass,
                             @NonNull Comparator<? super T> comparator) {
        inflater = LayoutInflater.from(context);
        sortedList = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.isContentTheSameAs(newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return item1.isSameModelAs(item2);
            }
        });
    }

    /** Creates the holder for a row of {@code viewType}. */
    @NonNull
    protected abstract ViewHolder<? extends T> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                 @NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(inflater, parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).bind(sortedList.get(position));
    }

    @Override
    public int getItemCount() {
        return sortedList.size();
    }

    public Editor<T> edit() {
        return new ListEditor();
    }

    private final class ListEditor implements Editor<T> {
        private final List<Runnable> actions = new ArrayList<>();

        @Override
        public Editor<T> replaceAll(@NonNull Collection<T> models) {
            List<T> copy = new ArrayList<>(models);
            actions.add(() -> sortedList.replaceAll(copy));
            return this;
        }

        @Override
        public void commit() {
            sortedList.beginBatchedUpdates();
            try {
                for (Runnable action : actions) {
                    action.run();
                }
            } finally {
                sortedList.endBatchedUpdates();
            }
            actions.clear();
        }
    }

    /** Holds one row; {@link #performBind} fills the row's views from its model. */
    public abstract static class ViewHolder<T extends ViewModel> extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        final void bind(@NonNull T item) {
            performBind(item);
        }

        protected abstract void performBind(@NonNull T item);
    }

    /**
     * Builds a comparator over models of several classes: models are ordered first by the order in
     * which their classes were registered, then by that class's own comparator. Models of
     * unregistered classes come last, in no particular order among themselves.
     */
    public static class ComparatorBuilder<T extends ViewModel> {
        private final List<Class<?>> classes = new ArrayList<>();
        private final List<Comparator<?>> comparators = new ArrayList<>();

        public <M extends T> ComparatorBuilder<T> setOrderForModel(@NonNull Class<M> modelClass,
                                                                   @NonNull Comparator<M> comparator) {
            classes.add(modelClass);
            comparators.add(comparator);
            return this;
        }

        public Comparator<T> build() {
            List<Class<?>> order = new ArrayList<>(classes);
            List<Comparator<?>> byClass = new ArrayList<>(comparators);
            return (a, b) -> {
                int rankA = rank(order, a);
                int rankB = rank(order, b);
                if (rankA != rankB) {
                    return Integer.compare(rankA, rankB);
                }
                if (rankA == order.size()) {
                    return 0;
                }
                @SuppressWarnings("unchecked")
                Comparator<Object> comparator = (Comparator<Object>) byClass.get(rankA);
                return comparator.compare(a, b);
            };
        }

        private static int rank(List<Class<?>> order, Object model) {
            for (int n = 0; n < order.size(); n++) {
                if (order.get(n).isInstance(model)) {
                    return n;
                }
            }
            return order.size();
        }
    }
}
