/*
 * Base presenter holding one view between attachView and detachView. checkViewAttached throws
 * ViewNotAttachedException while the field is null, so subclasses can guard work that needs a
 * view.
 */
package ru.cynetro.igooods.base;

/**
 * {@link BasePresenter} holds a strong reference to the attached View implementation.
 */

public class BasePresenter<V extends MvpView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) throw new ViewNotAttachedException();
    }

    public void detachView() {
        // Clearing the field releases the strong reference to the view.
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return (view != null);
    }

    public static class ViewNotAttachedException extends RuntimeException {
        public ViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter");
        }
    }
}
