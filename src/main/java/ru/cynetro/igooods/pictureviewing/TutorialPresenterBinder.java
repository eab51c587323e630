/*
 * Tells Moxy how to supply PictureViewingFragment with its presenter. There is one field entry,
 * tagged "presenter", of LOCAL type with a null presenter id, for TutorialPresenter.
 */
package ru.cynetro.igooods.pictureviewing;

import java.util.ArrayList;
import java.util.List;

public class TutorialPresenterBinder extends com.arellomobile.mvp.PresenterBinder<PictureViewingFragment> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<PictureViewingFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<PictureViewingFragment>> result = new ArrayList<>();
        result.add(new PresenterField());
        return result;
    }

    public class PresenterField extends com.arellomobile.mvp.presenter.PresenterField<PictureViewingFragment> {
        public PresenterField() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TutorialPresenter.class);
        }

        @Override
        public void bind(PictureViewingFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            // Throws ClassCastException if Moxy passes in a presenter that is not a
            // TutorialPresenter.
            target.presenter=(TutorialPresenter) ( presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(PictureViewingFragment target) {
            // Moxy calls this to obtain the presenter; the fragment's own initPresenter method
            // builds it.
            return target.initPresenter();
        }
    }
}
