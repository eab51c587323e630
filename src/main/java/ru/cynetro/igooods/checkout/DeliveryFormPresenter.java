package ru.cynetro.igooods.checkout;

import f.c.v.a_2;
import f.c.v.b_2;

import h.d0.f_2;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;
import ru.cynetro.igooods.product.SubstitutionPolicy;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.domain.repository.delivery.DeliveryInfoRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.util.Disposables;

/**
 * Text fields (apartment, stage, porch, note, name, phone, destination phone, short change) go
 * through a subject and are stored only after the debounce. The remaining setters write to their
 * repository immediately.
 */
public final class DeliveryFormPresenter implements DeliveryFormUpdater {
    /**
     * Collects every subscription made in bindSubjects; dispose() passes it to
     * Disposables.disposeQuietly.
     */
    private final a_2 disposables;
    private final f.c.e0.a_2<String> apartmentSubject;
    private final f.c.e0.a_2<String> stageSubject;
    private final f.c.e0.a_2<String> porchSubject;
    private final f.c.e0.a_2<String> noteSubject;
    private final f.c.e0.a_2<String> nameSubject;
    private final f.c.e0.a_2<String> phoneSubject;
    private final f.c.e0.a_2<String> phoneDestinationSubject;
    private final f.c.e0.a_2<String> shortChangeSubject;
    /**
     * Typed CheckoutModel, but the handlers use it as a DeliveryInfoRepository. Apartment, stage,
     * porch and note are written here.
     */
    private final CheckoutModel deliveryInfoRepository;
    /**
     * Name and phone are written to this store.
     */
    private final ProfileStore userRepository;
    /**
     * Destination phone and short change are written here, as are the immediate card, early
     * delivery and order comment setters.
     */
    private final CheckoutDatabaseRepository checkoutDatabaseRepository;

    public DeliveryFormPresenter(CheckoutModel deliveryInfoRepository, ProfileStore userRepository, CheckoutDatabaseRepository checkoutDatabaseRepository) {
        Intrinsics.g(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.g(userRepository, "userRepository");
        Intrinsics.g(checkoutDatabaseRepository, "checkoutDatabaseRepository");
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.userRepository = userRepository;
        this.checkoutDatabaseRepository = checkoutDatabaseRepository;
        this.disposables = new a_2();
        f.c.e0.a_2<String> apartmentSubject = f.c.e0.a_2.T();
        Intrinsics.f(apartmentSubject, "create()");
        this.apartmentSubject = apartmentSubject;
        f.c.e0.a_2<String> stageSubject = f.c.e0.a_2.T();
        Intrinsics.f(stageSubject, "create()");
        this.stageSubject = stageSubject;
        f.c.e0.a_2<String> porchSubject = f.c.e0.a_2.T();
        Intrinsics.f(porchSubject, "create()");
        this.porchSubject = porchSubject;
        f.c.e0.a_2<String> noteSubject = f.c.e0.a_2.T();
        Intrinsics.f(noteSubject, "create()");
        this.noteSubject = noteSubject;
        f.c.e0.a_2<String> nameSubject = f.c.e0.a_2.T();
        Intrinsics.f(nameSubject, "create()");
        this.nameSubject = nameSubject;
        f.c.e0.a_2<String> phoneSubject = f.c.e0.a_2.T();
        Intrinsics.f(phoneSubject, "create()");
        this.phoneSubject = phoneSubject;
        f.c.e0.a_2<String> phoneDestinationSubject = f.c.e0.a_2.T();
        Intrinsics.f(phoneDestinationSubject, "create()");
        this.phoneDestinationSubject = phoneDestinationSubject;
        f.c.e0.a_2<String> shortChangeSubject = f.c.e0.a_2.T();
        Intrinsics.f(shortChangeSubject, "create()");
        this.shortChangeSubject = shortChangeSubject;
        // Must stay after every subject is assigned. Each bind method subscribes to its subject
        // field, which would still be null if this ran earlier. This is the only call, so a
        // presenter is never rebound after dispose().
        bindSubjects();
    }

    // input is saved only after the user stops typing for 300 ms
    private final f.c.l_2<String> debounce(f.c.e0.a_2<String> subject) {
        return subject.g(300L, TimeUnit.MILLISECONDS).j();
    }

    /**
     * Each field has its own subject and debounce, so a pause in one field never waits on typing
     * in another.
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
        // is handed with this.disposables to f.c.c0.a_2.a; the other bind methods follow the same
        // pattern.
        b_2 subscribe = debounce(this.apartmentSubject).I(it -> onApartmentChanged(this, it));
        Intrinsics.f(subscribe, "changeApartmentSubject\n \u2026sitory.setApartment(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    /**
     * Static handler that takes the presenter explicitly. The other handlers are built the same
     * way and differ only in the target store and setter.
     */
    private static final void onApartmentChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        DeliveryInfoRepository deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.f(it, "it");
        deliveryInfoRepository.setApartment(it);
    }

