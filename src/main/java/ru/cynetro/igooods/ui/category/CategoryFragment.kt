/*
 * Shows one category's child categories as tabbed pages and forwards user actions to a
 * CategoryPresenter. The presenter is built through a Dagger component from the category parcel in
 * the fragment arguments, which must be present under the extras key. onViewCreated reads the same
 * parcel to choose the product screen type and fill the pager adapter. Page changes, the
 * subcategory and sort clicks, and the search menu action go to the presenter, which calls back
 * through CategoryView to set the title, page, sort label and sort bar offset.
 */
package ru.cynetro.igooods.ui.category

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.cynetro.igooods.App
import ru.cynetro.igooods.R
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.common.fragment.LayoutFragment
import ru.cynetro.igooods.productlist.ProductsScreenType
import ru.cynetro.igooods.subcategories.ChildCategoryListener
import ru.cynetro.igooods.pager.EmptyPageChangeListener
import ru.cynetro.igooods.catalog.listtype.Category
import ru.cynetro.igooods.catalog.listtype.ChildCategory
import ru.cynetro.igooods.catalog.listtype.ProductListType
import ru.cynetro.igooods.category.di.CategoryModule
import ru.cynetro.igooods.category.di.DaggerCategoryComponent
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.setOnClickCompat
import ru.cynetro.igooods.util.ui.pager.ScreenPagerAdapter

class CategoryFragment : LayoutFragment(), CategoryView, ChildCategoryListener {

    override fun getLayoutId(): Int = R.layout.fragment_category

    /**
     * Filled by inject inside createPresenter; reading it before the presenter is provided throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CategoryPresenter

    /**
     * Exists only between onViewCreated and onDestroyView, which sets it back to null.
     */
    private var pagerAdapter: ScreenPagerAdapter? = null

    @ProvidePresenter
    fun createPresenter(): CategoryPresenter {
        // The category parcel is required here, so missing arguments or a missing parcel throw
        // before injection takes place.
        DaggerCategoryComponent.builder()
            .setCategoryModule(
                CategoryModule(
                    requireArguments().getParcelable("ru.cynetro.igooods.extras.CATEGORY")!!
                )
            )
            .setParentComponent(App.getInstance().component)
            .build()
            .inject(this)
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        val category = requireArguments().getParcelable<Category>("ru.cynetro.igooods.extras.CATEGORY")!!
        // Maps the category's list type to the pager's screen type; for example, DISCOUNT opens
        // the pages as SALE. The when is exhaustive, so a new ProductListType needs a branch here.
        val screenType = when (category.categoryType) {
            ProductListType.PRODUCT_SET -> ProductsScreenType.PRODUCT_SET
            ProductListType.DISCOUNT -> ProductsScreenType.SALE
            ProductListType.DEFAULT -> ProductsScreenType.CATEGORY
        }
        // The shop id is read from the app component each time the view is created and passed to
        // the pager adapter.
        val shopPrimaryId = App.getInstance().component.shopRepository().getShopId()
        pagerAdapter = ScreenPagerAdapter(childFragmentManager, screenType, shopPrimaryId)
        setupClicks()
        // The pages are filled before the adapter is attached to the ViewPager below.
        loadCategories()
        view!!.findViewById<ViewPager>(ResourceIds.viewPager).adapter = pagerAdapter
        // Every page selection goes to the presenter, including swipes and the page changes made
        // through setPagePosition.
        view!!.findViewById<ViewPager>(ResourceIds.viewPager).addOnPageChangeListener(object : EmptyPageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.setPosition(position)
            }
        })
        // Fills the tabs from the pager's pages and keeps the two in sync.
        view!!.findViewById<TabLayout>(ResourceIds.tabLayout)
            .setupWithViewPager(view?.findViewById(ResourceIds.viewPager))
    }

    override fun onChildCategorySelected(childCategory: ChildCategory) {
        presenter.selectChildCategory(childCategory)
    }

    override fun showTitle(title: String) {
        view!!.findViewById<Toolbar>(ResourceIds.toolbar).title = title
    }

    override fun setPagePosition(position: Int) {
        view!!.findViewById<ViewPager>(ResourceIds.viewPager).currentItem = position
    }

    override fun attachCurrentSortType(type: String) {
        view!!.findViewById<TextView>(ResourceIds.sortTextView).text = type
    }

    /**
     * A zero duration moves the sort bar at once, while the other variant animates it over 200 ms.
     */
    override fun updateSortViewPositionWithoutDuration(hide: Boolean) {
        if (hide) {
            hideSortText(0)
        } else {
            showSortText(0)
        }
    }

    override fun updateSortViewPositionWithDuration(hide: Boolean) {
        if (hide) {
            hideSortText(200)
        } else {
            showSortText(200)
        }
    }

    private fun setupClicks() {
        view!!.findViewById<View>(ResourceIds.subcategoriesView).setOnClickCompat {
            // Passes the index of the page that was on show when the view was tapped.
            presenter.openChildCategoryList(this, view!!.findViewById<ViewPager>(ResourceIds.viewPager).currentItem)
        }
        view!!.findViewById<View>(ResourceIds.sortTextFrameView).setOnClickCompat {
            presenter.openFragment(this)
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById(ResourceIds.toolbar))
        view!!.findViewById<Toolbar>(ResourceIds.toolbar).setupWithNavController(findNavController())
        view!!.findViewById<Toolbar>(ResourceIds.toolbar).setNavigationIcon(R.drawable.ic_back_black)
    }

    private fun loadCategories() {
        val category = requireArguments().getParcelable<Category>("ru.cynetro.igooods.extras.CATEGORY")!!
        pagerAdapter?.setItems(category.childCategories)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_category, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Search consumes the event, and every other item goes on to super.
        if (item.itemId == R.id.action_search) {
            presenter.openProductList()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter = null
    }

    private fun showSortText(duration: Long) {
        view!!.findViewById<FrameLayout>(ResourceIds.sortTextFrameView).animate()
            .translationY(0F)
            .setDuration(duration)
            .start()
    }

    /**
     * Slides the sort bar up by 34 dp, out of view; showSortText brings it back to a translation
     * of 0.
     */
    private fun hideSortText(duration: Long) {
        view!!.findViewById<FrameLayout>(ResourceIds.sortTextFrameView).animate()
            .translationY(-dpToPx(34).toFloat())
            .setDuration(duration)
            .start()
    }
}
