/*
 * Base class for diffable list items. It stores a value and, once in the constructor, builds its
 * StableId from the given id and that same value.
 */
package ru.cynetro.igooods.common.diff;

public abstract class ViewItem<T> {
    private final T value;
    private final StableId<T> stableId;

    public ViewItem(T value, long id) {
        super();
        this.value = value;
        this.stableId = new StableId<>(id, this.value);
    }

    public final StableId<T> getStableId() {
        return this.stableId;
    }

    public final T getValue() {
        return this.value;
    }
}
