/*
 * Implements TechWorkComponent with Dagger. The Builder takes a TechWorkModule and an
 * AppComponent, and initialize wires cached providers for the flag source, the TechWorkInfo and
 * the LaunchNavigator, feeding the first and the last from parent-backed providers. Each inject
 * builds a new TechWorkPresenter from those cached instances, a fresh TechWorkItemFactory and the
 * parent's externalIntents, then passes it with the activity to
 * TechWorkPresenterInjector.injectPresenter.
 */
package ru.cynetro.igooods.techwork.di;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.g.c.techwork.TechWorkInfo;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.ui.techwork.TechWorkActivity;
import ru.cynetro.igooods.ui.techwork.TechWorkPresenter;
import ru.cynetro.igooods.ui.techwork.TechWorkPresenterInjector;
import ru.cynetro.igooods.ui.techwork.info.TechWorkItemFactory;
import ru.cynetro.igooods.ui.techwork.launch.LaunchNavigator;
import ru.cynetro.igooods.ui.techwork.launch.LaunchNavigatorFactory;
import ru.cynetro.igooods.ui.techwork.topic.TopicTechWorkFlagSource;
import ru.cynetro.igooods.ui.techwork.topic.TopicTechWorkFlagSourceFactory;

@SuppressWarnings("ALL")
public final class DaggerTechWorkComponent implements TechWorkComponent {
  private AppComponent parentComponent;

  /**
   * Forwards to the parent's mapStateController on every get and is handed to
   * TopicTechWorkFlagSourceFactory.
   */
  private SessionProvider sessionProvider;

  private javax.inject.Provider<TopicTechWorkFlagSource> interactorProvider;

  private javax.inject.Provider<TechWorkInfo> techWorkInfoProvider;

  /**
   * Forwards to the parent's currentActivityProvider on every get and is handed to
   * LaunchNavigatorFactory.
   */
  private AppProvider appProvider;

  private javax.inject.Provider<LaunchNavigator> navigatorProvider;

  private DaggerTechWorkComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder for an instance of {@link TechWorkComponent}
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private TechWorkPresenter createPresenter() {
    // The three provider gets return the same instances for every presenter from this component.
    // externalIntents is fetched from the parent each time and must be non-null.
    return new TechWorkPresenter(
        interactorProvider.get(), 
        createTechWorkRepository(), 
        navigatorProvider.get(), 
        dagger.internal.Preconditions.checkNotNull(parentComponent.externalIntents(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private TechWorkItemFactory createTechWorkRepository() {
    // TechWorkInfo comes from the cached provider, so every TechWorkItemFactory built here shares
    // the module's single info object.
    return new TechWorkItemFactory(techWorkInfoProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.parentComponent = builder.parentComponent;
    // Each parent-backed provider must exist before the factory that takes it, so each is assigned
    // just ahead of its consumer: sessionProvider before interactorProvider, and appProvider
    // before navigatorProvider.
    this.sessionProvider = new SessionProvider(builder.parentComponent);
    // Because of the DoubleCheck wrapping, the module's provideInteractor runs once, on the first
    // presenter, and its result is reused.
    this.interactorProvider = dagger.internal.DoubleCheck.provider(TechWorkModuleProvideInteractorFactory.create(builder.techWorkModule, TopicTechWorkFlagSourceFactory.create(sessionProvider)));
    this.techWorkInfoProvider = dagger.internal.DoubleCheck.provider(TechWorkModuleProvideTechWorkInfoFactory.create(builder.techWorkModule));
    this.appProvider = new AppProvider(builder.parentComponent);
    // The navigator is cached the same way: LaunchNavigatorFactory is asked for an implementation
    // only on the first get.
    this.navigatorProvider = dagger.internal.DoubleCheck.provider(TechWorkModuleProvideNavigatorFactory.create(builder.techWorkModule, LaunchNavigatorFactory.create(appProvider)));
  }

  @Override
  public void inject(TechWorkActivity techWorkActivity) {
    injectActivity(techWorkActivity);
  }

  private TechWorkActivity injectActivity(TechWorkActivity techWorkActivity) {
    // A new presenter is built per call. Its construction runs first, so the first injection also
    // triggers the lazy creation of the flag source and the navigator.
    TechWorkPresenterInjector.injectPresenter(techWorkActivity, createPresenter());
    return techWorkActivity;
  }

  /**
   * Builder for a new instance of {@link TechWorkComponent}
   */
  public static final class Builder {
    /**
     * Null until setTechWorkModule is called; build rejects a missing module before it checks the
     * parent.
     */
    private TechWorkModule techWorkModule;

    private AppComponent parentComponent;

    private Builder() {
    }

    /**
     * Sets an instance of {@link TechWorkModule} to be used by {@link TechWorkComponent}
     */
    public Builder setTechWorkModule(TechWorkModule techWorkModule) {
      // A null argument throws NullPointerException here rather than at build.
      this.techWorkModule = dagger.internal.Preconditions.checkNotNull(techWorkModule);
      return this;
    }

    /**
     * Sets an instance of {@link AppComponent} to be used by {@link TechWorkComponent}
     */
    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = dagger.internal.Preconditions.checkNotNull(parentComponent);
      return this;
    }

    /**
     * Creates an instance of new {@link TechWorkComponent}
     */
    public TechWorkComponent build() {
      if (techWorkModule == null) {
        throw new IllegalStateException(TechWorkModule.class.getCanonicalName() + " must be set");
      }
      if (parentComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTechWorkComponent(this);
    }
  }

  private static class SessionProvider implements javax.inject.Provider<MapStateController> {
    private final AppComponent parentComponent;

    SessionProvider(AppComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public MapStateController get() {
      // Not cached: each get asks the parent again and throws NullPointerException with the quoted
      // message if it returns null.
      return dagger.internal.Preconditions.checkNotNull(parentComponent.mapStateController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppProvider implements javax.inject.Provider<CurrentActivityProvider> {
    private final AppComponent parentComponent;

    AppProvider(AppComponent parentComponent) {
      this.parentComponent = parentComponent;
    }

    @Override
    public CurrentActivityProvider get() {
      return dagger.internal.Preconditions.checkNotNull(parentComponent.currentActivityProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
