/*
 * Runs the add-or-edit address flow for its view and keeps the address being edited in
 * currentAddress, where null means a new address. Typed text flows through querySubject, is
 * debounced and length-filtered, and then searched for suggestions. Saving first geocodes the
 * typed text into an Address, then either adds it or sends only the changed fields, and on success
 * stores the saved address as the new currentAddress so a second save compares against it. attach
 * must run before queries arrive, since the subject drops values that have no subscriber, and
 * every subscription lives in one CompositeDisposable that detachView disposes.
 */
package ru.cynetro.igooods.ui.addorchangeaddress;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.mapper.address.AddressEntranceKt;
import ru.cynetro.igooods.mapper.address.AddressMappingKt;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.AddressWrapper;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.base.BasePresenter;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;

public class AddOrChangeAddressPresenter extends BasePresenter<AddOrChangeAddressView> {

    private final AddressRepository repository;
    private CompositeDisposable disposables = new CompositeDisposable();

    private Subject<String> querySubject = PublishSubject.create();
    private Address currentAddress;

    public AddOrChangeAddressPresenter(AddressRepository repository) {
        this.repository = repository;
    }

    private Single<AddressWrapper> createAddress(Address address, String name, String note, String apartment, String stage, String porch, AddressType addressType) {
        return repository.addAddress(AddressMappingKt.withNameAndNoteAndApartmentAndStageAndPorchAndEntrance(address, name, note, apartment, stage, porch, AddressEntranceKt.addressEntranceToString(addressType)));
    }

    private Single<AddressWrapper> saveAddress(Address address, String name, String note, String apartment, String stage, String porch, AddressType addressType) {
        // A null currentAddress means add mode; only showInitialAddress with a non-null address
        // sets it.
        if (currentAddress == null) {
            return createAddress(address, name, note, apartment, stage, porch, addressType);
        } else {
            return changeAddress(address, name, note, apartment, stage, porch, addressType);
        }
    }

    // Sends only the fields that differ from the address being edited
    private Single<AddressWrapper> changeAddress(Address address, String name, String note, String apartment, String stage, String porch, AddressType addressType) {
        Map<String, String> diff = new HashMap<>();

        // Example: when editing an address with apartment "12" and stage "3", the user changes
        // only the apartment to "14", so diff ends as {apartment=14}.
        if (!Objects.equals(currentAddress.getCity(), address.getCity())) {
            diff.put("city", address.getCity());
        }

        if (!Objects.equals(currentAddress.getNote(), note)) {
            diff.put("note", note);
        }

        if (!Objects.equals(currentAddress.getName(), name)) {
            diff.put("name", name);
        }

        if (!Objects.equals(currentAddress.getStreet(), address.getStreet())) {
            diff.put("street", address.getStreet());
        }

        if (!Objects.equals(currentAddress.getBuilding(), address.getBuilding())) {
            diff.put("building", address.getBuilding());
        }

        // A wing or unit counts as changed only when the geocoded value is non-null, so a null
        // from geocoding leaves that key out of the request.
        if (!Objects.equals(currentAddress.getWing(), address.getWing()) && address.getWing() != null) {
            diff.put("wing", address.getWing());
        }

        if (!Objects.equals(currentAddress.getUnit(), address.getUnit()) && address.getUnit() != null) {
            diff.put("unit", address.getUnit());
        }

        // apartment comes from the form text and is never null, so equals is called on it rather
        // than on the stored value.
        if (!apartment.equals(currentAddress.getApartment())) {
            diff.put("apartment", apartment);
        }

        if (!Objects.equals(currentAddress.getStage(), stage)) {
            diff.put("stage", stage);
        }

        if (!Objects.equals(currentAddress.getPorch(), porch)) {
            diff.put("porch", porch);
        }

        if (!(currentAddress.getEntrance() == addressType)) {
            // The entrance is sent in the same string form that createAddress uses.
            diff.put("entrance", AddressEntranceKt.addressEntranceToString(addressType));
        }

        if (diff.size() == 0) {
            // An unchanged form ends in this error, which onSaveError turns into the
            // changed-success dialog rather than an error popup.
            return Single.error(new AddressNotChangedException("Fields not changed"));
        }

        // Null values are sent as empty strings
        for (Iterator<Map.Entry<String, String>> iterator = diff.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                // Replacing the value of a key already present leaves the map's structure
                // unchanged, so putting while iterating does not throw.
                diff.put(key, "");
            }
        }

