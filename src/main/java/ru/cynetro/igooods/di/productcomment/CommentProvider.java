/*
 * Supplies the comment text of a ProductInfoParams as a javax.inject.Provider of String, with get
 * delegating through provideComment to commentOf.
 */
package ru.cynetro.igooods.di.productcomment;

import dagger.internal.Preconditions;

public final class CommentProvider implements javax.inject.Provider<String> {
  private final ProductInfoParams source;

  public CommentProvider(ProductInfoParams source) {
    this.source = source;
  }

  @Override
  public String get() {
    return provideComment(source);
  }

  public static CommentProvider create(ProductInfoParams source) {
    return new CommentProvider(source);
  }

  public static String provideComment(ProductInfoParams instance) {
    return commentOf(instance);
  }

  /**
   * ProductInfoParams requires a non-null comment at construction, so this check restates that
   * rule for the provided value.
   */
  public static String commentOf(ProductInfoParams instance) {
    return Preconditions.checkNotNull(instance.getComment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
