/*
 * A data-free list row of type DIVIDE whose identity is only its id. Two dividers with the same id
 * are equal.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

public final class DivideFlatItem extends FlatItem {
    private final long id;

    public DivideFlatItem(long id) {
        super(FlatItemType.DIVIDE, id);
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DivideFlatItem)) {
            return false;
        }
        if (this.id != ((DivideFlatItem) other).id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones. As a result, ids 0 and -1 both
        // hash to 0, while id 1 and id 4294967296 both hash to 1.
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "DivideFlatItem(id=" + this.id + ")";
    }
}
