/*
 * Immutable input for ProductComponentImpl that carries a comment, a product name, a review id and
 * a product id, and turns them into a ProductComment.
 */
package ru.cynetro.igooods.di.productcomment;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.product.ProductComment;

public final class ProductInfoParams {
  private final String comment;

  private final String productName;

  private final long reviewId;

  private final long productId;

  /**
   * comment and productName must be non-null; the two ids accept any long value.
   */
  public ProductInfoParams(String comment, String productName, long reviewId, long productId) {
    Intrinsics.checkNotNullParameter(comment, "comment");
    Intrinsics.checkNotNullParameter(productName, "productName");
    this.comment = comment;
    this.productName = productName;
    this.reviewId = reviewId;
    this.productId = productId;
  }

  public final String getComment() {
    return this.comment;
  }

  /**
   * Builds a new ProductComment on each call, passing the fields in the order comment, name,
   * review id, product id.
   */
  public final ProductComment toProductInfo() {
    return new ProductComment(this.comment, productName, reviewId, productId);
  }
}
