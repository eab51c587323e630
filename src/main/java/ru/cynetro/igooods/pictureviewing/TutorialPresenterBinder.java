package ru.cynetro.igooods.pictureviewing;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists exactly one field binding, for the presenter field of PictureViewingFragment.
 */
public class TutorialPresenterBinder extends c.c.a.h_2<PictureViewingFragment> {
    @Override
    public List<c.c.a.l.a_2<PictureViewingFragment>> a() {
        List<c.c.a.l.a_2<PictureViewingFragment>> result = new ArrayList<>();
        result.add(new PresenterField());
        return result;
    }

    public class PresenterField extends c.c.a.l.a_2<PictureViewingFragment> {
        public PresenterField() {
            super("presenter", c.c.a.l.b_2.LOCAL, null, TutorialPresenter.class);
        }

        @Override
        public void a(PictureViewingFragment target, c.c.a.d_2 presenter) {
            // The cast throws ClassCastException unless the instance is a TutorialPresenter.
            target.presenter=(TutorialPresenter) ( presenter);
        }

        @Override
        public c.c.a.d_2<?> e(PictureViewingFragment target) {
            // New presenter instances come from the fragment's own initPresenter.
            return target.initPresenter();
        }
    }
}
