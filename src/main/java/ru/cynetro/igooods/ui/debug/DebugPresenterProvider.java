/*
 * Describes DebugActivity's single presenter field to the MVP library: named presenter, of type
 * DebugPresenter, with LOCAL scope. The library obtains an instance through providePresenter,
 * which defers to createPresenter, and stores it back through bind.
 */
package ru.cynetro.igooods.ui.debug;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class DebugPresenterProvider extends PresenterBinder<DebugActivity> {

    @Override
    public List<PresenterField<DebugActivity>> getPresenterFields() {
        List<PresenterField<DebugActivity>> binders = new ArrayList<>();
        // One entry, because DebugActivity holds one presenter field.
        binders.add(new PresenterBinding());
        return binders;
    }

    public class PresenterBinding extends PresenterField<DebugActivity> {

        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, DebugPresenter.class);
        }

        @Override
        public MvpPresenter<?> providePresenter(DebugActivity target) {
            return target.createPresenter();
        }

        @Override
        public void bind(DebugActivity target, MvpPresenter presenter) {
            target.presenter = (DebugPresenter) presenter;
        }
    }
}
