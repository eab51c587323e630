/*
 * Assembles the topic sheet's presenter. The builder takes a TopicModule and an AppComponent, and
 * build() requires both. inject passes the new presenter to TopicFragment through
 * TopicFragmentInjector. The presenter gets the module's topic, a state mapper, the app's external
 * intents and map state controller, and a navigator from TopicNavigatorFactory.
 */
package ru.cynetro.igooods.di.topic;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.topic.TopicFragment;
import ru.cynetro.igooods.topic.TopicFragmentInjector;
import ru.cynetro.igooods.topic.TopicPresenter;
import ru.cynetro.igooods.topic.navigation.TopicNavigatorFactory;
import ru.cynetro.igooods.topic.state.TopicStateMapper;

/**
 * Injects TopicFragment from an AppComponent and a TopicModule. Nothing is cached, so every
 * inject call builds a new TopicPresenter with its own state mapper and navigator.
 */
public final class TopicComponent {
  private final TopicModule topicModule;

  private final AppComponent appComponent;

  private TopicComponent(Builder builder) {
    this.topicModule = builder.topicModule;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private TopicPresenter createTopicPresenter() {
    // All three AppComponent services are fetched and null-checked before anything is constructed,
    // so a null one throws NullPointerException without a partially built presenter.
    final ExternalIntents externalIntents = appComponent.externalIntents();
    Preconditions.checkNotNull(externalIntents, "Cannot return null from a non-@Nullable component method");
    final CurrentActivityProvider currentActivityProvider = appComponent.currentActivityProvider();
    Preconditions.checkNotNull(currentActivityProvider, "Cannot return null from a non-@Nullable component method");
    final MapStateController mapStateController = appComponent.mapStateController();
    Preconditions.checkNotNull(mapStateController, "Cannot return null from a non-@Nullable component method");
    // The navigator's lambda returns the provider captured above rather than querying AppComponent
    // again, so it always yields the instance checked in this call. The topic is passed without a
    // null check.
    return new TopicPresenter(topicModule.provideTopic(), new TopicStateMapper(), externalIntents,
        TopicNavigatorFactory.newInstance(() -> currentActivityProvider), mapStateController);
  }

  public void inject(TopicFragment fragment) {
    TopicFragmentInjector.injectPresenter(fragment, createTopicPresenter());
  }

  public static final class Builder {
    private TopicModule topicModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder topicModule(TopicModule topicModule) {
      this.topicModule = Preconditions.checkNotNull(topicModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TopicComponent build() {
      // Checked first, so a builder missing both reports TopicModule.
      if (topicModule == null) {
        throw new IllegalStateException(TopicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TopicComponent(this);
    }
  }
}
