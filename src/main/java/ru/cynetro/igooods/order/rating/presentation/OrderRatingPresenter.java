/*
 * Drives the screen where the user rates one employee of an order, either the picker or the
 * courier depending on isPicker. Each rating or comment the user picks goes into a field and, at
 * once, into the CloudTipsState store keyed to the order id, so onFirstViewAttach can restore it
 * for the same order. Picker values use the index and tip-text slots; courier values use the step
 * and tip-description slots. A submit event from the role's subject sends the rating and then
 * checks whether to prompt for an app rating, which needs both roles' stored ratings. The tip
 * button opens the employee's tip URL, with an amount appended when one can be derived.
 */
package ru.cynetro.igooods.order.rating.presentation;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.Arrays;

import ru.cynetro.igooods.delivery.Employee;
import ru.cynetro.igooods.request.EmployeeParam;
import ru.cynetro.igooods.request.RateEmployeeParams;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.util.Disposables;

public final class OrderRatingPresenter extends com.arellomobile.mvp.MvpPresenter<OrderRatingView> {
    private final ExternalIntents externalNavigator;
    /**
     * Holds the draft for the current order (an order id and four value slots), the submit
     * subjects, the tip defaults and the app-rating timing.
     */
    private final CloudTipsState orderRatingRepository;
    private final DeliveryTypeCommands deliveryAnalyticsInteractor;
    private final long orderId;
    private final Employee employee;
    private final boolean isPicker;
    /**
     * Used only when getDefaultValue returns 0 in onLeaveTipButtonCLicked; the (int) cast there
     * drops any fraction.
     */
    private final double tipPercent;
    /**
     * Holds the submit subscription; onDestroy disposes it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Null until a rating button is pressed or a saved value is restored; sendRating passes it on
     * even when null.
     */
    private Integer rate;
    /**
     * Null until a comment is submitted or restored; it becomes the comment dialog's starting
     * text.
     */
    private String comment;

    public OrderRatingPresenter(
            ExternalIntents externalNavigator,
            CloudTipsState orderRatingRepository,
            DeliveryTypeCommands deliveryAnalyticsInteractor,
            long orderId,
            Employee employee,
            boolean isPicker,
            double tipPercent) {
        super();
        this.externalNavigator = externalNavigator;
        this.orderRatingRepository = orderRatingRepository;
        this.deliveryAnalyticsInteractor = deliveryAnalyticsInteractor;
        this.orderId = orderId;
        this.employee = employee;
        this.isPicker = isPicker;
        this.tipPercent = tipPercent;
    }

    @Override
    public void onDestroy() {
        Disposables.disposeQuietly(disposables);
    }

    @Override
    protected void onFirstViewAttach() {
        if (isPicker) {
            getViewState().showPickerTitle();
        } else {
            getViewState().showCourierTitle();
        }

        if (isPicker) {
            getViewState().showPickerDescription();
        } else {
            getViewState().showCourierDescription();
        }

        String picture = this.employee.getPicture();
        if (picture != null) {
            getViewState().showEmployeePhoto(picture);
        }

        OrderRatingView view = getViewState();
        String name = this.employee.getName();
        if (name == null) {
            name = "";
        }

        view.showEmployeeName(name);
        this.showEmployee();
        // restoreState runs before bindSubmit, so rate and comment already hold any saved values
        // when the first submit event is handled.
        this.restoreState();
        this.bindSubmit();
    }

    private final void showEmployee() {
        OrderRatingView view = this.getViewState();
        if (this.isPicker) {
            view.showPickerTitle();
        } else {
            view.showCourierTitle();
        }

        if (this.isPicker) {
            view.showPickerDescription();
        } else {
            view.showCourierDescription();
        }

        String picture = this.employee.getPicture();
        if (picture != null) {
            view.showEmployeePhoto(picture);
        }

        String name = this.employee.getName();
        if (name == null) {
            // A missing name is shown as an empty string, whereas a missing photo leads to no call
            // at all.
            name = "";
        }

        view.showEmployeeName(name);
        // The button is shown only with a tip URL, matching the null check in onLeaveTipButtonCLicked.
        if (this.employee.getLeaveTipUrl() == null) {
            view.hideLeaveTipButton();
        } else {
            view.showLeaveTipButton();
        }
    }

