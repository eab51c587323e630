/*
 * Moxy binder that supplies ProductCommentFragment with its CommentPresenter. getPresenterFields
 * returns one field description, providePresenter asks the fragment to build the presenter through
 * initPresenter, and bind stores the result in the fragment's presenter field.
 */
package ru.cynetro.igooods.comment.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenterBinders extends PresenterBinder<ProductCommentFragment>
{
    @Override
    public List<PresenterField<ProductCommentFragment>> getPresenterFields(){
        List<PresenterField<ProductCommentFragment>> binders = new ArrayList<>();
        binders.add(new CommentPresenterBinding());
        return binders;
    }

    public class CommentPresenterBinding extends PresenterField<ProductCommentFragment>
    {

        @Override
        public void bind(ProductCommentFragment productCommentFragment, MvpPresenter presenter){
            productCommentFragment.presenter = (CommentPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ProductCommentFragment fragment){
            return fragment.initPresenter();
        }

        public CommentPresenterBinding(){
            // Registers the field under the tag "presenter" as PresenterType.LOCAL with no
            // explicit presenter id. bind casts to CommentPresenter, so a presenter of any other
            // type throws ClassCastException.
            super("presenter", PresenterType.LOCAL, null, CommentPresenter.class);
        }
        
    }
}
