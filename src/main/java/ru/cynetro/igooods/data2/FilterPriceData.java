/*
 * Price filter row data: a full available range and a currently chosen range, under one id.
 * FilterPriceItem wraps it for the PRICE row, whose slider holder reports changes through
 * FilterPriceChangeCallback.
 */
package ru.cynetro.igooods.data2;

public final class FilterPriceData {

    /**
     * Row id; FilterPriceItem passes it to the base item as the row id.
     */
    private final long id;

    // whole available price range
    private final int priceFrom;
    private final int priceTo;
    // currently selected price range
    private final int currentPriceFrom;
    private final int currentPriceTo;

    /**
     * Stores all five ints as given; no ordering between the bounds is checked here.
     */
    public FilterPriceData(long id, int priceFrom, int priceTo, int currentPriceFrom, int currentPriceTo) {
        this.id = id;
        this.priceFrom = priceFrom;
        this.priceTo = priceTo;
        this.currentPriceFrom = currentPriceFrom;
        this.currentPriceTo = currentPriceTo;
    }

    public final int getCurrentPriceFrom() {
        return currentPriceFrom;
    }

    public final int getCurrentPriceTo() {
        return currentPriceTo;
    }

    public final long getId() {
        return id;
    }

    public final int getPriceFrom() {
        return priceFrom;
    }

    public final int getPriceTo() {
        return priceTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterPriceData)) {
            return false;
        }
        final FilterPriceData priceFilter = (FilterPriceData) o;
        if (id != priceFilter.id) {
            return false;
        }
        if (priceFrom != priceFilter.priceFrom) {
            return false;
        }
        if (priceTo != priceFilter.priceTo) {
            return false;
        }
        // The chosen bounds take part in equality, so two values that differ only in the selected
        // range are unequal.
        if (currentPriceFrom !=  priceFilter.currentPriceFrom) {
            return false;
        }
        if (currentPriceTo !=  priceFilter.currentPriceTo) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself; for id 1 and four zero prices the steps give 1,
        // 31, 961, 29791 and 923521.
        int result = Long.hashCode(id);
        result = result * 31 + Integer.hashCode(priceFrom);
        result = result * 31 + Integer.hashCode(priceTo);
        result = result * 31 + Integer.hashCode(currentPriceFrom);
        result = result * 31 + Integer.hashCode(currentPriceTo);
        return result;
    }

    @Override
    public String toString() {
        return "FilterPriceData(id=" + id + ", priceFrom=" + priceFrom + ", priceTo=" + priceTo +
                ", currentPriceFrom=" + currentPriceFrom + ", currentPriceTo=" + currentPriceTo +")";
    }

}