    private final void bindSubmit() {
        io.reactivex.Observable submitEvents;
        if (this.isPicker) {
            // Each role listens to its own subject: the picker to getCloseSubject, the courier to
            // getEvaluationSubject.
            submitEvents = this.orderRatingRepository.getCloseSubject();
        } else {
            submitEvents = this.orderRatingRepository.getEvaluationSubject();
        }

        io.reactivex.disposables.Disposable disposable = submitEvents.subscribe(event -> {
            // sendRating runs before the app-rating check; the check reads the stored slots rather
            // than this.rate.
            this.sendRating();
            this.checkGooglePlayRedirect();
        });
        io.reactivex.rxkotlin.DisposableKt.addTo(disposable, this.disposables);
    }

    /**
     * Saves first, so the blank check sees the new text. Example: null or "  " shows the add
     * button, "late" shows the edit button.
     */
    private final void updateComment(String text) {
        this.saveComment(text);
        boolean isEmpty;
        String savedComment = this.comment;
        if (savedComment == null || StringsKt.isBlank(savedComment)) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            this.getViewState().showAddCommentButton();
        } else {
            this.getViewState().showEditCommentButton();
        }

    }

    private final void updateRate(Integer rate) {
        this.saveRate(rate);

        // Example: 3 matches SO_SO, so Bad and Good become unselected and So-so selected. A null
        // or unmatched value such as 2 is still saved but changes no button.
        if (rate != null && rate == OrderRatingPresenter.Rate.BAD.getRate()) {
            OrderRatingView view = this.getViewState();
            view.setBadButtonSelected();
            view.setSoSoButtonUnselected();
            view.setGoodButtonUnselected();
        } else if (rate != null && rate == OrderRatingPresenter.Rate.SO_SO.getRate()) {
            OrderRatingView view = this.getViewState();
            view.setBadButtonUnselected();
            view.setSoSoButtonSelected();
            view.setGoodButtonUnselected();
        } else if (rate != null && rate == OrderRatingPresenter.Rate.GOOD.getRate()) {
            OrderRatingView view = this.getViewState();
            view.setBadButtonUnselected();
            view.setSoSoButtonUnselected();
            view.setGoodButtonSelected();
        }
    }

    private final void restoreState() {
        long orderId = this.orderId;
        Long savedOrderId = this.orderRatingRepository.getTimestamp();
        // Stored values count only if the id saved through setTimestamp is this order's; another
        // order's values are ignored here and cleared on the next save.
        if (savedOrderId != null && orderId == savedOrderId) {
            Integer savedRate;
            if (this.isPicker) {
                savedRate = this.orderRatingRepository.getIndex();
            } else {
                savedRate = this.orderRatingRepository.getStep();
            }

            // updateRate and updateComment write the values back through storeOrderId, which finds
            // the same id and clears nothing.
            this.updateRate(savedRate);
            String savedComment;
            if (this.isPicker) {
                savedComment = this.orderRatingRepository.getTipText();
            } else {
                savedComment = this.orderRatingRepository.getTipDescription();
            }

            this.updateComment(savedComment);
        }
    }

    private final void sendRating() {
        Integer currentRate = this.rate;
        // Analytics fire only when there is a rating, but sendEvaluation is always called, with a
        // one-element list whose rate and comment may be null.
        if (currentRate != null) {
            int rateValue = currentRate;
            this.deliveryAnalyticsInteractor.selectDeliveryModeWithQuantity(this.orderId, this.isPicker, this.employee.getId(), rateValue);
        }

        this.orderRatingRepository.sendEvaluation(this.orderId, new RateEmployeeParams(CollectionsKt.listOf(new EmployeeParam(this.employee.getId(), this.rate, this.comment))));
    }

    private final void saveComment(String comment) {
        // storeOrderId comes first, so any clearing on an order change cannot wipe the comment
        // written next.
        this.storeOrderId();
        if (this.isPicker) {
            this.orderRatingRepository.setTipText(comment);
        } else {
            this.orderRatingRepository.setTipDescription(comment);
        }

        this.comment = comment;
    }

    /**
     * Example: a stored id of 7 with this order at 9 clears all four slots, for both roles, then
     * stores 9; a stored 9 clears nothing. A null stored id also clears.
     */
    private void storeOrderId() {
        Long savedOrderId = this.orderRatingRepository.getTimestamp();
        if (savedOrderId == null || savedOrderId != this.orderId) {
            this.orderRatingRepository.setIndex(null);
            this.orderRatingRepository.setStep(null);
            this.orderRatingRepository.setTipText(null);
            this.orderRatingRepository.setTipDescription(null);
        }
        this.orderRatingRepository.setTimestamp(this.orderId);
    }

    private final void saveRate(Integer rate) {
        // Same order as saveComment: stale slots are cleared before this rating is written.
        this.storeOrderId();
        if (this.isPicker) {
            this.orderRatingRepository.setIndex(rate);
        } else {
            this.orderRatingRepository.setStep(rate);
        }

        this.rate = rate;
    }

    // Offers to rate the app when both the picker and the courier got the best rating.
    private final void checkGooglePlayRedirect() {
        // Only the courier presenter checks. The picker's slot (index) and the courier's slot
        // (step) must both hold 5, and isExpired must return true.
        if (!this.isPicker) {
            Integer index = orderRatingRepository.getIndex();
            Rate good = Rate.GOOD;
            int rate = good.getRate();
            if (index != null && index == rate) {
                Integer step = orderRatingRepository.getStep();
                int goodRate = good.getRate();
                if (step != null && step == goodRate && orderRatingRepository.isExpired()) {
                    getViewState().showGooglePlayRedirectMessage();
                    // The showing is recorded before rateApp opens the external screen.
                    orderRatingRepository.saveLastShownTime();
                    externalNavigator.rateApp();
                }
            }
        }
    }

    /**
     * The rating buttons only change the draft; nothing is sent until a submit event reaches the
     * subscriber set up in bindSubmit.
     */
    public final void onGoodCLicked() {
        this.updateRate(OrderRatingPresenter.Rate.GOOD.getRate());
    }

    public final void onLeaveTipButtonCLicked() {
        String url = this.employee.getLeaveTipUrl();
        // Without a tip URL the click does nothing, not even the analytics call.
        if (url != null) {
            this.deliveryAnalyticsInteractor.selectDeliveryMode(this.orderId, this.isPicker, this.employee.getId());
            long defaultValue = this.orderRatingRepository.getDefaultValue();
            // A nonzero getDefaultValue is used as it is; otherwise the amount is derived.
            // Example: getDefaultPercent 10 and tipPercent 1500.0 give 10 * 1500 / 100 = 150; with
            // 3 and 250.9 the casts and integer division give 3 * 250 / 100 = 7.
            if (defaultValue == 0L) {
                long defaultPercent = this.orderRatingRepository.getDefaultPercent();
                if (defaultPercent != 0L) {
                    int value = (int)defaultPercent;
                    defaultValue = value * (int)tipPercent / 100L;
                }
            }

            // A zero amount leaves the URL as it is. Otherwise it becomes, for example,
            // "url?amount=100&currency=rub".
            if (defaultValue != 0L) {
                String format = "%s?amount=%d&currency=rub";
                Object[] args = new Object[] { url, defaultValue };
                // Arrays.copyOf hands String.format a copy of the same two arguments.
                url = String.format(format, Arrays.copyOf(args, 2));
            }

            this.externalNavigator.openUrl(url);
        }
    }

    public final void onSoSoClicked() {
        this.updateRate(OrderRatingPresenter.Rate.SO_SO.getRate());
    }

    public final void onBadClicked() {
        this.updateRate(OrderRatingPresenter.Rate.BAD.getRate());
    }

    public final void onCommentButtonCLicked() {
        // Passes the current comment, which is null if none was saved or restored.
        getViewState().showCommentDialog(comment);
    }

    public final void onCommentSubmitted(String comment) {
        this.updateComment(comment);
    }

    /**
     * The values 1, 3 and 5 are what gets stored in the slots and sent; 2 and 4 have no button,
     * and checkGooglePlayRedirect compares against GOOD.
     */
    private enum Rate {
        BAD(1),
        SO_SO(3),
        GOOD(5);

        private final int rate;

        private Rate(final int rate) {
            this.rate = rate;
        }

        public final int getRate() {
            return this.rate;
        }
    }
}
