/*
 * Builds snapshot states for the action item of a comment sheet by comparing the current comment
 * text with initialComment. setComment swaps in a copy of the ProductComment with the new text.
 * getDefaultState and createSendingItem then create a SaveItem or a CommentItem. Each item
 * computes all of its values once, at construction, so an edit only shows up in items requested
 * after it. hasChanges drives the text color and background drawable, and for SaveItem also
 * visibility and enablement.
 */
package ru.cynetro.igooods.product.comment

import android.view.View
import ru.cynetro.igooods.R
import ru.cynetro.igooods.product.ProductComment
import ru.cynetro.igooods.infra.resource.ResourceProvider

class ProductCommentActions(
    private val initialComment: String,
    private var productComment: ProductComment,
    private val resourceManager: ResourceProvider
) {
    /**
     * Re-evaluates hasChanges on every read, but SaveItem reads it only once, while it is being
     * constructed.
     */
    private val isDirty: Boolean
        get() = hasChanges()

    fun getDefaultState(): SheetItemState = SaveItem()

    // Values are captured once, when the item is created
    inner class SaveItem : SheetItemState {
        private val label = resourceManager.getString(R.string.product_action_save)
        // iconRes holds the resolved color from computeTextColor, and color holds the drawable id
        // from computeBackgroundRes. The getters return them in that same pairing.
        private val iconRes = computeTextColor()
        private val color = computeBackgroundRes()
        private val visible = isDirty
        private val enabled = isDirty
        private val titleRes = View.GONE
        // order holds View.VISIBLE when the comment is non-empty, otherwise View.GONE; titleRes is
        // always View.GONE.
        private val order = computeVisibility()

        override fun getLabel(): String = label

        override fun isVisible(): Boolean = visible

        override fun isEnabled(): Boolean = enabled

        override fun getTitleRes(): Int = titleRes

        override fun getOrder(): Int = order

        override fun getIconRes(): Int = iconRes

        override fun getColor(): Int = color
    }

    /**
     * An empty comment gives GONE, and any other text, even a single space, gives VISIBLE.
     */
    private fun computeVisibility(): Int = if (productComment.comment.isNotEmpty()) View.VISIBLE else View.GONE

    /**
     * For example, an initial comment of "a" with a current comment of "ab" gives the positive
     * drawable; equal texts give the neutral one.
     */
    private fun computeBackgroundRes(): Int =
        if (hasChanges()) {
            R.drawable.bg_positive_button_dialog
        } else {
            R.drawable.bg_neutral_button_dialog
        }

    /**
     * Returns a resolved color value from the resource provider, not a resource id.
     */
    private fun computeTextColor(): Int {
        return resourceManager.getColor(
            if (hasChanges()) {
                R.color.white
            } else {
                R.color.black_50
            }
        )
    }

    /**
     * Exact string comparison: "Milk" against "milk " counts as a change, and restoring the
     * original text counts as no change.
     */
    private fun hasChanges(): Boolean {
        return initialComment != productComment.comment
    }

    /**
     * A CommentItem has no label, is never visible or enabled, and reports View.VISIBLE from
     * getTitleRes.
     */
    fun createSendingItem(): SheetItemState {
        return CommentItem()
    }

    // Values are captured once, when the item is created
    inner class CommentItem : SheetItemState {
        private val iconRes = computeTextColor()
        private val color = computeBackgroundRes()
        private val order = computeVisibility()

        override fun getLabel(): String? = null

        override fun isEnabled(): Boolean = false

        override fun isVisible(): Boolean = false

        override fun getOrder(): Int = order

        override fun getTitleRes(): Int = View.VISIBLE

        override fun getIconRes(): Int = iconRes

        override fun getColor(): Int = color
    }

    fun setComment(comment: String) {
        // copy keeps every other field of the comment. Items that were already created keep their
        // old values.
        this.productComment = this.productComment.copy(comment = comment)
    }
}
