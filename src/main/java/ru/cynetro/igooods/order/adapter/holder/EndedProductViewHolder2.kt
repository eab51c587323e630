/*
 * Shows removed products as one recycler row whose product rows fold away under a clickable title.
 * bind fills a container with one 124 dp row per product, derives fullHeight from the count, and
 * sets the container height and arrow angle instantly from the data's collapsed flag. A title
 * click animates the height between 0 and fullHeight and rotates the arrow over 250 ms, then flips
 * the flag on the shared data object and notifies the listener. fullHeight is set in bind and read
 * by the animations, so bind must run before any click.
 */
package ru.cynetro.igooods.order.adapter.holder

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.igooods.R
import ru.cynetro.igooods.order.flat.model.RemovedProductsData
import ru.cynetro.igooods.order.listener.ClickListener
import ru.cynetro.igooods.order.state.unavailable.UnavailableProductStateFactory
import ru.cynetro.igooods.ui.order.main.adapter.view.EndedProductFlatView
import ru.cynetro.igooods.ui.products.adapter.ProductListener
import ru.cynetro.igooods.util.ext.dpToPx
import ru.cynetro.igooods.util.ext.setOnClick
import ru.cynetro.igooods.util.format.cart.withDisplayText

class RemovedProductsViewHolder(
    itemView: View,
    private val productClickListener: ProductListener,
    private val removedProductsListener: ClickListener,
    private val endedProductFlatViewStates: UnavailableProductStateFactory,
) : RecyclerView.ViewHolder(itemView) {

    // Height of the expanded products container
    private var fullHeight: Int = 0

    /**
     * Angle 0 is the collapsed pose of the arrow; bind sets the same angle with no animation for a
     * collapsed row.
     */
    private fun rotateArrowUp(arrowUp: View) {
        arrowUp.animate()
            .setDuration(250L)
            .rotation(0f)
    }

    private fun rotateArrowDown(arrowDown: View) {
        arrowDown.animate()
            .setDuration(250L)
            .rotation(-180f)
    }

    /**
     * Each call gets a fresh animator, and every animated Int becomes the view's height, so the
     * container is laid out again on each frame.
     */
    private fun animateHeight(animator: ValueAnimator, view: View) {
        animator.addUpdateListener { animation -> applyAnimatedHeight(view, animation) }
        animator.duration = 250L
        animator.start()
    }

    /**
     * Assigning layoutParams back is what makes the view request a new layout; changing the height
     * field alone would not resize it.
     */
    private fun applyAnimatedHeight(view: View, animation: ValueAnimator) {
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.height = (animation.animatedValue as Int)
        view.layoutParams = layoutParams
    }

    private fun collapseContent(view: View) {
        // If fullHeight is still 0, start and end match and the animation changes nothing visible.
        val heightAnimator: ValueAnimator = ValueAnimator.ofInt(fullHeight, 0)
        animateHeight(heightAnimator, view)
    }

    private fun expandContent(view: View) {
        val heightAnimator: ValueAnimator = ValueAnimator.ofInt(0, fullHeight)
        animateHeight(heightAnimator, view)
    }


    fun bind(data: RemovedProductsData) {
        // Clears rows left by an earlier binding, since the holder is reused for other items.
        itemView.findViewById<LinearLayout>(R.id.productsContainer).removeAllViews()

        data.products.forEach {
            // Same value on every pass; for example, 3 products give 3 × 124 dp converted to px.
            // With no products the loop never runs and fullHeight is not updated.
            fullHeight = 124.dpToPx() * data.products.size
            val view = LayoutInflater
                .from(itemView.context)
                .inflate(R.layout.item_flat_ended_product, null, false)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                124.dpToPx()
            )
            itemView.findViewById<LinearLayout>(R.id.productsContainer).addView(view)


            // The root of the inflated layout must be an EndedProductFlatView, or this cast
            // throws.
            val endedView = view as EndedProductFlatView
            val product = it.product.withDisplayText()
            endedView.bindState(endedProductFlatViewStates.createState(product, it.type))
            endedView.productClick = {
                productClickListener.onProductClick(product)
            }
        }
        // The flag is read when the click happens, so each click follows the state left by the
        // click before it.
        itemView.findViewById<FrameLayout>(R.id.removedProductsTitleView).setOnClick {
            if (data.isCollapsed) {
                expandContent(itemView.findViewById<LinearLayout>(R.id.productsContainer))
                rotateArrowDown(itemView.findViewById<AppCompatImageView>(R.id.arrowView))
            } else {
                collapseContent(itemView.findViewById<LinearLayout>(R.id.productsContainer))
                rotateArrowUp(itemView.findViewById<AppCompatImageView>(R.id.arrowView))
            }
            data.isCollapsed = !data.isCollapsed

            removedProductsListener.onClick()
        }


        // Restores the stored fold state without animation, so a rebound row shows how it was last
        // left.
        if (data.isCollapsed) {
            val layoutParams = itemView.findViewById<LinearLayout>(R.id.productsContainer).layoutParams
            layoutParams.height = 0
            itemView.findViewById<LinearLayout>(R.id.productsContainer).layoutParams = layoutParams
            itemView.findViewById<AppCompatImageView>(R.id.arrowView).animate()
                .setDuration(0L)
                .rotation(0f)

        } else {
            val layoutParams = itemView.findViewById<LinearLayout>(R.id.productsContainer).layoutParams
            layoutParams.height = fullHeight
            itemView.findViewById<LinearLayout>(R.id.productsContainer).layoutParams = layoutParams
            itemView.findViewById<AppCompatImageView>(R.id.arrowView).animate()
                .setDuration(0L)
                .rotation(-180f)
        }
    }


}
