/*
 * Renders a mixed catalog list in a RecyclerView and picks a view holder for each item from its
 * CatalogViewType. setCatalog replaces the whole list. getItemViewType passes on the enum ordinal,
 * onCreateViewHolder maps that ordinal back to a holder, and onBindViewHolder casts both the item
 * and the holder to the matching types before binding. Advertising and discount rows each hold a
 * nested horizontal RecyclerView. Its adapter, layout manager and view pool are set once, when the
 * row is created. Scroll state for these nested lists is passed in through the setters before rows
 * are created and read back from the newest layout managers through the getters.
 */
package ru.cynetro.igooods.ui.catalog.callbacks

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.ui.catalog.adapter.advertising.CatalogAdvertisingAdapter
import ru.cynetro.igooods.ui.catalog.adapter.advertising.CatalogAdvertisingListener
import ru.cynetro.igooods.ui.catalog.items.CatalogAdvertisingItem
import ru.cynetro.igooods.ui.catalog.items.CatalogBigCategoryItem
import ru.cynetro.igooods.ui.catalog.items.CatalogCategoryItem
import ru.cynetro.igooods.ui.catalog.items.CatalogClickableTitleItem
import ru.cynetro.igooods.ui.catalog.items.CatalogDiscountItem
import ru.cynetro.igooods.ui.catalog.items.CatalogItem
import ru.cynetro.igooods.ui.catalog.items.CatalogTitleItem
import ru.cynetro.igooods.ui.catalog.items.CatalogViewType
import ru.cynetro.igooods.ui.catalog.list.holders.AdvertisingViewHolder
import ru.cynetro.igooods.ui.catalog.list.holders.BigCategoryViewHolder
import ru.cynetro.igooods.ui.catalog.list.holders.CategoryViewHolder
import ru.cynetro.igooods.ui.catalog.list.holders.ClickableTitleViewHolder
import ru.cynetro.igooods.ui.catalog.list.holders.DiscountViewHolder
import ru.cynetro.igooods.ui.catalog.list.holders.TitleViewHolder
import ru.cynetro.igooods.ui.catalog.productlist.CatalogProductAdapter
import ru.cynetro.igooods.ui.products.adapter.ProductListener
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener
import ru.cynetro.igooods.util.ui.image.ItemWidthCalculator

