/*
 * Groups attribute ids into fixed int arrays and gives each slot a named position constant, so a
 * caller can read the matching slot of any result laid out in the same order as the array. There
 * are no methods and no state beyond these constants. Arrays and constants are linked only by
 * position: inserting, removing or reordering an id shifts every later slot, and the constants
 * must be renumbered to match. Every array lists its ids in ascending order. The same id can sit
 * at different positions in different arrays, so a constant is valid only for the array whose
 * number it carries.
 */
package app.resources;

/**
 * Attribute id sets used when reading styled attributes. Each ATTRS_nn array lists attribute
 * resource ids; each ATTRS_nn_INDEX_k constant is the position of one attribute in that array.
 */
@SuppressWarnings("ALL")
final public class ResourceIds {

    /**
     * Eight entries. The id 2130903419 shows why constants must not cross arrays: it sits at
     * position 3 here, 1 in ATTRS_04, 4 in ATTRS_13, 9 in ATTRS_19 and 6 in ATTRS_34.
     */
    public static final int[] ATTRS_01 = {16842964, 16843919, 16844096, 2130903419, 2130903442, 2130903663, 2130903664, 2130903953};
    /**
     * Each constant's value equals its suffix, and together they cover all eight positions, 0
     * through 7.
     */
    public static final int ATTRS_01_INDEX_0 = 0, ATTRS_01_INDEX_1 = 1, ATTRS_01_INDEX_2 = 2, ATTRS_01_INDEX_3 = 3, ATTRS_01_INDEX_4 = 4, ATTRS_01_INDEX_5 = 5, ATTRS_01_INDEX_6 = 6, ATTRS_01_INDEX_7 = 7;

    /**
     * Two entries, and their ids are consecutive.
     */
    public static final int[] ATTRS_02 = {2130903660, 2130903661};
    public static final int ATTRS_02_INDEX_0 = 0, ATTRS_02_INDEX_1 = 1;

    /**
     * Seven entries. The last id is far above the others, yet the array still ascends.
     */
    public static final int[] ATTRS_03 = {2130903110, 2130903120, 2130903122, 2130903525, 2130903740, 2130903791, 2130904120};
    public static final int ATTRS_03_INDEX_0 = 0, ATTRS_03_INDEX_1 = 1, ATTRS_03_INDEX_2 = 2, ATTRS_03_INDEX_3 = 3, ATTRS_03_INDEX_4 = 4, ATTRS_03_INDEX_5 = 5, ATTRS_03_INDEX_6 = 6;

    /**
     * Twelve entries spread over two source lines. The line break has no effect on positions:
     * ATTRS_04_INDEX_8 is 2130903578, the first value on the second line.
     */
    public static final int[] ATTRS_04 = {2130903118, 2130903419, 2130903556, 2130903559, 2130903561, 2130903562, 2130903565, 2130903577,
            2130903578, 2130903579, 2130903584, 2130903747};
    public static final int ATTRS_04_INDEX_0 = 0, ATTRS_04_INDEX_1 = 1, ATTRS_04_INDEX_2 = 2, ATTRS_04_INDEX_3 = 3, ATTRS_04_INDEX_4 = 4, ATTRS_04_INDEX_5 = 5,
            ATTRS_04_INDEX_6 = 6, ATTRS_04_INDEX_7 = 7, ATTRS_04_INDEX_8 = 8, ATTRS_04_INDEX_9 = 9, ATTRS_04_INDEX_10 = 10, ATTRS_04_INDEX_11 = 11;

    /**
     * Thirteen entries. Position 11 is 2130903886 and position 12 is 2130903889.
     */
    public static final int[] ATTRS_05 = {16843840, 2130903118, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903135,
            2130903136, 2130903137, 2130903504, 2130903886, 2130903889};
    /**
     * The constants stop at 11, so position 12 has no name.
     */
    public static final int ATTRS_05_INDEX_0 = 0, ATTRS_05_INDEX_1 = 1, ATTRS_05_INDEX_2 = 2, ATTRS_05_INDEX_3 = 3, ATTRS_05_INDEX_4 = 4, ATTRS_05_INDEX_5 = 5,
            ATTRS_05_INDEX_6 = 6, ATTRS_05_INDEX_7 = 7, ATTRS_05_INDEX_8 = 8, ATTRS_05_INDEX_9 = 9, ATTRS_05_INDEX_10 = 10, ATTRS_05_INDEX_11 = 11;