    private final void bindPhoneDestination() {
        b_2 subscribe = debounce(this.phoneDestinationSubject).I(it -> onPhoneDestinationChanged(this, it));
        Intrinsics.f(subscribe, "changeDestinationPhoneSu\u2026setPhoneDestination(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    private static final void onPhoneDestinationChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        CheckoutDatabaseRepository checkoutDatabaseRepository = this$0.checkoutDatabaseRepository;
        Intrinsics.f(it, "it");
        checkoutDatabaseRepository.setPhoneDestination(it);
    }

    private final void bindName() {
        b_2 subscribe = debounce(this.nameSubject).I(it -> onNameChanged(this, it));
        Intrinsics.f(subscribe, "changeNameSubject\n      \u2026ository.setUserName(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    private static final void onNameChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        ProfileStore profileStore = this$0.userRepository;
        Intrinsics.f(it, "it");
        profileStore.setName(it);
    }

    private final void bindNote() {
        b_2 subscribe = debounce(this.noteSubject).I(it -> onNoteChanged(this, it));
        Intrinsics.f(subscribe, "changeNoteSubject\n      \u2026tory.setAddressNote(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    private static final void onNoteChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        DeliveryInfoRepository deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.f(it, "it");
        deliveryInfoRepository.setStreet(it);
    }

    private final void bindPhone() {
        b_2 subscribe = debounce(this.phoneSubject).I(it -> onPhoneChanged(this, it));
        Intrinsics.f(subscribe, "changePhoneSubject\n     \u2026sitory.setUserPhone(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    private static final void onPhoneChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        ProfileStore profileStore = this$0.userRepository;
        Intrinsics.f(it, "it");
        profileStore.setPhone(it);
    }

    private final void bindPorch() {
        b_2 subscribe = debounce(this.porchSubject).I(it -> onPorchChanged(this, it));
        Intrinsics.f(subscribe, "changePorchSubject\n     \u2026Repository.setPorch(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    private static final void onPorchChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        DeliveryInfoRepository deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.f(it, "it");
        deliveryInfoRepository.setPorch(it);
    }

    private final void bindStage() {
        b_2 subscribe = debounce(this.stageSubject).I(it -> onStageChanged(this, it));
        Intrinsics.f(subscribe, "changeStageSubject\n     \u2026Repository.setStage(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    private static final void onStageChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        DeliveryInfoRepository deliveryInfoRepository = this$0.deliveryInfoRepository;
        Intrinsics.f(it, "it");
        deliveryInfoRepository.setStage(it);
    }

    private final void bindShortChange() {
        b_2 subscribe = debounce(this.shortChangeSubject).I(it -> onShortChangeChanged(this, it));
        Intrinsics.f(subscribe, "shortChangeSubject\n     \u2026tory.setShortChange(it) }");
        f.c.c0.a_2.a(subscribe, this.disposables);
    }

    private static final void onShortChangeChanged(DeliveryFormPresenter this$0, String it) {
        Intrinsics.g(this$0, "this$0");
        CheckoutDatabaseRepository checkoutDatabaseRepository = this$0.checkoutDatabaseRepository;
        Intrinsics.f(it, "it");
        checkoutDatabaseRepository.setShortChange(it);
    }

    @Override
    public void setAddressNote(String note) {
        Intrinsics.g(note, "note");
        // Text setters pass the value through f_2.U and toString() before emitting it, so the
        // stored value is that result, not the raw input.
        this.noteSubject.f(f_2.U(note).toString());
    }

    @Override
    public void dispose() {
        // Subjects are not recreated and bindSubjects does not run again. A disposed presenter
        // should be replaced by a new instance, not reused.
        Disposables.disposeQuietly(this.disposables);
    }

    @Override
    public void setEarlyDelivery(boolean earlyDelivery) {
        this.checkoutDatabaseRepository.setEarlyDelivery(earlyDelivery);
    }

    @Override
    public void setUserPhone(String phone) {
        Intrinsics.g(phone, "phone");
        this.phoneSubject.f(f_2.U(phone).toString());
    }

    @Override
    public void setProductsRule(SubstitutionPolicy changeProductsRule) {
        Intrinsics.g(changeProductsRule, "changeProductsRule");
        this.deliveryInfoRepository.setProductsRule(changeProductsRule);
    }

    @Override
    public void setApartment(String apartment) {
        Intrinsics.g(apartment, "apartment");
        this.apartmentSubject.f(f_2.U(apartment).toString());
    }

    @Override
    public void setEntrance(AddressType entrance) {
        Intrinsics.g(entrance, "entrance");
        this.deliveryInfoRepository.setEntrance(entrance);
    }

    @Override
    public void setOnlinePaymentCardBrand(String onlinePaymentCardBrand) {
        Intrinsics.g(onlinePaymentCardBrand, "onlinePaymentCardBrand");
        this.checkoutDatabaseRepository.setOnlinePaymentCardBrand(onlinePaymentCardBrand);
    }

    @Override
    public void setOnlinePaymentCardId(long onlinePaymentCardId) {
        this.checkoutDatabaseRepository.setOnlinePaymentCardId(onlinePaymentCardId);
    }

    @Override
    public void setOnlinePaymentCardPan(String onlinePaymentCardPan) {
        Intrinsics.g(onlinePaymentCardPan, "onlinePaymentCardPan");
        this.checkoutDatabaseRepository.setOnlinePaymentCardPan(onlinePaymentCardPan);
    }

    @Override
    public void setOrderComment(String comment) {
        Intrinsics.g(comment, "comment");
        // The order comment goes through f_2.U like the debounced fields but is written at once.
        // shortChange goes to the same repository through a subject instead.
        this.checkoutDatabaseRepository.setOrderComment(f_2.U(comment).toString());
    }

    @Override
    public void setPhoneDestination(String phone) {
        Intrinsics.g(phone, "phone");
        this.phoneDestinationSubject.f(f_2.U(phone).toString());
    }

    @Override
    public void setPorch(String porch) {
        Intrinsics.g(porch, "porch");
        this.porchSubject.f(f_2.U(porch).toString());
    }

    @Override
    public void setShortChange(String shortChange) {
        Intrinsics.g(shortChange, "shortChange");
        this.shortChangeSubject.f(f_2.U(shortChange).toString());
    }

    @Override
    public void setStage(String stage) {
        Intrinsics.g(stage, "stage");
        this.stageSubject.f(f_2.U(stage).toString());
    }

    @Override
    public void setUserName(String name) {
        Intrinsics.g(name, "name");
        this.nameSubject.f(f_2.U(name).toString());
    }

    @Override
    public void setElevatorExistence(YesNo elevatorExistence) {
        Intrinsics.g(elevatorExistence, "elevatorExistence");
        this.deliveryInfoRepository.setElevatorExistence(elevatorExistence);
    }
}
