package ru.cynetro.igooods.comment.ui;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives one binding that places a CommentPresenter into ProductCommentFragment.presenter.
 */
public class CommentPresenterBinders extends h_2<ProductCommentFragment>
{
    @Override
    public List<a_2<ProductCommentFragment>> a(){
        List<a_2<ProductCommentFragment>> binders = new ArrayList<>();
        binders.add(new CommentPresenterBinding());
        return binders;
    }

    public class CommentPresenterBinding extends a_2<ProductCommentFragment>
    {

        @Override
        public void a(ProductCommentFragment productCommentFragment, d_2 presenter){
            productCommentFragment.presenter = (CommentPresenter)presenter;
        }

        @Override
        public d_2<?> e(ProductCommentFragment fragment){
            return fragment.initPresenter();
        }

        public CommentPresenterBinding(){
            // The "presenter" name and CommentPresenter class must match the fragment's field.
            super("presenter", b_2.LOCAL, null, CommentPresenter.class);
        }
        
    }
}
