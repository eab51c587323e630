/*
 * Translates time-slot availability between the strings "available", "ending" and "na" and the
 * Availability enum. Both directions return null for anything outside these three, so an unknown
 * status is carried as null rather than replaced by a default. The writing direction uses the
 * WhenMappings table to turn an enum ordinal into a fixed case number.
 */
package ru.cynetro.igooods.mapper.address;

import ru.cynetro.igooods.address.Availability;

public final class TimeSlotStatusKt {
    private static final String AVAILABLE = "available";
    private static final String ENDING = "ending";
    private static final String NOT_AVAILABLE = "na";

    /**
     * The switch first picks a case by the string's hash code and then confirms it with equals.
     * Any other string that lands on a case breaks out and falls to the final null. The comparison
     * is exact, so "NA" or "Available" also give null.
     */
    public static final Availability stringToTimeSlotStatus(final String s) {
        parse: {
            if (s != null) {
                switch (s.hashCode()) {
                    default: {
                        break;
                    }
                    case 3507: {
                        if (!s.equals("na")) {
                            break;
                        }
                        return Availability.NOT_AVAILABLE;
                    }
                    case -733902135: {
                        if (!s.equals("available")) {
                            break;
                        }
                        return Availability.AVAILABLE;
                    }
                    case -1298752217: {
                        if (!s.equals("ending")) {
                            break;
                        }
                        return Availability.ENDING;
                    }
                }
                // This is reached for a non-null string that matched no case. Control leaves the
                // block and shares the null return used for null input.
                break parse;
            }
        }
        return null;
    }

    /**
     * NOT_AVAILABLE writes "na". A null input, or a constant whose table entry is 0, reaches a
     * null return.
     */
    public static final String timeSlotStatusToString(final Availability availability) {
        if (availability == null) {
            return null;
        }
        switch (TimeSlotStatusKt.WhenMappings.$EnumSwitchMapping$0[availability.ordinal()]) {
            case 1: {
                return "available";
            }
            case 2: {
                return "na";
            }
            case 3: {
                return "ending";
            }
            default: {
                return null;
            }
        }
    }

    // Maps enum ordinals to the switch cases above.
    public static final class WhenMappings
    {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Every entry starts at 0, and only the three listed constants get case numbers 1 to
            // 3.
            final int[] switchTable = new int[Availability.values().length];
            switchTable[Availability.AVAILABLE.ordinal()] = 1;
            switchTable[Availability.NOT_AVAILABLE.ordinal()] = 2;
            switchTable[Availability.ENDING.ordinal()] = 3;
            $EnumSwitchMapping$0 = switchTable;
        }
    }
}
