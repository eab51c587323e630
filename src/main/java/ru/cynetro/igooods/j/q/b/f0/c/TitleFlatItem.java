/*
 * A list row of type TITLE that holds an id and a non-null title string. Two rows match only when
 * the id and the title text are both equal.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

public final class TitleFlatItem extends FlatItem {
    private final long id;
    private final String title;

    public TitleFlatItem(long id, String title) {
        super(FlatItemType.TITLE, id);
        // Throws if title is null, so title.hashCode() below is always callable.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TitleFlatItem)) {
            return false;
        }
        TitleFlatItem titleFlatItem = (TitleFlatItem) other;
        if (this.id != titleFlatItem.id) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, titleFlatItem.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, id 2 with title "a" gives 2 * 31 + 97 = 159.
        return (Long.hashCode(this.id) * 31) + this.title.hashCode();
    }

    @Override
    public String toString() {
        return "TitleFlatItem(id=" + this.id + ", title=" + this.title + ")";
    }
}