class CatalogAdapter(
    private val clickListener: CategoryClickListener,
    private val productClickListener: ProductListener,
    private val catalogAdvertisingListener: CatalogAdvertisingListener,
    private val productViewingListener: ProductViewingListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced as a whole by setCatalog, and the positions RecyclerView passes in index straight
     * into it.
     */
    private var items: List<CatalogItem> = mutableListOf()
    /**
     * Each nested row kind has its own pool, so several advertising (or discount) rows can reuse
     * one another's inner views, while inner views of the two kinds never mix.
     */
    private val advertisingPool =  RecyclerView.RecycledViewPool()
    private val discountPool =  RecyclerView.RecycledViewPool()
    private var advertisingLayoutManager: LinearLayoutManager? = null
    private var discountLayoutManager: LinearLayoutManager? = null
    /**
     * Applied to the next advertising layout manager that is created. It stays set after use, so
     * every later advertising row starts from the same saved position until the setter is called
     * again.
     */
    private var advertisingScrollState: Parcelable? = null
    private var discountScrollState: Parcelable? = null

    /**
     * Returns null until an advertising row has been created; after that it reports the layout
     * manager of the most recent one.
     */
    fun getAdvertisingScrollState(): Parcelable? = advertisingLayoutManager?.onSaveInstanceState()

    fun setAdvertisingScrollState(advertisingScrollState: Parcelable?) {
        this.advertisingScrollState = advertisingScrollState
    }

    fun getDiscountScrollState(): Parcelable? = discountLayoutManager?.onSaveInstanceState()

    fun setDiscountScrollState(discountScrollState: Parcelable?) {
        this.discountScrollState = discountScrollState
    }

    /**
     * Rebinds every row, nested lists included, and does no diffing, so even an identical list
     * causes a full refresh.
     */
    fun setCatalog(newCatalog: List<CatalogItem>) {
        items = newCatalog
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal is what onCreateViewHolder receives, and both sides read ordinals from the same
     * enum, so they stay in step if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the item to the class that matches its viewType, so an item whose
        // viewType disagrees with its class throws ClassCastException here.
        when (items[position].viewType) {
            CatalogViewType.ADVERTISING -> {
                val item = items[position] as CatalogAdvertisingItem
                (holder as AdvertisingViewHolder).bind(item.data)
            }
            CatalogViewType.TITLE -> {
                val item = items[position] as CatalogTitleItem
                (holder as TitleViewHolder).bind(item.data)
            }
            CatalogViewType.CLICKABLE_TITLE -> {
                val item = items[position] as CatalogClickableTitleItem
                (holder as ClickableTitleViewHolder).bind(item.data)
            }
            CatalogViewType.DISCOUNT -> {
                val item = items[position] as CatalogDiscountItem
                (holder as DiscountViewHolder).bind(item.data)
            }
            CatalogViewType.BIG_CATEGORY -> {
                val item = items[position] as CatalogBigCategoryItem
                (holder as BigCategoryViewHolder).bind(item.data)
            }
            CatalogViewType.CATEGORY -> {
                val item = items[position] as CatalogCategoryItem
                (holder as CategoryViewHolder).bind(item.data)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any int that getItemViewType did not produce falls through to the IllegalStateException.
        return when (viewType) {
            CatalogViewType.ADVERTISING.ordinal -> createAdvertising(parent)
            CatalogViewType.TITLE.ordinal -> {
                TitleViewHolder(parent.inflate(R.layout.item_catalog_title))
            }
            CatalogViewType.CLICKABLE_TITLE.ordinal -> ClickableTitleViewHolder(parent.inflate(R.layout.item_catalog_clickable_title), clickListener)
            CatalogViewType.DISCOUNT.ordinal -> createDiscount(parent)
            CatalogViewType.BIG_CATEGORY.ordinal -> createBigCategory(parent)
            CatalogViewType.CATEGORY.ordinal -> {
                CategoryViewHolder(parent.inflate(R.layout.item_catalog_category), clickListener)
            }
            else -> throw IllegalStateException("unknown view holder")
        }
    }

    private fun createBigCategory(parent: ViewGroup): BigCategoryViewHolder {
        val view = parent.inflate(R.layout.item_catalog_big_category)
        val layoutParams = view.layoutParams
        // The row height is taken from the shared item width, so big category tiles are as tall as
        // that computed width.
        layoutParams.height = ItemWidthCalculator.INSTANCE.itemWidth
        view.layoutParams = layoutParams
        return BigCategoryViewHolder(view,
            clickListener
        )
    }

    /**
     * Each new advertising row replaces advertisingLayoutManager. With several rows, only the last
     * one created is saved.
     */
    private fun createAdvertising(parent: ViewGroup): AdvertisingViewHolder {
        val holder = AdvertisingViewHolder(parent.inflate(R.layout.item_catalog_advertising))
        // The nested list is found by the shared id. AdvertisingViewHolder.bind finds it the same
        // way and casts its adapter to the CatalogAdvertisingAdapter set here.
        val recycler = holder.itemView.findViewById<RecyclerView>(ResourceIds.recyclerView)
        recycler.adapter = CatalogAdvertisingAdapter(catalogAdvertisingListener)
        advertisingLayoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        recycler.layoutManager = advertisingLayoutManager
        // Snapping makes one advertising page rest at a time, so the first visible position read
        // by the scroll listener is the page on show.
        PagerSnapHelper().attachToRecyclerView(recycler)
        recycler.setRecycledViewPool(advertisingPool)
        // Applies whatever state was last passed to setAdvertisingScrollState, after the layout
        // manager is attached to the list.
        advertisingLayoutManager?.onRestoreInstanceState(advertisingScrollState)
        attachScrollListener(recycler)
        return holder
    }

    private fun attachScrollListener(view: RecyclerView) {
        view.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only the idle state reports. A fling across several pages reports just the
                    // page it stops on, and settling on the same page again after a drag reports
                    // it again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Taken from the list that scrolled, so the position indexes its own items.
                        val manager = recyclerView.layoutManager as? LinearLayoutManager
                        if (manager != null) {
                            val currentItem = manager.findFirstVisibleItemPosition()
                            val data = (recyclerView.adapter as CatalogAdvertisingAdapter).items
                            // Skips NO_POSITION, which is what an empty list gives, and any
                            // position past the end of the adapter's items.
                            if (currentItem != RecyclerView.NO_POSITION && currentItem < data.size) {
                                val item = data[currentItem]
                                catalogAdvertisingListener.onItemShown(item)
                            }
                        }
                    }
                }
            }
        )
    }

    private fun createDiscount(parent: ViewGroup): DiscountViewHolder {
        // Unlike the advertising row, the discount row gets no snap helper and no scroll listener.
        val holder = DiscountViewHolder(parent.inflate(R.layout.item_catalog_disount))
        val recycler = holder.itemView.findViewById<RecyclerView>(ResourceIds.recyclerView)
        // DiscountViewHolder.bind casts the nested adapter to CatalogProductAdapter, so the
        // adapter type set here must match.
        recycler.adapter =
            CatalogProductAdapter(productClickListener, productViewingListener)
        discountLayoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        recycler.layoutManager = discountLayoutManager
        recycler.setRecycledViewPool(discountPool)
        // Applies the state last passed to setDiscountScrollState to this newly created manager.
        discountLayoutManager?.onRestoreInstanceState(discountScrollState)
        return holder
    }

    /**
     * Inflates with attachToRoot false, so RecyclerView attaches the view itself while the parent
     * still supplies layout params; createBigCategory relies on those when it reads
     * view.layoutParams.
     */
    private fun ViewGroup.inflate(layoutResId: Int) = LayoutInflater.from(context).inflate(layoutResId, this, false)

}
