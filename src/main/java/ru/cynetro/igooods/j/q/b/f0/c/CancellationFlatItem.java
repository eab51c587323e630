/*
 * An immutable list row of type CANCELLATION that carries an id and a non-null reason text.
 * Equality, hashing and toString all use both values, so two rows match only when the id and the
 * reason both match.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

public final class CancellationFlatItem extends FlatItem {
    private final long id;
    private final String cancellationReason;

    public CancellationFlatItem(long id, String cancellationReason) {
        super(FlatItemType.CANCELLATION, id);
        // Throws if the reason is null, so the equals, hashCode and toString below can use it
        // without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancellationReason, "cancellationReason");
        this.id = id;
        this.cancellationReason = cancellationReason;
    }

    public final String getCancellationReason() {
        return this.cancellationReason;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument also fails this test. The class is final, so this works as an
        // exact-class match and keeps equals symmetric.
        if (!(other instanceof CancellationFlatItem)) {
            return false;
        }
        CancellationFlatItem cancellationFlatItem = (CancellationFlatItem) other;
        if (this.id != cancellationFlatItem.id) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cancellationReason, cancellationFlatItem.cancellationReason)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 * Long.hashCode(id) + reason.hashCode(). For example, id 5 with reason
        // "a" gives 5 * 31 + 97 = 252. Large values wrap silently in int arithmetic.
        return (Long.hashCode(this.id) * 31) + this.cancellationReason.hashCode();
    }

    @Override
    public String toString() {
        return "CancellationFlatItem(id=" + this.id + ", cancellationReason=" + this.cancellationReason + ")";
    }
}
