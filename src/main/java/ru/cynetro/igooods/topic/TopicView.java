/*
 * MVP view contract: the topic sheet only needs to redraw itself from one TopicViewState.
 */
package ru.cynetro.igooods.topic;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.topic.state.TopicViewState;

public interface TopicView extends MvpView {

    void render(TopicViewState state);
}
