/*
 * Looks up addresses through ServerApi, using the geocoder base URL and key from MapConfig, and
 * maps the replies with AddressMapper. A reverse lookup sends a coordinate and maps the reply to
 * one Address. Title lookups chain two requests: the forward search reply goes through toAddress
 * only to get its coordinate, which then feeds a reverse lookup with a limit of one or ten. The
 * list variant keeps only the addresses that pass hasFullAddress, and every public Single
 * subscribes on the io scheduler and delivers on the Android main thread.
 */
package ru.cynetro.igooods.ui.address;

import io.reactivex.rxkotlin.ObservableKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.text.StringsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import ru.cynetro.igooods.data.dto.geocoder.ResponseDTO;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.mapconfig.MapConfig;

public final class AddressRepository implements AddressApi {

    private final ServerApi serverApi;

    private final MapConfig mapRepository;

    public AddressRepository(
            ServerApi serverApi,
            MapConfig mapRepository) {
        super();
        this.serverApi = serverApi;
        this.mapRepository = mapRepository;
    }

    /**
     * Builds the geocode parameter as longitude, comma, latitude, so lng 37.61 and lat 55.75 give
     * "37.61,55.75". The request asks for JSON with kind "house" and the given result limit.
     */
    private final Single<ResponseDTO> requestAddressByLocation(
            Coordinate coordinate,
            int limit) {
        ServerApi api = this.serverApi;
        String baseUrl = this.mapRepository.getGeocoderBaseUrl();
        String apiKey = this.mapRepository.getHttpYandexMapKey();
        StringBuilder geocode = new StringBuilder();
        geocode.append(coordinate.getLng());
        geocode.append(',');
        geocode.append(coordinate.getLat());
        return api.getAddressByLocation(baseUrl, apiKey, "json", geocode.toString(), "house", limit);
    }

    private static final Address requestAddressByLocation$lambda$0(ResponseDTO it) {
        return AddressMapper.toAddress(it.getResponse().getGeoObjectCollection());
    }

    /**
     * The suggest reply passes through toAddress, so a suggestion without a position or address
     * components fails the Single with IllegalStateException before the second request is sent.
     */
    private static final SingleSource<ResponseDTO> requestAddressByLocation$lambda$1(AddressRepository this$0,
                                                                          ResponseDTO it) {
        return this$0.requestAddressByLocation(AddressMapper.toAddress(it.getResponse().getGeoObjectCollection()).getCoordinate(), 1);
    }

    private static final Address getAddressSuggests$lambda$2(ResponseDTO it) {
        return AddressMapper.toAddress(it.getResponse().getGeoObjectCollection());
    }

    /**
     * Same as lambda$1, except that the reverse lookup asks for up to ten results.
     */
    private static final SingleSource<ResponseDTO> getAddressSuggestList$lambda$3(AddressRepository this$0,
                                                                       ResponseDTO it) {
        return this$0.requestAddressByLocation(AddressMapper.toAddress(it.getResponse().getGeoObjectCollection()).getCoordinate(), 10);
    }

    private static final List<Address> getAddressSuggestList$lambda$4(ResponseDTO it) {
        return AddressMapper.toAddressList(it.getResponse().getGeoObjectCollection());
    }

    private static final boolean getAddressSuggestList$lambda$5(AddressRepository this$0,
                                                                Address it) {
        return this$0.hasFullAddress(it);
    }

    /**
     * Forward search by title with 1 as its last argument; callers use only the first member of
     * the reply, through toAddress.
     */
    private final Single<ResponseDTO> requestSuggests(String addressTitle) {
        return this.serverApi.getAddressSuggests(this.mapRepository.getGeocoderBaseUrl(), this.mapRepository.getHttpYandexMapKey(), "json", addressTitle, 1);
    }

    /**
     * Returns false when either coordinate part is exactly 0.0, so the Coordinate(0.0, 0.0) that
     * the mapper gives members without a usable position is always rejected. Otherwise city,
     * street, building and fullAddressWithoutFlat must each be non-null and not blank, and
     * whitespace-only text counts as blank.
     */
    private final boolean hasFullAddress(Address address) {
        boolean isZero;
        if (address.getCoordinate().getLng() != 0.0) {
            isZero = false;
        } else {
            isZero = true;
        }

        if (!isZero) {
            if (address.getCoordinate().getLat() == 0.0) {
                isZero = true;
            } else {
                isZero = false;
            }

            if (!isZero) {
                String city = address.getCity();
                if (city == null || StringsKt.isBlank((CharSequence) city)) {
                    return false;
                }

                String street = address.getStreet();
                if (street == null || StringsKt.isBlank((CharSequence) street)) {
                    return false;
                }

                String building = address.getBuilding();
                if (building == null || StringsKt.isBlank((CharSequence) building)) {
                    return false;
                }

                String fullAddressWithoutFlat = address.getFullAddressWithoutFlat();
                if (fullAddressWithoutFlat == null || StringsKt.isBlank((CharSequence) fullAddressWithoutFlat)) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public Single<Address> getAddressByLocation2(Coordinate location) {
        // The mapping also runs on the io scheduler, so a reply that toAddress rejects reaches the
        // main-thread subscriber as an error.
        Single result = this.requestAddressByLocation(location, 1).map(AddressRepository::requestAddressByLocation$lambda$0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    @Override
    public Single<Address> getAddressSuggests(String addressTitle) {
        // The final map runs toAddress on the reverse-lookup reply, so the result comes from the
        // first member of that second response.
        Single result = this.requestSuggests(addressTitle).flatMap(it -> AddressRepository.requestAddressByLocation$lambda$1(this, it)).map(AddressRepository::getAddressSuggests$lambda$2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    @Override
    public Single<List<Address>> getAddressSuggestList(String addressTitle) {
        // The ten-result reverse reply is mapped to a list; an empty list from the mapper ends in
        // an empty result list, not an error.
        Observable<List<Address>> suggestions = this.requestSuggests(addressTitle).flatMap(it -> AddressRepository.getAddressSuggestList$lambda$3(this, it)).map(AddressRepository::getAddressSuggestList$lambda$4).toObservable();
        // Only addresses with coordinates, city, street, building and full text are kept
        Single result = ObservableKt.flatMapIterable(suggestions).filter(it -> AddressRepository.getAddressSuggestList$lambda$5(this, it)).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return result;
    }
}
