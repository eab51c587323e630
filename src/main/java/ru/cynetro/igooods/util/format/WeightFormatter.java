/*
 * Builds weight and unit strings from Android string resources. getUnitLabel maps a unit type to
 * the weight or piece label. The two format methods write values below 1000 g as whole grams and
 * larger ones as kilograms with one decimal; they differ only in where Resources come from.
 */
package ru.cynetro.igooods.util.format;

import android.content.res.Resources;

import java.util.Locale;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.UnitType;

public class WeightFormatter {

    public static String getUnitLabel(Resources resources, UnitType unitType) {
        int labelRes = R.string.product_unit_weight;

        // WEIGHT and PACK take the weight label, while PIECE, any other type and null take the
        // piece label, so the initial value is always replaced.
        if (unitType != null) {
            switch (unitType) {
                case WEIGHT:
                case PACK:
                    labelRes = R.string.product_unit_weight;
                    break;
                default:
                    labelRes = R.string.product_unit_piece;
                    break;
            }
        } else {
            labelRes = R.string.product_unit_piece;
        }
        return resources.getString(labelRes);
    }

    public static String formatWeight(int weightGramme) {
        Resources resources = App.Companion.getInstance().getResources();
        // 999 gives "999 " plus the gram label. 1500 gives 1.5 plus the kilogram label, with the
        // decimal separator set by the default locale.
        return weightGramme < 1000 ?
                weightGramme + " " + resources.getString(R.string.gramme) :
                String.format(Locale.getDefault(), "%.1f %s",
                        weightGramme / 1000.0,
                        resources.getString(R.string.kilogramme));
    }

    public static String formatWeightWithResources(Resources resources, int weightGramme) {
        return weightGramme < 1000 ?
                weightGramme + " " + resources.getString(R.string.gramme) :
                String.format(Locale.getDefault(), "%.1f %s",
                        weightGramme / 1000.0,
                        resources.getString(R.string.kilogramme));
    }

}
