/*
 * Converts an address entrance between the AddressType enum and the strings "yard" and "street",
 * and falls back to the yard side in both directions. Writing goes through the WhenMappings table,
 * which turns an enum ordinal into a fixed case number, so the switch does not depend on
 * declaration order.
 */
package ru.cynetro.igooods.mapper.address;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.AddressType;

public final class AddressEntranceKt {
    private static final String STREET;
    private static final String YARD;

    /**
     * Only STREET, whose table entry is 2, writes "street". Null, YARD and any constant missing
     * from the table all write "yard".
     */
    public static final String addressEntranceToString(final AddressType addressType) {
        if (addressType == null) {
            return "yard";
        }
        switch (AddressEntranceKt.WhenMappings.$EnumSwitchMapping$0[addressType.ordinal()]) {
            case 2: {
                return "street";
            }
            default: {
                return "yard";
            }
        }
    }

    /**
     * Reading mirrors writing: "street" gives STREET, while "yard", null or any other string
     * (including "Street" in a different case) gives YARD.
     */
    public static final AddressType stringToAddressEntrance(final String s) {
        return Intrinsics.areEqual(s, "yard") ? AddressType.YARD : (Intrinsics.areEqual(s, "street") ? AddressType.STREET : AddressType.YARD);
    }

    static {
        STREET = "street";
        YARD = "yard";
    }

    // Maps enum ordinals to the switch cases above.
    public static final class WhenMappings
    {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Every slot starts at 0, and only the two listed constants get case numbers, so an
            // unlisted constant reaches the default case.
            final int[] switchTable = new int[AddressType.values().length];
            switchTable[AddressType.YARD.ordinal()] = 1;
            switchTable[AddressType.STREET.ordinal()] = 2;
            $EnumSwitchMapping$0 = switchTable;
        }
    }
}
