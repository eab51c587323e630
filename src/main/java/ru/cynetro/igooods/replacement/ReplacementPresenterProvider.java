package ru.cynetro.igooods.replacement;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies exactly one presenter binding for ReplacementProductFragment.
 */
public class ReplacementPresenterProvider extends PresenterBinder<ReplacementProductFragment> {

    @Override
    public List<PresenterField<ReplacementProductFragment>> getPresenterFields() {
        final List<PresenterField<ReplacementProductFragment>> list = new ArrayList<>();
        list.add(new PresenterBinding());
        return list;
    }

    public class PresenterBinding extends PresenterField<ReplacementProductFragment> {

        public PresenterBinding() {
            // The binding names the fragment field "presenter" and the presenter class
            // ReplacementPresenter. Both must match the field that bind() below assigns.
            super("presenter", PresenterType.LOCAL, null, ReplacementPresenter.class);
        }

        @Override
        public void bind(ReplacementProductFragment terminalFragment, MvpPresenter presenter) {
            // The cast requires the supplied presenter to be a ReplacementPresenter. Any other
            // MvpPresenter throws ClassCastException.
            terminalFragment.presenter = (ReplacementPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ReplacementProductFragment terminalFragment) {
            // Creating the presenter is left to the fragment's initPresenter.
            return terminalFragment.initPresenter();
        }
    }
}
