/*
 * Tells the MVP library how to get and assign TopicFragment's presenter. There is a single local
 * field named "presenter": it is created by calling TopicFragment.providePresenter and written
 * back through bind.
 */
package ru.cynetro.igooods.topic;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TopicPresenterBinder extends PresenterBinder<TopicFragment> {

    @Override
    public List<PresenterField<TopicFragment>> getPresenterFields() {
        List<PresenterField<TopicFragment>> binders = new ArrayList<>();
        binders.add(new TopicPresenterField());
        return binders;
    }

    public class TopicPresenterField extends PresenterField<TopicFragment> {

        public TopicPresenterField() {
            // PresenterType.LOCAL scopes the presenter to this fragment instead of sharing it
            // globally; the last argument is the presenter's class.
            super("presenter", PresenterType.LOCAL, null, TopicPresenter.class);
        }

        @Override
        public void bind(TopicFragment target, MvpPresenter presenter) {
            // Assigns the field directly; this is the same write TopicFragmentInjector performs.
            target.presenter = (TopicPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(TopicFragment target) {
            return target.providePresenter();
        }

    }

}
