/*
 * Saves checkout form input while the user edits it. Each text setter trims its argument and
 * pushes it into that field's BehaviorSubject. bindSubjects, run once from the constructor,
 * subscribes every subject through debounce and passes the values that get through to
 * CheckoutModel, ProfileStore or CheckoutDatabaseRepository. Choices such as entrance, elevator,
 * substitution policy and the payment card bypass the subjects and are written at once on the
 * caller's thread. All eight subscriptions are held in one CompositeDisposable, and dispose is the
 * only method that releases them.
 */
package ru.cynetro.igooods.checkout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.text.StringsKt;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;
import ru.cynetro.igooods.product.SubstitutionPolicy;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.util.Disposables;

public final class DeliveryFormPresenter implements DeliveryFormUpdater {
    /**
     * Owns the eight field subscriptions made in bindSubjects; nothing else is added to it.
     */
    private final CompositeDisposable disposables;
    /**
     * One subject per debounced text field. A BehaviorSubject created empty emits nothing until
     * its setter first calls onNext, so nothing is written for a field the user never touches.
     */
    private final io.reactivex.subjects.BehaviorSubject<String> apartmentSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> stageSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> porchSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> noteSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> nameSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> phoneSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> phoneDestinationSubject;
    private final io.reactivex.subjects.BehaviorSubject<String> shortChangeSubject;
    /**
     * Receives apartment, stage, porch and address note, plus the direct entrance, elevator and
     * delivery-type writes.
     */
    private final CheckoutModel deliveryInfoRepository;
    /**
     * Receives the debounced name and phone.
     */
    private final ProfileStore userRepository;
    /**
     * Receives the debounced phone destination and short change, and the direct early-delivery,
     * order-comment and card writes.
     */
    private final CheckoutDatabaseRepository checkoutDatabaseRepository;

    public DeliveryFormPresenter(CheckoutModel deliveryInfoRepository, ProfileStore userRepository, CheckoutDatabaseRepository checkoutDatabaseRepository) {
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(checkoutDatabaseRepository, "checkoutDatabaseRepository");
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.userRepository = userRepository;
        this.checkoutDatabaseRepository = checkoutDatabaseRepository;
        this.disposables = new CompositeDisposable();
        io.reactivex.subjects.BehaviorSubject<String> apartmentSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(apartmentSubject, "create()");
        this.apartmentSubject = apartmentSubject;
        io.reactivex.subjects.BehaviorSubject<String> stageSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(stageSubject, "create()");
        this.stageSubject = stageSubject;
        io.reactivex.subjects.BehaviorSubject<String> porchSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(porchSubject, "create()");
        this.porchSubject = porchSubject;
        io.reactivex.subjects.BehaviorSubject<String> noteSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(noteSubject, "create()");
        this.noteSubject = noteSubject;
        io.reactivex.subjects.BehaviorSubject<String> nameSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(nameSubject, "create()");
        this.nameSubject = nameSubject;
        io.reactivex.subjects.BehaviorSubject<String> phoneSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(phoneSubject, "create()");
        this.phoneSubject = phoneSubject;
        io.reactivex.subjects.BehaviorSubject<String> phoneDestinationSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(phoneDestinationSubject, "create()");
        this.phoneDestinationSubject = phoneDestinationSubject;
        io.reactivex.subjects.BehaviorSubject<String> shortChangeSubject = io.reactivex.subjects.BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(shortChangeSubject, "create()");
        this.shortChangeSubject = shortChangeSubject;
        // Must stay last, because every bind method reads a subject field; called before the
        // fields are assigned, debounce would be invoked on null and throw.
        bindSubjects();
    }

    // input is saved only after the user stops typing for 300 ms
    private final io.reactivex.Observable<String> debounce(io.reactivex.subjects.BehaviorSubject<String> subject) {
        // debounce(long, TimeUnit) runs on RxJava's computation scheduler, so every repository
        // setter reached this way runs off the caller's thread. distinctUntilChanged drops a value
        // equal to the last one emitted: if "12" was saved and the user types "123" and deletes
        // back to "12" within 300 ms, debounce emits "12" again and no write follows.
        return subject.debounce(300L, TimeUnit.MILLISECONDS).distinctUntilChanged();
    }

