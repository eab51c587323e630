/*
 * Builds a CommentPresenter for a ProductCommentFragment from a ProductInfoParams and services of
 * a parent AppComponent. initialize wraps two providers over the same ProductInfoParams in
 * DoubleCheck, so within one component the ProductComment and the comment text are computed once
 * and shared. The holder, actions, sender and presenter are created anew on every injectMembers
 * call.
 */
package ru.cynetro.igooods.di.productcomment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ru.cynetro.igooods.product.ProductComment;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.app.feature.products.ProductCommentSender;
import ru.cynetro.igooods.comment.ui.CommentPresenter;
import ru.cynetro.igooods.comment.ui.CommentPresenterHelper;
import ru.cynetro.igooods.comment.ui.ProductCommentFragment;
import ru.cynetro.igooods.product.comment.ProductCommentActions;
import ru.cynetro.igooods.product.comment.ProductCommentHolder;

public final class ProductComponentImpl implements ProductInjector {
  /**
   * Memoized, so ProductCommentHolder and ProductCommentActions receive the same ProductComment
   * object rather than separate ones from toProductInfo.
   */
  private javax.inject.Provider<ProductComment> appComponentProductInfoProvider;

  private javax.inject.Provider<String> appComponentCommentProvider;

  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Argument order matters: the holder comes first, then the actions, then the sender that uses
   * the parent's productRepository.
   */
  private CommentPresenter createParams() {
    return new CommentPresenter(this.createProductInfoProvider(), this.createDetails(), this.createDetailsSource());
  }

  private ProductCommentActions createDetails() {
    return new ProductCommentActions(this.appComponentCommentProvider.get(), this.appComponentProductInfoProvider.get(), Preconditions.checkNotNull(this.appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductCommentHolder createProductInfoProvider(
      ) {
    return new ProductCommentHolder(this.appComponentProductInfoProvider.get());
  }

  private ProductCommentSender createDetailsSource() {
    return new ProductCommentSender(Preconditions.checkNotNull(this.appComponent.productRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Providers are lazy; ProductInfoParams is read on the first injection, not here.
   */
  private void initialize(Builder builder) {
    this.appComponentProductInfoProvider = DoubleCheck.provider(ProductInfoProvider.create(builder.productInfo));
    this.appComponentCommentProvider = DoubleCheck.provider(CommentProvider.create(builder.productInfo));
    this.appComponent = builder.parentComponent;
  }

  private ProductCommentFragment injectProduct(ProductCommentFragment instance) {
    CommentPresenterHelper.setPresenter(instance, createParams());
    return instance;
  }

  @Override
  public void injectMembers(ProductCommentFragment instance) {
    injectProduct((instance));
  }

  private ProductComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent parentComponent;

    private ProductInfoParams productInfo;

    private Builder() {
    }

    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public Builder setProductInfo(ProductInfoParams productInfo) {
      this.productInfo = Preconditions.checkNotNull(productInfo);
      return this;
    }

    /**
     * productInfo is checked first, so when nothing is set the error names ProductInfoParams.
     */
    public ProductInjector build() {
      if (productInfo == null) {
        throw new IllegalStateException(ProductInfoParams.class.getCanonicalName() + " must be set");
      }
      if (parentComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProductComponentImpl(this);
    }
  }
}
