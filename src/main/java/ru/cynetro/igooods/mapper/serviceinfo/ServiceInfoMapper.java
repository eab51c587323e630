/*
 * Maps ExtraService values to their service type strings and back; the two methods mirror each
 * other. Null or unrecognised input gives null in both directions.
 */
package ru.cynetro.igooods.mapper.serviceinfo;

import ru.cynetro.igooods.order.ExtraService;

public final class ServiceInfoMapper {
    /**
     * These strings serve both as the switch labels in stringToServiceInfoType and as the return
     * values of serviceInfoTypeToString, so changing one changes both directions.
     */
    private static final String DELIVERY = "delivery";
    private static final String PACKAGING = "packaging";
    private static final String ASSEMBLY = "assembly";
    private static final String OVERWEIGHT = "overweight";

    /**
     * The null check comes first because a switch on a null enum throws NullPointerException. The
     * default branch covers any ExtraService constant not listed here.
     */
    public static final String serviceInfoTypeToString(ExtraService serviceInfoType) {
        if (serviceInfoType == null) return null;
        else
            switch (serviceInfoType) {
                case DELIVERY:
                    return DELIVERY;
                case PACKAGING:
                    return PACKAGING;
                case ASSEMBLY:
                    return ASSEMBLY;
                case OVERWEIGHT:
                    return OVERWEIGHT;
                default:
                    return null;
            }
    }

    /**
     * Matching is exact and case-sensitive: "assembly" gives ASSEMBLY, while "Assembly" falls out
     * of the switch to the final null.
     */
    public static final ExtraService stringToServiceInfoType(String value) {
        if (value != null)
            switch (value) {
                case DELIVERY:
                    return ExtraService.DELIVERY;
                case PACKAGING:
                    return ExtraService.PACKAGING;
                case ASSEMBLY:
                    return ExtraService.ASSEMBLY;
                case OVERWEIGHT:
                    return ExtraService.OVERWEIGHT;
            }

        return null;
    }
}