        return repository.changeAddress(currentAddress.getId(), diff);
    }

    private void showProgress() {
        // Runs after geocoding ends, whether it succeeds or fails, so the dialog shown in
        // validateAndSave is hidden.
        getView().hideDialog();
    }

    private void submitAddress(String name, String note, String apartment, String stage, String porch, AddressType addressType, Address address) {
        saveOrChange(address, name, note, apartment, stage, porch, addressType);
    }

    private void onSearchError(Throwable e) {
        // A failed search only hides the dropdown; the error is then swallowed upstream.
        getView().hideSuggestions();
    }

    private void onSuggestionsLoaded(List<Address> suggestions) {
        getView().showSuggestions(suggestions);
    }

    private void onAddressSaved(int stringId, AddressWrapper addressWrapper) {
        // Storing the saved address switches the presenter to edit mode, so a later save sends a
        // diff against it.
        showInitialAddress(addressWrapper.getAddress());
        getView().hideDialog();
        getView().showSuccessDialog(stringId);
    }

    private void onSaveError(Throwable thr) {
        getView().hideDialog();
        getView().hideSuggestions();
        // The no-changes error is reported as a success.
        if (thr instanceof AddressNotChangedException) {
            getView().showSuccessDialog(R.string.address_successfully_changed);
        } else {
            getView().showError(ApiErrorConverter.INSTANCE.convert(thr).resolveMessage(false, null, null));
        }
    }

    private void saveOrChange(Address address, String name, String note, String apartment, String stage, String porch, AddressType addressType) {
        // Chosen before saving, because onAddressSaved replaces currentAddress and would otherwise
        // always select the changed message.
        int stringId = currentAddress == null
                ? R.string.address_successfully_added
                : R.string.address_successfully_changed;

        disposables.add(saveAddress(address, name, note, apartment, stage, porch, addressType)
                .subscribe(addressWrapper -> onAddressSaved(stringId, addressWrapper), this::onSaveError));
    }


    @Override
    public void detachView() {
        super.detachView();
        Disposables.disposeQuietly(disposables);
    }

    public void validateAndSave(String query, String name, String note, String apartment, String stage, String porch, AddressType addressType) {
        getView().hideKeyboard();
        getView().showDialog();

        // Geocode failures also go to onSaveError; doAfterTerminate runs after the success or
        // error callback.
        disposables.add(repository.geocode(query.trim())
                .doAfterTerminate(this::showProgress)
                .subscribe(address -> submitAddress(name, note, apartment, stage, porch, addressType, address), this::onSaveError));

    }

    public void attach(AddOrChangeAddressView view) {
        super.attachView(view);

        // Searches for suggestions once the query settles and is longer than two characters
        disposables.add(querySubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter(str -> str.length() > 2)
                .flatMapMaybe(str -> repository.searchAddresses(str)
                        .toMaybe()
                        .doOnError(this::onSearchError)
                        .onErrorComplete())
                .subscribe(this::onSuggestionsLoaded, Throwable::printStackTrace));
    }

    void onQueryChanged(String query) {
        // Trimming here means the length filter counts trimmed characters, so "  ab " is not
        // searched.
        querySubject.onNext(query.trim());
    }

    /**
     * Extends Throwable only so it can travel through the Single error channel as a marker of an
     * empty diff.
     */
    private static class AddressNotChangedException extends Throwable {

        AddressNotChangedException(String message) {
            super(message);
        }

    }

    public void showInitialAddress(Address address) {
        // A null address only sets the add title and leaves currentAddress unchanged.
        if (address != null) {
            getView().showTitle(R.string.edit_address_screen_title);
            currentAddress = address;
            getView().showAddress(address);
        } else {
            getView().showTitle(R.string.add_address_screen_title);
        }
    }
}
