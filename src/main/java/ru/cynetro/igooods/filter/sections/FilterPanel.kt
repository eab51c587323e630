/*
 * Holds the editing state of a product filter screen. It loads the stored selection for a shop,
 * category and screen type, then tracks the user's checked categories and price range. The
 * checkbox and price callbacks change the shared filters set and the two price fields. The list
 * builder, button state and apply methods read that state back as list items or as an
 * AppliedFilter. Group id 0 gets special handling: its categories are sorted by name and may be
 * interleaved with section items from FilterSectionBuilder.
 */
package ru.cynetro.igooods.filter.sections

import ru.cynetro.igooods.R
import ru.cynetro.igooods.callback.FilterCheckboxClickedCallback
import ru.cynetro.igooods.callback.FilterPriceChangeCallback
import ru.cynetro.igooods.catalog.sort.AppliedFilter
import ru.cynetro.igooods.data2.FilterCheckboxData
import ru.cynetro.igooods.data2.FilterPriceData
import ru.cynetro.igooods.data2.FilterTitleData
import ru.cynetro.igooods.domain.repository.filter.FilterRepository
import ru.cynetro.igooods.filter.Filter
import ru.cynetro.igooods.filter.FilterCategory
import ru.cynetro.igooods.filter.FilterGroup
import ru.cynetro.igooods.filter3.FilterKey
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.item.FilterCharItem
import ru.cynetro.igooods.item.FilterCheckboxItem
import ru.cynetro.igooods.item.FilterItem
import ru.cynetro.igooods.item.FilterPriceItem
import ru.cynetro.igooods.item.FilterTitleItem
import ru.cynetro.igooods.model.delivery.ShopIdWrapper
import ru.cynetro.igooods.productlist.ProductsScreenType
import java.util.Locale

