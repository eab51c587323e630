/*
 * Read-only values the topic sheet renders; visibility holds an Android View visibility constant
 * for the emoji view.
 */
package ru.cynetro.igooods.topic.state;

public interface TopicViewState {
    public String getPictureUrl();

    public int getVisibility();

    public String getDescription();

    public String getTitle();

    public String getButtonTitle();
}
