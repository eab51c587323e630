/*
 * Comment data type exposing a comment string through getComment.
 */
package ru.cynetro.igooods.product.adapter.data;

public final class ProductCommentData {

    public final String getComment() {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