    /**
     * Wires each of the eight subjects to its repository. The order does not matter, because each
     * subscription is independent.
     */
    private final void bindSubjects() {
        bindApartment();
        bindStage();
        bindPorch();
        bindNote();
        bindName();
        bindPhone();
        bindPhoneDestination();
        bindShortChange();
    }

    private final void bindApartment() {
        // Runs onApartmentChanged for each value that comes out of the debounce. The subscription
        // is handed with this.disposables to io.reactivex.rxkotlin.DisposableKt.addTo; the other
        // bind methods follow the same pattern.
        Disposable subscribe = debounce(this.apartmentSubject).subscribe(it -> onApartmentChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "changeApartmentSubject\n \u2026sitory.setApartment(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    /**
     * Static target for the lambda in bindApartment; this$0 is the presenter whose repository
     * receives the value. The other on...Changed helpers follow the same shape with their own
     * repository.
     */
    private static final void onApartmentChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckoutModel deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        deliveryInfoRepository.setApartment(it);
    }

    private final void bindPhoneDestination() {
        // Destination phone values go to CheckoutDatabaseRepository, not to ProfileStore as the
        // user's own phone does.
        Disposable subscribe = debounce(this.phoneDestinationSubject).subscribe(it -> onPhoneDestinationChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "changeDestinationPhoneSu\u2026setPhoneDestination(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private static final void onPhoneDestinationChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckoutDatabaseRepository checkoutDatabaseRepository = this$0.checkoutDatabaseRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // If this setter throws, the subscription, which has no error handler, is disposed and the
        // error goes to RxJavaPlugins.onError, so later edits to this field are no longer saved;
        // the same applies to every other debounced field.
        checkoutDatabaseRepository.setPhoneDestination(it);
    }

    private final void bindName() {
        // The name goes to the user's profile store rather than to the checkout model.
        Disposable subscribe = debounce(this.nameSubject).subscribe(it -> onNameChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "changeNameSubject\n      \u2026ository.setUserName(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private static final void onNameChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProfileStore profileStore = this$0.userRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        profileStore.setName(it);
    }

    private final void bindNote() {
        Disposable subscribe = debounce(this.noteSubject).subscribe(it -> onNoteChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "changeNoteSubject\n      \u2026tory.setAddressNote(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private static final void onNoteChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckoutModel deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        deliveryInfoRepository.setAddressNote(it);
    }

    private final void bindPhone() {
        // The phone is stored as entered after trimming; format checks happen only in
        // DeliveryFormValidator, not here.
        Disposable subscribe = debounce(this.phoneSubject).subscribe(it -> onPhoneChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "changePhoneSubject\n     \u2026sitory.setUserPhone(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private static final void onPhoneChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProfileStore profileStore = this$0.userRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        profileStore.setPhone(it);
    }

    private final void bindPorch() {
        Disposable subscribe = debounce(this.porchSubject).subscribe(it -> onPorchChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "changePorchSubject\n     \u2026Repository.setPorch(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private static final void onPorchChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckoutModel deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        deliveryInfoRepository.setPorch(it);
    }

    private final void bindStage() {
        Disposable subscribe = debounce(this.stageSubject).subscribe(it -> onStageChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "changeStageSubject\n     \u2026Repository.setStage(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private static final void onStageChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckoutModel deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        deliveryInfoRepository.setStage(it);
    }

    private final void bindShortChange() {
        // Short change is debounced and written to the same repository as the order comment, which
        // is written directly.
        Disposable subscribe = debounce(this.shortChangeSubject).subscribe(it -> onShortChangeChanged(this, it));
        Intrinsics.checkNotNullExpressionValue(subscribe, "shortChangeSubject\n     \u2026tory.setShortChange(it) }");
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private static final void onShortChangeChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CheckoutDatabaseRepository checkoutDatabaseRepository = this$0.checkoutDatabaseRepository;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        checkoutDatabaseRepository.setShortChange(it);
    }

    @Override
    public void setAddressNote(String note) {
        Intrinsics.checkNotNullParameter(note, "note");
        // Text setters pass the value through StringsKt.trim and toString() before emitting it, so
        // the stored value is that result, not the raw input.
        this.noteSubject.onNext(StringsKt.trim(note).toString());
    }

    @Override
    public void dispose() {
        // Once the composite is disposed, the subscriptions stop, and a value still waiting in its
        // 300 ms window is never written.
        Disposables.disposeQuietly(this.disposables);
    }

    @Override
    public void setEarlyDelivery(boolean earlyDelivery) {
        // Boolean and enum choices have no subject: they are written on the calling thread at the
        // moment of the call.
        this.checkoutDatabaseRepository.setEarlyDelivery(earlyDelivery);
    }

    @Override
    public void setUserPhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        this.phoneSubject.onNext(StringsKt.trim(phone).toString());
    }

    @Override
    public void setProductsRule(SubstitutionPolicy changeProductsRule) {
        Intrinsics.checkNotNullParameter(changeProductsRule, "changeProductsRule");
        // A SubstitutionPolicy is stored through CheckoutModel.setDeliveryType; this is the only
        // path by which it reaches the model.
        this.deliveryInfoRepository.setDeliveryType(changeProductsRule);
    }

    @Override
    public void setApartment(String apartment) {
        Intrinsics.checkNotNullParameter(apartment, "apartment");
        this.apartmentSubject.onNext(StringsKt.trim(apartment).toString());
    }

    @Override
    public void setEntrance(AddressType entrance) {
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        this.deliveryInfoRepository.setEntrance(entrance);
    }

    @Override
    public void setOnlinePaymentCardBrand(String onlinePaymentCardBrand) {
        Intrinsics.checkNotNullParameter(onlinePaymentCardBrand, "onlinePaymentCardBrand");
        // The three card setters write brand, id and PAN as separate calls without trimming, so a
        // caller that changes cards has to call all three.
        this.checkoutDatabaseRepository.setOnlinePaymentCardBrand(onlinePaymentCardBrand);
    }

    @Override
    public void setOnlinePaymentCardId(long onlinePaymentCardId) {
        this.checkoutDatabaseRepository.setOnlinePaymentCardId(onlinePaymentCardId);
    }

    @Override
    public void setOnlinePaymentCardPan(String onlinePaymentCardPan) {
        Intrinsics.checkNotNullParameter(onlinePaymentCardPan, "onlinePaymentCardPan");
        this.checkoutDatabaseRepository.setOnlinePaymentCardPan(onlinePaymentCardPan);
    }

    @Override
    public void setOrderComment(String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        // The order comment goes through StringsKt.trim like the debounced fields but is written at
        // once. shortChange goes to the same repository through a subject instead.
        this.checkoutDatabaseRepository.setOrderComment(StringsKt.trim(comment).toString());
    }

    @Override
    public void setPhoneDestination(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // The parameter is named phone, but its value goes to phoneDestinationSubject, not to
        // phoneSubject.
        this.phoneDestinationSubject.onNext(StringsKt.trim(phone).toString());
    }

    @Override
    public void setPorch(String porch) {
        Intrinsics.checkNotNullParameter(porch, "porch");
        this.porchSubject.onNext(StringsKt.trim(porch).toString());
    }

    @Override
    public void setShortChange(String shortChange) {
        Intrinsics.checkNotNullParameter(shortChange, "shortChange");
        this.shortChangeSubject.onNext(StringsKt.trim(shortChange).toString());
    }

    @Override
    public void setStage(String stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.stageSubject.onNext(StringsKt.trim(stage).toString());
    }

    @Override
    public void setUserName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.nameSubject.onNext(StringsKt.trim(name).toString());
    }

    @Override
    public void setElevatorExistence(YesNo elevatorExistence) {
        Intrinsics.checkNotNullParameter(elevatorExistence, "elevatorExistence");
        // Written directly to CheckoutModel, like setEntrance.
        this.deliveryInfoRepository.setElevatorExistence(elevatorExistence);
    }
}
