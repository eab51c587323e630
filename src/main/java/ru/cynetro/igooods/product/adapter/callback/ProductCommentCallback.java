/*
 * Interface with no methods, passed through to comment view holders.
 */
package ru.cynetro.igooods.product.adapter.callback;

public interface ProductCommentCallback {
}