class FilterPanel(
    filterRepository: FilterRepository,
    shopId: ShopIdWrapper,
    categoryId: Long,
    screenType: ProductsScreenType,
    filter: Filter,
    private val resources: ResourceProvider,
) : FilterCheckboxClickedCallback, FilterPriceChangeCallback {

    /**
     * Checked categories, keyed by category id and group id. The set ignores repeated checks, and
     * a LinkedHashSet keeps insertion order.
     */
    private val filters: LinkedHashSet<FilterKey> = LinkedHashSet()
    /**
     * Null when nothing is stored for this shop, category and screen type.
     */
    private val selection: AppliedFilter? = filterRepository.getAppliedFilter(
        shopId.id,
        categoryId,
        screenType
    )
    /**
     * Property initializers run in declaration order, so this sorted copy exists before
     * filterTracker is built from it.
     */
    private val appliedFilter: Filter = sortFilterGroups(filter)

    private val filterTracker: FilterSectionBuilder = FilterSectionBuilder(appliedFilter)
    /**
     * Starts from the stored price when there is one, otherwise from the full range bound; the
     * same applies to the maximum below.
     */
    private var filterMinPrice: Int = selection?.priceFromInt ?: appliedFilter.price.fromInt
    private var filterMaxPrice: Int = selection?.priceToInt ?: appliedFilter.price.toInt

    /**
     * Carries the button's look in the FilterCategoryItem slots: the id is a drawable, the name is
     * the label and the count is a color.
     */
    private inner class ButtonState(isEnable: Boolean) : FilterCategoryItem {
        private val text =
            resources.getString(if (isEnable) R.string.filter_apply else R.string.filter_close)
        private val textColor =
            resources.getColor(if (isEnable) R.color.white else R.color.black)
        private val bgColor =
            if (isEnable) R.drawable.bg_positive_button_dialog else R.drawable.bg_neutral_button_dialog

        override fun getId() = bgColor
        override fun getName() = text
        override fun getCount() = textColor
    }

    /**
     * Runs after the initializers above, so selection is loaded. It seeds filters with every
     * stored category, letting stored choices show as checked.
     */
    init {
        selection?.let {
            it.filters?.forEach { filterGroup ->
                filterGroup.filterCategories.forEach { category ->
                    filters.add(FilterKey(category.id, filterGroup.id))
                }
            }
        }
    }

    /**
     * The button is enabled only when something is set (a stored selection, a check or a moved
     * price) and the current state differs from the stored one. For example, with no stored
     * selection, nothing checked and prices at the bounds, it returns false.
     */
    fun isAppliedButtonEnable(): Boolean {
        return (selection != null || filters.isNotEmpty()
                || filterMinPrice != appliedFilter.price.fromInt
                || filterMaxPrice != appliedFilter.price.toInt)
                &&
                (selection != generateFilterSelected())
    }

    // The group with id 0 gets its categories sorted by name
    private fun sortFilterGroups(filter: Filter): Filter {
        // Returns the filter unchanged when no group has id 0, so nothing is copied.
        return if (filter.filterGroups?.any { it.id == 0L } == true) {
            val mutableList = filter.filterGroups.map {
                if (it.id == 0L) {
                    val sortedList = it.filterCategories.sortedWith(FilterNameComparator())
                    // return@map leaves only the lambda, replacing group 0 with a copy whose
                    // categories are sorted.
                    return@map it.copy(filterCategories = sortedList)
                }
                it
            }
            return filter.copy(filterGroups = mutableList)
        } else {
            return filter
        }
    }

    /**
     * Groups the checked keys by group id, giving groups and categories empty names. A price equal
     * to its bound becomes null, so with bounds 0..5000 and a choice of 100..5000 the result is
     * from 100.0 and to null. Group order follows HashMap iteration, not click order.
     */
    private fun generateFilterSelected(): AppliedFilter {
        val filterGroupMap = HashMap<Long, MutableList<FilterCategory>>()
        filters.forEach { filterKey ->
            val key = filterGroupMap[filterKey.filterGroupsId]
            if (key == null) {
                filterGroupMap[filterKey.filterGroupsId] =
                    mutableListOf(FilterCategory(filterKey.filterCategoriesId, ""))
            } else {
                key.add(FilterCategory(filterKey.filterCategoriesId, ""))
            }
        }
        val group = ArrayList<FilterGroup>()
        filterGroupMap.forEach { key, value -> group.add(FilterGroup(key, "", value)) }
        return AppliedFilter(
            appliedFilter.id,
            if (filterMinPrice != appliedFilter.price.fromInt) filterMinPrice.toDouble() else null,
            if (filterMaxPrice != appliedFilter.price.toInt) filterMaxPrice.toDouble() else null,
            group
        )
    }

    /**
     * Builds the list as one price item first, then a title and its checkboxes for each non-empty
     * group. Each title's id is the group's index.
     */
    private fun generateFilterGroup(): MutableList<FilterItem> {
        val list = ArrayList<FilterItem>()

        val filterPriceItem = FilterPriceData(
            0,
            appliedFilter.price.fromInt,
            appliedFilter.price.toInt,
            filterMinPrice,
            filterMaxPrice
        )
        list.add(FilterPriceItem(filterPriceItem))

        appliedFilter.filterGroups?.forEachIndexed { index, filterGroup ->
            if (filterGroup.filterCategories.isNotEmpty()) {
                val title = FilterTitleData(
                    index.toLong(),
                    filterGroup.name
                )
                list.add(FilterTitleItem(title))
                if (filterGroup.id == 0L) {
                    // Called before group 0's categories are walked, on every call, so repeated
                    // list builds begin from the same tracker state.
                    filterTracker.resetPending()
                }
                filterGroup.filterCategories.forEach { category ->
                    val filterCheckbox = FilterCheckboxData(
                        category.id,
                        filterGroup.id,
                        category.name,
                        filters.contains(FilterKey(category.id, filterGroup.id))
                    )
                    if (filterGroup.id == 0L) {
                        // A non-null section item is inserted before the checkbox of the category
                        // that produced it.
                        filterTracker.takeSectionItem(category)?.let {
                            list.add(FilterCharItem(it))
                        }
                    }
                    list.add(FilterCheckboxItem(filterCheckbox))
                }
            }
        }

        return list
    }

    /**
     * Removing a key that was never added does nothing.
     */
    override fun onCheckboxClicked(categoryId: Long, groupId: Long, checked: Boolean) {
        val key = FilterKey(categoryId, groupId)
        if (checked) {
            filters.add(key)
        } else {
            filters.remove(key)
        }
    }

    /**
     * Both values are stored as given; no ordering between from and to is checked.
     */
    override fun onPriceChanged(from: Int, to: Int) {
        this.filterMinPrice = from
        this.filterMaxPrice = to
    }

    private class FilterNameComparator : Comparator<FilterCategory> {
        /**
         * Compares names upper-cased in the default locale, making the sort ignore letter case.
         */
        override fun compare(item1: FilterCategory, item2: FilterCategory): Int {
            return compareValues(
                item1.name.uppercase(Locale.getDefault()),
                item2.name.uppercase(Locale.getDefault())
            )
        }
    }

    /**
     * True once the selection has been cleared with reset(); FilterPresenter tracks it as a filter
     * reset when the result is applied.
     */
    fun isReset(): Boolean = resetDone

    private var resetDone = false

    /**
     * Clears checks and restores the price bounds but leaves selection as loaded. The button can
     * therefore stay enabled when a stored selection exists. resetDone is never set back to false.
     */
    fun reset() {
        resetDone = true
        filters.clear()
        filterMinPrice = appliedFilter.price.fromInt
        filterMaxPrice = appliedFilter.price.toInt
    }

    fun generateFilterSelectedForApply(): AppliedFilter {
        return generateFilterSelected()
    }

    fun createButtonState(): FilterCategoryItem {
        return ButtonState(isAppliedButtonEnable())
    }

    fun generateFilterGroupForRecycler(): MutableList<FilterItem> {
        return generateFilterGroup()
    }

    /**
     * Unlike isAppliedButtonEnable, this ignores the stored selection and looks only at current
     * checks and prices.
     */
    fun isFilterChanged(): Boolean {
        return filters.isNotEmpty() ||
                (filterMinPrice != appliedFilter.price.fromInt) ||
                (filterMaxPrice != appliedFilter.price.toInt)
    }

    /**
     * True when either price differs from its range bound, whatever the checkboxes hold.
     */
    fun isPriceChange() : Boolean{
        return (filterMinPrice != appliedFilter.price.fromInt) ||
                (filterMaxPrice != appliedFilter.price.toInt)
    }
}
