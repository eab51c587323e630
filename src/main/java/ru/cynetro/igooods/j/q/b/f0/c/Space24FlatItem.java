/*
 * A data-free list row of type SPACE_24 whose identity is only its id. Equality and the hash
 * depend on the id alone.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

public final class Space24FlatItem extends FlatItem {
    private final long id;

    public Space24FlatItem(long id) {
        super(FlatItemType.SPACE_24, id);
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Space24FlatItem)) {
            return false;
        }
        if (this.id != ((Space24FlatItem) other).id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the two 32-bit halves, so id 7 hashes to 7, and id -1 hashes to 0.
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "Space24FlatItem(id=" + this.id + ")";
    }
}
