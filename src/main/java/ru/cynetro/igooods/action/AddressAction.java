/*
 * Address-related actions, each a nested subclass whose values are fixed once in its constructor
 * and then read through getters. ChooseAddress carries an optional existing address id, the input
 * mode, an order id and the profile list the choice came from. OrderPayment ties an address and an
 * order to a comment and a shop action.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.model.delivery.ShopAction;

public abstract class AddressAction implements Action {
    
    private AddressAction() {
    }
    
    /**
     * Subclasses call this with null; the marker is ignored and control goes straight to the
     * private constructor.
     */
    public AddressAction(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class ChooseAddress extends AddressAction {
        
        /**
         * A boxed Long that is never null-checked, so it may be null, unlike mode and selectFrom,
         * which the constructor requires.
         */
        private final Long addressId;
        private final AddressInputMode mode;
        private final long orderId;
        private final ProfileKind selectFrom;
        
        public ChooseAddress(Long addressId, AddressInputMode mode, long orderId, ProfileKind selectFrom) {
            super(null);
            // A null mode or selectFrom throws here, before any field is assigned, so no
            // half-built action exists.
            Intrinsics.checkNotNullParameter(mode, "from");
            Intrinsics.checkNotNullParameter(selectFrom, "selectAddressFrom");
            this.addressId = addressId;
            this.mode = mode;
            this.orderId = orderId;
            this.selectFrom = selectFrom;
        }
        
        public long getOrderId() {
            return orderId;
        }
        
        public AddressInputMode getMode() {
            return mode;
        }
        
        public Long getAddressId() {
            return addressId;
        }
        
        public ProfileKind getSelectFrom() {
            return selectFrom;
        }
    }
    
    public static final class OrderPayment extends AddressAction {
        
        private final long orderId;
        private final long addressId;
        private final ShopAction paymentType;
        private final String comment;
        
        /**
         * addressId comes before orderId here, e.g. new OrderPayment(5, 9, null, type) gives
         * address 5 and order 9; comment is not checked and may be null.
         */
        public OrderPayment(long addressId, long orderId, String comment, ShopAction type) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            this.addressId = addressId;
            this.orderId = orderId;
            this.comment = comment;
            this.paymentType = type;
        }
        
        public long getAddressId() {
            return addressId;
        }
        
        public String getComment() {
            return comment;
        }
        
        public long getOrderId() {
            return orderId;
        }
        
        public ShopAction getPaymentType() {
            return paymentType;
        }
    }
}
