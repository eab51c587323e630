/*
 * Declares a member-injection method for each of several activity screens; an implementation fills
 * in the given activity's dependencies when it is called with that activity. The interface holds
 * no state, and the shown code puts no order on the calls.
 */
package ru.cynetro.igooods.di;

import ru.cynetro.igooods.ui.addorchangeaddress.AddOrChangeAddressActivity;
import ru.cynetro.igooods.ui.addresses.AddressesListActivity;
import ru.cynetro.igooods.ui.claimorder.ClaimOrderActivity;
import ru.cynetro.igooods.ui.claimorder.SelectClaimProductsActivity;
import ru.cynetro.igooods.ui.debug.DebugActivity;
import ru.cynetro.igooods.ui.deliveryoutofarea.DeliveryOutOfAreaRequestActivity;
import ru.cynetro.igooods.ui.editaddress.EditAddressActivity;
import ru.cynetro.igooods.ui.profileedit.ProfileEditActivity;
import ru.cynetro.igooods.ui.reportproducterror.ReportProductErrorActivity;

/**
 * Each method takes the activity to fill in place and returns nothing, so the caller keeps its own
 * reference.
 */
public interface ActivityInjectors {

    void injectProfileEdit(ProfileEditActivity target);

    void injectReportProductError(ReportProductErrorActivity target);

    void injectDeliveryOutOfArea(DeliveryOutOfAreaRequestActivity target);

    void injectSelectClaimProducts(SelectClaimProductsActivity target);

    void injectDebug(DebugActivity target);

    void injectAddOrChangeAddress(AddOrChangeAddressActivity target);

    void injectEditAddress(EditAddressActivity target);

    void injectAddressesList(AddressesListActivity target);

    void injectClaimOrder(ClaimOrderActivity target);
}
