/*
 * Holds the current ProductComment and turns it into title and subtitle text. CommentSummaryData
 * copies the comment and product name when it is built, so after setComment, createSummaryItem
 * must be called again to show the edit.
 */
package ru.cynetro.igooods.product.comment

import ru.cynetro.igooods.product.ProductComment

class ProductCommentHolder(
    private var productComment: ProductComment
) {
    /**
     * The title is the comment text and the subtitle is the product name, both frozen at
     * construction.
     */
    inner class CommentSummaryData : SheetTextSource {
        private val productName = readProductName()
        private val comment = readComment()

        override fun getTitle(): String = comment

        override fun getSubtitle(): String = productName
    }

    fun createSummaryItem(): SheetTextSource = CommentSummaryData()

    private fun readComment() = productComment.comment

    private fun readProductName() = productComment.productName

    fun getProductComment(): ProductComment = productComment

    fun setComment(comment: String) {
        // Replaces the held value with a copy, so ProductComment objects returned earlier keep the
        // old text.
        productComment = productComment.copy(comment = comment)
    }
}
