/*
 * Action wrapping one Address, checked for null in the constructor and read through getAddress.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.address.Address;

public final class SelectedAddress implements Action {
    
    private final Address address;
    
    public SelectedAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
    }
    
    public Address getAddress() {
        return address;
    }
}
