/*
 * Presents one TopicInfo. On each view attach it maps the topic to a TopicViewState and renders it
 * through the view state. When the button is clicked it opens the topic's link, if any, and
 * dismisses the topic sheet. For topics whose display condition is ONCE, it passes the topic's id
 * to MapStateController's select the first time a view attaches.
 */
package ru.cynetro.igooods.topic;

import com.arellomobile.mvp.MvpPresenter;

import ru.cynetro.igooods.repeat.RepeatMode;
import ru.cynetro.igooods.repeat.TopicInfo;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.topic.navigation.TopicNavigator;
import ru.cynetro.igooods.topic.state.TopicStateMapper;

public final class TopicPresenter extends MvpPresenter<TopicView> {
    private final TopicInfo topic;
    private final TopicStateMapper stateMapper;
    private final ExternalIntents externalNavigator;
    private final TopicNavigator topicNavigator;

    private final MapStateController techWorkRepository;

    public TopicPresenter(TopicInfo topic, TopicStateMapper state, ExternalIntents externalNavigator, TopicNavigator topicNavigator, MapStateController topicTechWorkRepository) {
        super();
        this.topic = topic;
        this.stateMapper = state;
        this.externalNavigator = externalNavigator;
        this.topicNavigator = topicNavigator;
        this.techWorkRepository = topicTechWorkRepository;
    }

    @Override
    protected void onFirstViewAttach() {
        // onFirstViewAttach runs once per presenter instance, so select is called once even if the
        // view is later detached and reattached.
        if (this.topic.getDisplayCondition() == RepeatMode.ONCE) {
            this.techWorkRepository.select(this.topic.getId());
        }

    }

    @Override
    public void attachView(TopicView view) {
        super.attachView(view);
        // The state is rebuilt on every attach and sent through the view state, which also keeps
        // it for views that attach later.
        this.getViewState().render(this.stateMapper.createState(this.topic));
    }

    public void onOkayClick() {
        // A link that is empty or only whitespace skips opening a URL. The sheet is dismissed in
        // every case.
        if (!kotlin.text.StringsKt.isBlank(this.topic.getLink())) {
            this.externalNavigator.openUrl(this.topic.getLink());
        }
        this.topicNavigator.dismissTopic();
    }

}
