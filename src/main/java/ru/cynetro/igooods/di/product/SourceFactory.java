/*
 * Supplies the ScreenSource stored in ProductArgs, reread on each get(); ProductComponent memoizes
 * it with DoubleCheck.
 */
package ru.cynetro.igooods.di.product;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.action.ScreenSource;

public final class SourceFactory implements Provider<ScreenSource> {
  private final ProductArgs args;

  public SourceFactory(ProductArgs args) {
    this.args = args;
  }

  public static SourceFactory create(ProductArgs args) {
    return new SourceFactory(args);
  }

  public static ScreenSource proxySource(ProductArgs args) {
    return provideSource(args);
  }

  /**
   * Returns the source field unchanged; a null result would throw a NullPointerException carrying
   * the message.
   */
  public static ScreenSource provideSource(ProductArgs args) {
    ScreenSource provided = args.getSource();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScreenSource get() {
    return proxySource(args);
  }
}
