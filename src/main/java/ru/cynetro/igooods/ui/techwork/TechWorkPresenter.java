/*
 * Drives the maintenance screen through a small cycle of states. The first attach renders the
 * button item. A retry disposes any pending hide timer and subscribes to observeTechWork,
 * rendering the phone item while it waits. A true result or an error renders the extra item, a
 * false result calls navigateToLaunch, and after either outcome a five-second timer renders the
 * button item again. Status subscriptions collect in one CompositeDisposable, while only the
 * latest timer is kept in its own field; onDestroy disposes both.
 */
package ru.cynetro.igooods.ui.techwork;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.common.fragment.BasePresenter;
import ru.cynetro.igooods.ui.techwork.info.TechWorkItemFactory;
import ru.cynetro.igooods.ui.techwork.topic.TopicTechWorkFlagSource;
import ru.cynetro.igooods.ui.techwork.launch.LaunchNavigator;
import ru.cynetro.igooods.util.RxUtils;

public final class TechWorkPresenter extends BasePresenter<TechWorkView> {
   private final CompositeDisposable disposables;
   private final ExternalIntents externalNavigator;
   private final LaunchNavigator navigator;
   private final TopicTechWorkFlagSource interactor;
   private final TechWorkItemFactory states;
   /**
    * Replaced on each startHideTimer call; null until the first status check finishes.
    */
   private Disposable timerDisposable;

   public TechWorkPresenter(TopicTechWorkFlagSource techWorkInteractor, TechWorkItemFactory techWorkStates, LaunchNavigator navigator, ExternalIntents externalNavigator) {
      super();
      this.interactor = techWorkInteractor;
      this.states = techWorkStates;
      this.navigator = navigator;
      this.externalNavigator = externalNavigator;
      this.disposables = new CompositeDisposable();
   }

   /**
    * Lets the anonymous timer callback read states.
    */
   public static final TechWorkItemFactory access$getStates$p(TechWorkPresenter presenter) {
      return presenter.states;
   }

   private static final void showLoading(TechWorkPresenter presenter, Disposable disposable) {
      presenter.getViewState().render(presenter.states.createPhoneItem());
   }

   private static final void onStatusResult(TechWorkPresenter presenter, Boolean isTechWork) {
      // Unboxes the emitted flag: true keeps the user on this screen with the extra item, false
      // sends the user to launch.
      if (isTechWork) {
         presenter.getViewState().render(presenter.states.createExtraItem());
      } else {
         presenter.navigator.navigateToLaunch();
      }

   }

   private static final void showError(TechWorkPresenter presenter, Throwable error) {
      presenter.getViewState().render(presenter.states.createExtraItem());
   }

   /**
    * Runs after both success and error, so every status check ends by arming the hide timer, even
    * after navigateToLaunch.
    */
   private static final void onTimeout(TechWorkPresenter presenter) {
      presenter.startHideTimer();
   }

   // Hides the extra description again after a delay.
   private final void startHideTimer() {
      Completable timer = Completable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      // Only the newest timer is held here. subscribeToStatus and onDestroy dispose it.
      this.timerDisposable = SubscribersKt.subscribeBy(timer, TimerErrorIgnorer.INSTANCE, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            this.hideExtra();
            return Unit.INSTANCE;
         }

         public final void hideExtra() {
            TechWorkPresenter.this.getViewState().render(TechWorkPresenter.access$getStates$p(TechWorkPresenter.this).createButtonItem());
         }
      });
   }

   public void onCallClicked() {
      this.externalNavigator.dial(this.states.getPhone());
   }

   @Override
   public void onDestroy() {
      RxUtils.disposeAll(this.disposables);
      RxUtils.disposeQuietly(this.timerDisposable);
   }

   @Override
   protected void onFirstViewAttach() {
      this.getViewState().render(this.states.createButtonItem());
   }

   public void subscribeToStatus() {
      // The old timer is dropped first so it cannot switch the screen back to the button item
      // while the new check is running.
      RxUtils.disposeQuietly(this.timerDisposable);
      TechWorkPresenter presenter = this;
      Single<Boolean> status = this.interactor.observeTechWork().doOnSubscribe(disposable -> showLoading(presenter, disposable)).doOnSuccess(isTechWork -> onStatusResult(presenter, isTechWork)).doOnError(error -> showError(presenter, error)).doAfterTerminate(() -> onTimeout(presenter));
      // The success consumer is empty because doOnSuccess already handled the value. Each check
      // adds one disposable to disposables, which is cleared in onDestroy.
      DisposableKt.addTo(SubscribersKt.subscribeBy(status, StatusErrorIgnorer.INSTANCE, it -> kotlin.Unit.INSTANCE), this.disposables);
   }
}
