/*
 * Builds a SortPresenter from objects obtained through an AppComponent and injects it into a
 * SortFragment. The Builder requires a non-null AppComponent, which initialize stores. Nothing is
 * cached, so each inject call reads the AppComponent again and creates a new presenter with new
 * interactors. A null return from any AppComponent accessor used here throws a
 * NullPointerException before the presenter is created.
 */
package ru.cynetro.igooods.injection;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.sorttype.SortTypeStore;
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor;
import ru.cynetro.igooods.interactor.sort.SortOptionsBuilder;
import ru.cynetro.igooods.interactor.sort.SortResetter;
import ru.cynetro.igooods.interactor.sort.SortTypeSetter;
import ru.cynetro.igooods.screens.sort.SortFragment;
import ru.cynetro.igooods.screens.sort.SortPresenter;
import ru.cynetro.igooods.screens.sort.SortPresenterInjector;

public final class ScreenComponent implements ScreenInjector {
  private AppComponent appComponent;

  private GetCurrentSortTypeInteractor provideRouter() {
    SortTypeStore sortTypeStore = appComponent.sortTypeStore();
    if (sortTypeStore == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new GetCurrentSortTypeInteractor(sortTypeStore);
  }

  private SortOptionsBuilder provideInteractor() {
    ResourceProvider resourceProvider = appComponent.resourceProvider();
    if (resourceProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    // This creates its own GetCurrentSortTypeInteractor, separate from the one provideFeature
    // passes to the presenter directly.
    GetCurrentSortTypeInteractor getCurrentSortTypeInteractor = provideRouter();
    return new SortOptionsBuilder(resourceProvider, getCurrentSortTypeInteractor);
  }

  private SortResetter provideStore() {
    SortTypeStore sortTypeStore = appComponent.sortTypeStore();
    if (sortTypeStore == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new SortResetter(sortTypeStore);
  }

  private SortTypeSetter provideCache() {
    SortTypeStore sortTypeStore = appComponent.sortTypeStore();
    if (sortTypeStore == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new SortTypeSetter(sortTypeStore);
  }

  private SortPresenter provideFeature() {
    // Each call makes two GetCurrentSortTypeInteractor instances, one inside provideInteractor and
    // one here, and reads sortTypeStore four times; the argument order must match the
    // SortPresenter constructor.
    return new SortPresenter(provideInteractor(), provideRouter(), provideCache(), provideStore());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Hands the presenter to the fragment through SortPresenterInjector, so the fragment receives a
   * new presenter every time inject runs.
   */
  private SortFragment injectMembers(SortFragment instance) {
    SortPresenterInjector.injectPresenter(instance, provideFeature());
    return instance;
  }

  @Override
  public void inject(SortFragment feature) {
    injectMembers(feature);
  }

  private ScreenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppComponent if appComponent was never set.
     */
    public ScreenInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new ScreenComponent(this);
    }

    private Builder() {
    }
  }
}
