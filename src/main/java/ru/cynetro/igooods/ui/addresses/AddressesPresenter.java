/*
 * Drives the address list screen: it loads and deletes addresses through AddressRepository and
 * tells the attached AddressesView what to show. Each request first shows a loading state or a
 * dialog. Each subscription is added to one CompositeDisposable, which is handed to
 * Disposables.disposeQuietly in detachView.
 */
package ru.cynetro.igooods.ui.addresses;

import android.view.View;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.base.BasePresenter;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;

public class AddressesPresenter extends BasePresenter<AddressesView> {
    private AddressRepository repository;
    private CompositeDisposable disposables = new CompositeDisposable();


    public AddressesPresenter(AddressRepository repository) {
        this.repository = repository;
    }

    private void onAddressDeleted(long addressId) {
        getView().onAddressDeleted(addressId);
        // The dialog opened by deleteAddress is closed on both the success path and the failure
        // path.
        getView().hideDialog();
    }

    private void onDeleteFailed(Throwable exception) {
        exception.printStackTrace();
        getView().hideDialog();
        // ApiErrorConverter turns the exception into a message string, which the view shows
        // through showError(String).
        getView().showError(ApiErrorConverter.INSTANCE.convert(exception).resolveMessage(false, null, null));
    }

    private void onAddressesLoaded(List<Address> addresses) {
        getView().showContent();
        getView().showAddresses(addresses);
    }

    private void onLoadFailed(Throwable exception) {
        // Load failures call the view's no-argument showError, not the message overload used for
        // delete failures.
        getView().showError();
    }

    @Override
    public void detachView() {
        super.detachView();
        Disposables.disposeQuietly(disposables);
    }

    public void onAddAddressClicked() {
        getView().openAddressCreator();
    }

    public void onEditAddressClicked(Address address) {
        getView().openAddressEditor(address);
    }

    /**
     * The repository's delete is subscribed with a completion action and an error handler. On
     * completion the same addressId is passed back to the view so the adapter can remove that row.
     */
    public void deleteAddress(long addressId) {
        getView().showDialog();
        disposables.add(repository.deleteAddress(addressId)
                .subscribe(() -> onAddressDeleted(addressId),
                        this::onDeleteFailed));
    }

    public void loadAddresses() {
        getView().showLoading();
        disposables.add(repository.getAddresses()
                .subscribe(this::onAddressesLoaded,
                        this::onLoadFailed));
    }

    public void onMoreClicked(View view, long addressId) {
        getView().showAddressMenu(view, addressId);
    }
}
