/*
 * Contract for filling a ProductCommentFragment's dependencies; ProductComponentImpl implements
 * it.
 */
package ru.cynetro.igooods.di.productcomment;

import ru.cynetro.igooods.comment.ui.ProductCommentFragment;

public interface ProductInjector {
  void injectMembers(ProductCommentFragment instance);
}
