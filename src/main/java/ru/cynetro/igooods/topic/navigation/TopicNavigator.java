/*
 * Abstraction the presenter calls to close the topic sheet after its button is pressed.
 */
package ru.cynetro.igooods.topic.navigation;

public interface TopicNavigator {
    void dismissTopic();
}
