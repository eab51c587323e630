package ru.cynetro.igooods.di.topic;

import ru.cynetro.igooods.repeat.TopicInfo;

/**
 * Carries the topic the sheet shows (the fragment's "topic" argument) into TopicPresenter.
 */
public final class TopicModule {
  private final TopicInfo topic;

  public TopicModule(TopicInfo topic) {
    this.topic = topic;
  }

  public TopicInfo provideTopic() {
    return topic;
  }
}
