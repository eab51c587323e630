/*
 * A data-free list row of type SPACE_18 whose identity is only its id. Two rows are equal whenever
 * their ids are equal.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

public final class Space18FlatItem extends FlatItem {
    private final long id;

    public Space18FlatItem(long id) {
        super(FlatItemType.SPACE_18, id);
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Space18FlatItem)) {
            return false;
        }
        if (this.id != ((Space18FlatItem) other).id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is just Long.hashCode(id). Ids 0 and -1 both hash to 0 because the high and low
        // halves of the long are XORed.
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "Space18FlatItem(id=" + this.id + ")";
    }
}