    /**
     * Forty-two entries, counted as 9, 8, 8, 8, 8 and 1 across the six lines, so the valid
     * positions are 0 to 41.
     */
    public static final int[] ATTRS_06 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903206, 2130903207,
            2130903210, 2130903211, 2130903213, 2130903214, 2130903215, 2130903217, 2130903218, 2130903219,
            2130903220, 2130903221, 2130903222, 2130903223, 2130903228, 2130903229, 2130903230, 2130903232,
            2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903430,
            2130903516, 2130903528, 2130903532, 2130903867, 2130903886, 2130903889, 2130903914, 2130904032,
            2130904041};
    /**
     * Positions 0 to 41 are named except 38. Position 37 is 2130903886 and position 38 is
     * 2130903889.
     */
    public static final int ATTRS_06_INDEX_0 = 0, ATTRS_06_INDEX_1 = 1, ATTRS_06_INDEX_2 = 2, ATTRS_06_INDEX_3 = 3, ATTRS_06_INDEX_4 = 4, ATTRS_06_INDEX_5 = 5,
            ATTRS_06_INDEX_6 = 6, ATTRS_06_INDEX_7 = 7, ATTRS_06_INDEX_8 = 8, ATTRS_06_INDEX_9 = 9, ATTRS_06_INDEX_10 = 10, ATTRS_06_INDEX_11 = 11,
            ATTRS_06_INDEX_12 = 12, ATTRS_06_INDEX_13 = 13, ATTRS_06_INDEX_14 = 14, ATTRS_06_INDEX_15 = 15, ATTRS_06_INDEX_16 = 16, ATTRS_06_INDEX_17 = 17,
            ATTRS_06_INDEX_18 = 18, ATTRS_06_INDEX_19 = 19, ATTRS_06_INDEX_20 = 20, ATTRS_06_INDEX_21 = 21, ATTRS_06_INDEX_22 = 22, ATTRS_06_INDEX_23 = 23,
            ATTRS_06_INDEX_24 = 24, ATTRS_06_INDEX_25 = 25, ATTRS_06_INDEX_26 = 26, ATTRS_06_INDEX_27 = 27, ATTRS_06_INDEX_28 = 28, ATTRS_06_INDEX_29 = 29,
            ATTRS_06_INDEX_30 = 30, ATTRS_06_INDEX_31 = 31, ATTRS_06_INDEX_32 = 32, ATTRS_06_INDEX_33 = 33, ATTRS_06_INDEX_34 = 34, ATTRS_06_INDEX_35 = 35,
            ATTRS_06_INDEX_36 = 36, ATTRS_06_INDEX_37 = 37, ATTRS_06_INDEX_39 = 39, ATTRS_06_INDEX_40 = 40, ATTRS_06_INDEX_41 = 41;

    /**
     * Seven entries. ATTRS_20 reuses 2130903883 and 2130903921, which are at positions 4 and 6
     * here but at 1 and 2 there.
     */
    public static final int[] ATTRS_07 = {2130903205, 2130903224, 2130903225, 2130903226, 2130903883, 2130903920, 2130903921};
    public static final int ATTRS_07_INDEX_0 = 0, ATTRS_07_INDEX_1 = 1, ATTRS_07_INDEX_2 = 2, ATTRS_07_INDEX_3 = 3, ATTRS_07_INDEX_4 = 4, ATTRS_07_INDEX_5 = 5, ATTRS_07_INDEX_6 = 6;

    /**
     * A single entry, so INDEX_0 is its only valid position.
     */
    public static final int[] ATTRS_08 = {2130904118};
    public static final int ATTRS_08_INDEX_0 = 0;

    /**
     * Two entries. ATTRS_29 holds only this array's first id.
     */
    public static final int[] ATTRS_09 = {2130903734, 2130903884};
    public static final int ATTRS_09_INDEX_0 = 0, ATTRS_09_INDEX_1 = 1;

    /**
     * Seventeen entries over three lines, with every position from 0 to 16 named.
     */
    public static final int[] ATTRS_10 = {2130903255, 2130903256, 2130903301, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448,
            2130903449, 2130903450, 2130903743, 2130903874, 2130903876, 2130903954, 2130904066, 2130904067,
            2130904077};
    public static final int ATTRS_10_INDEX_0 = 0, ATTRS_10_INDEX_1 = 1, ATTRS_10_INDEX_2 = 2, ATTRS_10_INDEX_3 = 3, ATTRS_10_INDEX_4 = 4, ATTRS_10_INDEX_5 = 5,
            ATTRS_10_INDEX_6 = 6, ATTRS_10_INDEX_7 = 7, ATTRS_10_INDEX_8 = 8, ATTRS_10_INDEX_9 = 9, ATTRS_10_INDEX_10 = 10, ATTRS_10_INDEX_11 = 11,
            ATTRS_10_INDEX_12 = 12, ATTRS_10_INDEX_13 = 13, ATTRS_10_INDEX_14 = 14, ATTRS_10_INDEX_15 = 15, ATTRS_10_INDEX_16 = 16;

    /**
     * Two consecutive ids.
     */
    public static final int[] ATTRS_11 = {2130903598, 2130903599};
    public static final int ATTRS_11_INDEX_0 = 0, ATTRS_11_INDEX_1 = 1;

    /**
     * Two consecutive ids. ATTRS_14 contains the first of them on its own.
     */
    public static final int[] ATTRS_12 = {2130903127, 2130903128};
    public static final int ATTRS_12_INDEX_0 = 0, ATTRS_12_INDEX_1 = 1;

    /**
     * Seventeen entries. Positions 13 and 14 hold 2130903886 and 2130903889.
     */
    public static final int[] ATTRS_13 = {16842766, 2130903118, 2130903119, 2130903141, 2130903419, 2130903430, 2130903458, 2130903459,
            2130903516, 2130903526, 2130903742, 2130903842, 2130903867, 2130903886, 2130903889, 2130903914,
            2130904115};
    /**
     * The constants jump from 12 to 15. ATTRS_13_INDEX_15 is therefore 2130903914, the sixteenth
     * entry. A constant's value is its array position, not a count of the constants before it.
     */
    public static final int ATTRS_13_INDEX_0 = 0, ATTRS_13_INDEX_1 = 1, ATTRS_13_INDEX_2 = 2, ATTRS_13_INDEX_3 = 3, ATTRS_13_INDEX_4 = 4, ATTRS_13_INDEX_5 = 5,
            ATTRS_13_INDEX_6 = 6, ATTRS_13_INDEX_7 = 7, ATTRS_13_INDEX_8 = 8, ATTRS_13_INDEX_9 = 9, ATTRS_13_INDEX_10 = 10, ATTRS_13_INDEX_11 = 11,
            ATTRS_13_INDEX_12 = 12, ATTRS_13_INDEX_15 = 15, ATTRS_13_INDEX_16 = 16;

    /**
     * A single entry. It is the same id as position 0 of ATTRS_12.
     */
    public static final int[] ATTRS_14 = {2130903127};
    public static final int ATTRS_14_INDEX_0 = 0;

    /**
     * Two entries.
     */
    public static final int[] ATTRS_15 = {2130903573, 2130903667};
    public static final int ATTRS_15_INDEX_0 = 0, ATTRS_15_INDEX_1 = 1;

    /**
     * Three entries, and the two smaller ids come first.
     */
    public static final int[] ATTRS_16 = {16843017, 16843264, 2130903499};
    public static final int ATTRS_16_INDEX_0 = 0, ATTRS_16_INDEX_1 = 1, ATTRS_16_INDEX_2 = 2;

    /**
     * Four consecutive ids at positions 0 to 3.
     */
    public static final int[] ATTRS_17 = {2130903111, 2130903112, 2130903113, 2130903114};
    public static final int ATTRS_17_INDEX_0 = 0, ATTRS_17_INDEX_1 = 1, ATTRS_17_INDEX_2 = 2, ATTRS_17_INDEX_3 = 3;

    /**
     * A single entry.
     */
    public static final int[] ATTRS_18 = {16843296};
    public static final int ATTRS_18_INDEX_0 = 0;

    /**
     * Twenty-one entries, counted as 9, 8 and 4. Constants cover 0 to 16, 19 and 20. Positions 17
     * and 18 are 2130903886 and 2130903889.
     */
    public static final int[] ATTRS_19 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903118, 2130903119, 2130903310,
            2130903419, 2130903527, 2130903529, 2130903530, 2130903531, 2130903533, 2130903534, 2130903867,
            2130903886, 2130903889, 2130903955, 2130903956};
    public static final int ATTRS_19_INDEX_0 = 0, ATTRS_19_INDEX_1 = 1, ATTRS_19_INDEX_2 = 2, ATTRS_19_INDEX_3 = 3, ATTRS_19_INDEX_4 = 4, ATTRS_19_INDEX_5 = 5,
            ATTRS_19_INDEX_6 = 6, ATTRS_19_INDEX_7 = 7, ATTRS_19_INDEX_8 = 8, ATTRS_19_INDEX_9 = 9, ATTRS_19_INDEX_10 = 10, ATTRS_19_INDEX_11 = 11,
            ATTRS_19_INDEX_12 = 12, ATTRS_19_INDEX_13 = 13, ATTRS_19_INDEX_14 = 14, ATTRS_19_INDEX_15 = 15, ATTRS_19_INDEX_16 = 16, ATTRS_19_INDEX_19 = 19,
            ATTRS_19_INDEX_20 = 20;

    /**
     * Three entries. The last two also appear in ATTRS_07 at positions 4 and 6.
     */
    public static final int[] ATTRS_20 = {2130903204, 2130903883, 2130903921};
    public static final int ATTRS_20_INDEX_0 = 0, ATTRS_20_INDEX_1 = 1, ATTRS_20_INDEX_2 = 2;

    /**
     * Nine entries. There is no INDEX_0, so the first id, 16843277, has no name. ATTRS_21_INDEX_1
     * is 2130903377.
     */
    public static final int[] ATTRS_21 = {16843277, 2130903377, 2130903378, 2130903379, 2130903380, 2130903852, 2130904147, 2130904148,
            2130904149};
    public static final int ATTRS_21_INDEX_1 = 1, ATTRS_21_INDEX_2 = 2, ATTRS_21_INDEX_3 = 3, ATTRS_21_INDEX_4 = 4, ATTRS_21_INDEX_5 = 5, ATTRS_21_INDEX_6 = 6,
            ATTRS_21_INDEX_7 = 7, ATTRS_21_INDEX_8 = 8;

    /**
     * Ten entries, all named from 0 to 9. The first four ids also open ATTRS_19, where they sit at
     * positions 1 to 4.
     */
    public static final int[] ATTRS_22 = {16843191, 16843192, 16843193, 16843194, 2130903557, 2130903566, 2130903567, 2130903574,
            2130903575, 2130903579};
    public static final int ATTRS_22_INDEX_0 = 0, ATTRS_22_INDEX_1 = 1, ATTRS_22_INDEX_2 = 2, ATTRS_22_INDEX_3 = 3, ATTRS_22_INDEX_4 = 4, ATTRS_22_INDEX_5 = 5,
            ATTRS_22_INDEX_6 = 6, ATTRS_22_INDEX_7 = 7, ATTRS_22_INDEX_8 = 8, ATTRS_22_INDEX_9 = 9;

    /**
     * Same contents as ATTRS_24 but a separate array object. The two compare equal by content, for
     * example with Arrays.equals, but not with ==.
     */
    public static final int[] ATTRS_23 = {2130903171, 2130904116};
    public static final int ATTRS_23_INDEX_0 = 0, ATTRS_23_INDEX_1 = 1;

    /**
     * Same contents as ATTRS_23, so the constants of either array select the same ids.
     */
    public static final int[] ATTRS_24 = {2130903171, 2130904116};
    public static final int ATTRS_24_INDEX_0 = 0, ATTRS_24_INDEX_1 = 1;

    /**
     * Both ids also appear at positions 11 and 12 of ATTRS_05, 37 and 38 of ATTRS_06, 13 and 14 of
     * ATTRS_13, 17 and 18 of ATTRS_19, and 53 and 54 of ATTRS_39.
     */
    public static final int[] ATTRS_25 = {2130903886, 2130903889};
    public static final int ATTRS_25_INDEX_0 = 0, ATTRS_25_INDEX_1 = 1;

    /**
     * Differs from ATTRS_27 only at position 0. Positions 1 and 2 match, so the index constants 1
     * and 2 pick the same ids in both arrays.
     */
    public static final int[] ATTRS_26 = {16843958, 16844159, 2130903666};
    public static final int ATTRS_26_INDEX_0 = 0, ATTRS_26_INDEX_1 = 1, ATTRS_26_INDEX_2 = 2;

    /**
     * Its position 0 id, 16842804, is also position 0 of ATTRS_06, ATTRS_40 and ATTRS_41.
     */
    public static final int[] ATTRS_27 = {16842804, 16844159, 2130903666};
    public static final int ATTRS_27_INDEX_0 = 0, ATTRS_27_INDEX_1 = 1, ATTRS_27_INDEX_2 = 2;

    /**
     * A single entry.
     */
    public static final int[] ATTRS_28 = {2130903785};
    public static final int ATTRS_28_INDEX_0 = 0;

    /**
     * A single entry, equal to position 0 of ATTRS_09.
     */
    public static final int[] ATTRS_29 = {2130903734};
    public static final int ATTRS_29_INDEX_0 = 0;

    /**
     * Two entries.
     */
    public static final int[] ATTRS_30 = {2130903753, 2130904119};
    public static final int ATTRS_30_INDEX_0 = 0, ATTRS_30_INDEX_1 = 1;

    /**
     * A single entry.
     */
    public static final int[] ATTRS_31 = {2130903134};
    public static final int ATTRS_31_INDEX_0 = 0;

    /**
     * Ten ascending ids. 2130903310 is skipped between positions 4 and 5, so position 5 is
     * 2130903311.
     */
    public static final int[] ATTRS_32 = {2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903311, 2130903312, 2130903313,
            2130903314, 2130903315};
    public static final int ATTRS_32_INDEX_0 = 0, ATTRS_32_INDEX_1 = 1, ATTRS_32_INDEX_2 = 2, ATTRS_32_INDEX_3 = 3, ATTRS_32_INDEX_4 = 4, ATTRS_32_INDEX_5 = 5,
            ATTRS_32_INDEX_6 = 6, ATTRS_32_INDEX_7 = 7, ATTRS_32_INDEX_8 = 8, ATTRS_32_INDEX_9 = 9;

    /**
     * Twenty-two entries, counted as 9, 8 and 5. There is no INDEX_1, so 16842788 at position 1 is
     * unnamed.
     */
    public static final int[] ATTRS_33 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903508, 2130903509, 2130903582, 2130903583,
            2130904049, 2130904050, 2130904051, 2130904052, 2130904053, 2130904057, 2130904058, 2130904059,
            2130904063, 2130904089, 2130904090, 2130904091, 2130904092};
    public static final int ATTRS_33_INDEX_0 = 0, ATTRS_33_INDEX_2 = 2, ATTRS_33_INDEX_3 = 3, ATTRS_33_INDEX_4 = 4, ATTRS_33_INDEX_5 = 5, ATTRS_33_INDEX_6 = 6,
            ATTRS_33_INDEX_7 = 7, ATTRS_33_INDEX_8 = 8, ATTRS_33_INDEX_9 = 9, ATTRS_33_INDEX_10 = 10, ATTRS_33_INDEX_11 = 11, ATTRS_33_INDEX_12 = 12,
            ATTRS_33_INDEX_13 = 13, ATTRS_33_INDEX_14 = 14, ATTRS_33_INDEX_15 = 15, ATTRS_33_INDEX_16 = 16, ATTRS_33_INDEX_17 = 17, ATTRS_33_INDEX_18 = 18,
            ATTRS_33_INDEX_19 = 19, ATTRS_33_INDEX_20 = 20, ATTRS_33_INDEX_21 = 21;

    /**
     * Eight entries, with 2130903419 at position 6.
     */
    public static final int[] ATTRS_34 = {16843039, 2130903078, 2130903092, 2130903115, 2130903118, 2130903119, 2130903419, 2130903738};
    public static final int ATTRS_34_INDEX_0 = 0, ATTRS_34_INDEX_1 = 1, ATTRS_34_INDEX_2 = 2, ATTRS_34_INDEX_3 = 3, ATTRS_34_INDEX_4 = 4, ATTRS_34_INDEX_5 = 5,
            ATTRS_34_INDEX_6 = 6, ATTRS_34_INDEX_7 = 7;

    /**
     * A single entry, equal to position 1 of ATTRS_23 and ATTRS_24.
     */
    public static final int[] ATTRS_35 = {2130904116};
    public static final int ATTRS_35_INDEX_0 = 0;

    /**
     * Twenty-five entries, all named from 0 to 24. 2130903993 is absent, so position 22 is
     * 2130903994.
     */
    public static final int[] ATTRS_36 = {2130903971, 2130903972, 2130903973, 2130903974, 2130903975, 2130903976, 2130903977, 2130903978,
            2130903979, 2130903980, 2130903981, 2130903982, 2130903983, 2130903984, 2130903985, 2130903986,
            2130903987, 2130903988, 2130903989, 2130903990, 2130903991, 2130903992, 2130903994, 2130903995,
            2130903996};
    public static final int ATTRS_36_INDEX_0 = 0, ATTRS_36_INDEX_1 = 1, ATTRS_36_INDEX_2 = 2, ATTRS_36_INDEX_3 = 3, ATTRS_36_INDEX_4 = 4, ATTRS_36_INDEX_5 = 5,
            ATTRS_36_INDEX_6 = 6, ATTRS_36_INDEX_7 = 7, ATTRS_36_INDEX_8 = 8, ATTRS_36_INDEX_9 = 9, ATTRS_36_INDEX_10 = 10, ATTRS_36_INDEX_11 = 11,
            ATTRS_36_INDEX_12 = 12, ATTRS_36_INDEX_13 = 13, ATTRS_36_INDEX_14 = 14, ATTRS_36_INDEX_15 = 15, ATTRS_36_INDEX_16 = 16, ATTRS_36_INDEX_17 = 17,
            ATTRS_36_INDEX_18 = 18, ATTRS_36_INDEX_19 = 19, ATTRS_36_INDEX_20 = 20, ATTRS_36_INDEX_21 = 21, ATTRS_36_INDEX_22 = 22, ATTRS_36_INDEX_23 = 23,
            ATTRS_36_INDEX_24 = 24;

    /**
     * Sixteen entries, counted as 9 and 7. Constants name 0 to 10, 12 and 14, leaving positions
     * 11, 13 and 15 unnamed.
     */
    public static final int[] ATTRS_37 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903488, 2130903497, 2130904002, 2130904036};
    public static final int ATTRS_37_INDEX_0 = 0, ATTRS_37_INDEX_1 = 1, ATTRS_37_INDEX_2 = 2, ATTRS_37_INDEX_3 = 3, ATTRS_37_INDEX_4 = 4, ATTRS_37_INDEX_5 = 5,
            ATTRS_37_INDEX_6 = 6, ATTRS_37_INDEX_7 = 7, ATTRS_37_INDEX_8 = 8, ATTRS_37_INDEX_9 = 9, ATTRS_37_INDEX_10 = 10, ATTRS_37_INDEX_12 = 12,
            ATTRS_37_INDEX_14 = 14;

    /**
     * A single entry.
     */
    public static final int[] ATTRS_38 = {2130904034};
    public static final int ATTRS_38_INDEX_0 = 0;

    /**
     * Sixty-three entries over eight lines, making this the largest array. Position 53 is
     * 2130903886 and position 54 is 2130903889.
     */
    public static final int[] ATTRS_39 = {16842766, 16842906, 16843088, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151,
            2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903316, 2130903317,
            2130903318, 2130903319, 2130903320, 2130903321, 2130903422, 2130903423, 2130903424, 2130903425,
            2130903426, 2130903427, 2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438,
            2130903439, 2130903443, 2130903512, 2130903513, 2130903514, 2130903515, 2130903519, 2130903520,
            2130903521, 2130903522, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903825,
            2130903826, 2130903827, 2130903838, 2130903839, 2130903840, 2130903886, 2130903889, 2130903941,
            2130903942, 2130903943, 2130903944, 2130903945, 2130903963, 2130903964, 2130903965};
    /**
     * The constants name positions 0 to 52 and 55 to 62. ATTRS_39_INDEX_55 is 2130903941.
     */
    public static final int ATTRS_39_INDEX_0 = 0, ATTRS_39_INDEX_1 = 1, ATTRS_39_INDEX_2 = 2, ATTRS_39_INDEX_3 = 3, ATTRS_39_INDEX_4 = 4, ATTRS_39_INDEX_5 = 5,
            ATTRS_39_INDEX_6 = 6, ATTRS_39_INDEX_7 = 7, ATTRS_39_INDEX_8 = 8, ATTRS_39_INDEX_9 = 9, ATTRS_39_INDEX_10 = 10, ATTRS_39_INDEX_11 = 11,
            ATTRS_39_INDEX_12 = 12, ATTRS_39_INDEX_13 = 13, ATTRS_39_INDEX_14 = 14, ATTRS_39_INDEX_15 = 15, ATTRS_39_INDEX_16 = 16, ATTRS_39_INDEX_17 = 17,
            ATTRS_39_INDEX_18 = 18, ATTRS_39_INDEX_19 = 19, ATTRS_39_INDEX_20 = 20, ATTRS_39_INDEX_21 = 21, ATTRS_39_INDEX_22 = 22, ATTRS_39_INDEX_23 = 23,
            ATTRS_39_INDEX_24 = 24, ATTRS_39_INDEX_25 = 25, ATTRS_39_INDEX_26 = 26, ATTRS_39_INDEX_27 = 27, ATTRS_39_INDEX_28 = 28, ATTRS_39_INDEX_29 = 29,
            ATTRS_39_INDEX_30 = 30, ATTRS_39_INDEX_31 = 31, ATTRS_39_INDEX_32 = 32, ATTRS_39_INDEX_33 = 33, ATTRS_39_INDEX_34 = 34, ATTRS_39_INDEX_35 = 35,
            ATTRS_39_INDEX_36 = 36, ATTRS_39_INDEX_37 = 37, ATTRS_39_INDEX_38 = 38, ATTRS_39_INDEX_39 = 39, ATTRS_39_INDEX_40 = 40, ATTRS_39_INDEX_41 = 41,
            ATTRS_39_INDEX_42 = 42, ATTRS_39_INDEX_43 = 43, ATTRS_39_INDEX_44 = 44, ATTRS_39_INDEX_45 = 45, ATTRS_39_INDEX_46 = 46, ATTRS_39_INDEX_47 = 47,
            ATTRS_39_INDEX_48 = 48, ATTRS_39_INDEX_49 = 49, ATTRS_39_INDEX_50 = 50, ATTRS_39_INDEX_51 = 51, ATTRS_39_INDEX_52 = 52, ATTRS_39_INDEX_55 = 55,
            ATTRS_39_INDEX_56 = 56, ATTRS_39_INDEX_57 = 57, ATTRS_39_INDEX_58 = 58, ATTRS_39_INDEX_59 = 59, ATTRS_39_INDEX_60 = 60, ATTRS_39_INDEX_61 = 61,
            ATTRS_39_INDEX_62 = 62;

    /**
     * Three entries. The first id is shared with position 0 of ATTRS_06, ATTRS_27 and ATTRS_41.
     */
    public static final int[] ATTRS_40 = {16842804, 2130903428, 2130903429};
    public static final int ATTRS_40_INDEX_0 = 0, ATTRS_40_INDEX_1 = 1, ATTRS_40_INDEX_2 = 2;

    /**
     * Seven entries, with seven constants covering 0 to 6. The six smaller ids come before
     * 2130903118.
     */
    public static final int[] ATTRS_41 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903118};
    public static final int ATTRS_41_INDEX_0 = 0, ATTRS_41_INDEX_1 = 1, ATTRS_41_INDEX_2 = 2, ATTRS_41_INDEX_3 = 3, ATTRS_41_INDEX_4 = 4, ATTRS_41_INDEX_5 = 5, ATTRS_41_INDEX_6 = 6;
}
