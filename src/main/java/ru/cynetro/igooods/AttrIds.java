/*
 * Holds two fixed integer tables as public static arrays for other code to read by field name.
 */
package ru.cynetro.igooods;

public final class AttrIds {

	public static final int [] themeAttrIds = new int [] {
			16843840, 2130903118, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372, 2130903373, 2130903374, 2130903886, 2130903889
	};
	/**
	 * A second, separate table of four values.
	 */
	public static final int [] sharedAttrIds = new int [] {
			  2130903398
			, 2130903466
			, 2130903750
			, 2130903762
	};
}
