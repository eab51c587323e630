/*
 * Builds the welcome screen's presenter and hands it to WelcomeActivity. Builder takes one
 * AppComponent, and build() refuses to run without it. inject then reads the current-activity
 * provider from that component, wraps it in a WelcomeNavigator and passes the resulting
 * WelcomePresenter to the activity through WelcomePresenterHelper.
 */
package ru.cynetro.igooods.di.components.screens;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeNavigator;
import ru.cynetro.igooods.ui.auth.welcome.WelcomePresenter;
import ru.cynetro.igooods.ui.auth.welcome.WelcomePresenterHelper;

/**
 * Injects WelcomeActivity from an AppComponent. Nothing is cached, so every inject call builds a
 * new WelcomePresenter with its own WelcomeNavigator.
 */
public final class ScreenComponent {
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private ScreenComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  private WelcomePresenter createWelcomePresenter() {
    final CurrentActivityProvider checkedCurrentActivityProvider = appComponent.currentActivityProvider();
    // The provider is fetched on every inject call; if AppComponent returns null, checkNotNull
    // throws NullPointerException with this message before any navigator or presenter exists.
    Preconditions.checkNotNull(checkedCurrentActivityProvider, "Cannot return null from a non-@Nullable component method");
    return new WelcomePresenter(new WelcomeNavigator(checkedCurrentActivityProvider));
  }

  public void inject(WelcomeActivity activity) {
    WelcomePresenterHelper.setPresenter(activity, createWelcomePresenter());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder dependencies(AppComponent appComponent) {
      // A null argument fails here at once with NullPointerException, so build() only reports a
      // component that was never passed.
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public ScreenComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ScreenComponent(this);
    }
  }
}
