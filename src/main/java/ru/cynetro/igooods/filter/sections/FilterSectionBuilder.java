/*
 * Produces alphabet section headings for a list of filter categories. The constructor collects
 * heading labels from the categories of the group whose id is 0: an uppercase Latin or Cyrillic
 * first letter, or "123" for anything else. resetPending copies those labels into the pending set.
 * takeSectionItem is then called for each category in list order and returns a heading the first
 * time a label is reached, and null afterwards. resetPending must run before the first pass, since
 * the pending set starts empty.
 */
package ru.cynetro.igooods.filter.sections;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.filter.FilterCategory;
import ru.cynetro.igooods.filter.FilterGroup;
import ru.cynetro.igooods.data2.FilterCharData;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FilterSectionBuilder {
    private final ClosedRange<String> cyrillicRange;
    private final String digitsLabel;
    private final ClosedRange<String> firstLetterRange;
    /**
     * Labels not yet emitted since the last resetPending; each one is removed as its heading is
     * returned.
     */
    private final Set<String> pendingSections;
    /**
     * All labels found in the root group, in insertion order. It stays empty when there are no
     * groups or no group with id 0, and then takeSectionItem returns only null.
     */
    private final Set<String> selectedSections;

    public FilterSectionBuilder(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.selectedSections = new LinkedHashSet<String>();
        this.pendingSections = new LinkedHashSet<String>();
        this.firstLetterRange = RangesKt.rangeTo("A", "Z");
        this.cyrillicRange = RangesKt.rangeTo("А", "Я");
        this.digitsLabel = "123";
        Iterable<FilterGroup> iterable = filter.getFilterGroups();
        if (iterable == null) {
            return;
        }
        // Sections are taken from the group with id 0
        FilterGroup rootGroup = null;
        Iterator<FilterGroup> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            FilterGroup filterGroup = iterator.next();
            if (filterGroup.getId() == 0L) {
                rootGroup = filterGroup;
                break;
            }
        }
        if (rootGroup == null) {
            return;
        }
        for (FilterCategory filterCategory : rootGroup.getFilterCategories()) {
            if (!(filterCategory.getName().length() > 0)) continue;
            String letter = this.firstLetterOf(filterCategory.getName());
            if (this.firstLetterRange.contains(letter)) {
                this.selectedSections.add(letter);
            } else if (this.cyrillicRange.contains(letter)) {
                this.selectedSections.add(letter);
            } else {
                this.selectedSections.add(this.digitsLabel);
            }
        }
    }

    private final String firstLetterOf(String name) {
        return String.valueOf(Character.toUpperCase(kotlin.text.StringsKt.first(name)));
    }

    public final FilterCharData takeSectionItem(FilterCategory filterCategory) {
        Intrinsics.checkNotNullParameter(filterCategory, "filterCategory");
        if (!(filterCategory.getName().length() > 0)) {
            return null;
        }
        String letter = this.firstLetterOf(filterCategory.getName());
        if (!this.firstLetterRange.contains(letter) && !this.cyrillicRange.contains(letter)) {
            letter = this.digitsLabel;
        }
        if (this.pendingSections.contains(letter)) {
            // The id is the pending count before removal. With pending {A, B, 123}, "Apple" yields
            // (3, "A"), then "Avocado" yields null and "Banana" yields (2, "B").
            FilterCharData sectionItem = new FilterCharData(this.pendingSections.size(), letter);
            this.pendingSections.remove(letter);
            return sectionItem;
        }
        return null;
    }

    public final void resetPending() {
        this.pendingSections.addAll(CollectionsKt.toMutableSet(this.selectedSections));
    }
}
