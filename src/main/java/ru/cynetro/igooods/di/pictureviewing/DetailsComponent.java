/*
 * Supplies PictureViewingFragment with a TutorialPresenter. inject builds a new presenter with no
 * constructor arguments on every call and passes it to TutorialPresenterInjector. The builder
 * still requires an AppComponent before build() succeeds, and the component keeps no state.
 */
package ru.cynetro.igooods.di.pictureviewing;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.pictureviewing.PictureViewingFragment;
import ru.cynetro.igooods.pictureviewing.TutorialPresenter;
import ru.cynetro.igooods.pictureviewing.TutorialPresenterInjector;

public final class DetailsComponent implements DetailsInjector {
  private DetailsComponent(DetailsComponentBuilder builder) {
  }

  public static DetailsComponentBuilder builder() {
    return new DetailsComponentBuilder();
  }

  /**
   * Creates a fresh TutorialPresenter for each fragment and returns that same fragment.
   */
  private PictureViewingFragment injectDetails(PictureViewingFragment instance) {
    TutorialPresenterInjector.injectPresenter(instance, new TutorialPresenter());
    return instance;
  }

  @Override
  public void inject(PictureViewingFragment fragment) {
    injectDetails(fragment);
  }

  public static final class DetailsComponentBuilder {
    private AppComponent appComponent;

    private DetailsComponentBuilder() {
    }

    public DetailsComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if setAppComponent was never called; the setter itself rejects
     * null.
     */
    public DetailsInjector build() {
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DetailsComponent(this);
    }
  }
}
