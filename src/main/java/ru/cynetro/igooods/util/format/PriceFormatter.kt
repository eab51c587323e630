/*
 * Turns prices, weights, amounts and percentages into text, mostly with Russian-locale number
 * formats kept as shared singleton state. Three locale formats are built as properties, and the
 * init block tunes them only after all of them exist, because Kotlin runs property initializers
 * and init blocks in declaration order. If a format is not a DecimalFormat, its tuning is skipped
 * without any error. formatPriceWith chooses between the whole-unit rounding format and the
 * two-decimal currency format, and formatPriceSimple makes the same choice with no currency.
 */
package ru.cynetro.igooods.util.format

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {
    private fun formatCurrencyPrice(price: Double, currency: String?): String {
        return currencyFormat.run {
            if (currency == null)
                // With no currency, the ruble sign is removed and the edges are trimmed, so only
                // the two-decimal number is left.
                format(price).replace("₽", "").trim()
            else
                format(price)
        }
    }

    private val roundingFormat = NumberFormat.getCurrencyInstance(Locale("ru", "RU"))
    private fun configureRoundingFormat() {
        (roundingFormat as? DecimalFormat)?.run {
            maximumFractionDigits = 0
            isDecimalSeparatorAlwaysShown = false
            isGroupingUsed = true
            groupingSize = 3
            // Rounds toward zero, so 199.99 is shown as 199 with no fractional part.
            roundingMode = RoundingMode.DOWN
        }
    }
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("ru", "RU"))
    private val weightFormat = NumberFormat.getInstance(Locale("ru", "RU"))
    private fun configureCurrencyFormat() {
        (currencyFormat as? DecimalFormat)?.run {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = true
            isGroupingUsed = true
            groupingSize = 3
        }
    }

    private fun configureWeightFormat() {
        (weightFormat as? DecimalFormat)?.run {
            minimumFractionDigits = 1
            maximumFractionDigits = 2
            isDecimalSeparatorAlwaysShown = true
            isGroupingUsed = true
            groupingSize = 3
        }
    }

    private fun formatRounded(price: Double): String {
        return roundingFormat.format(price)
    }

    private val amountFormat: DecimalFormat = DecimalFormat("0.#")
    private val percentFormat: DecimalFormat = DecimalFormat("##.##")

    // Runs after the formats above are created
    init {
        configureCurrencyFormat()
        configureRoundingFormat()
        configureWeightFormat()
    }

    /**
     * This pattern uses the default locale's decimal separator, so a comma is changed to a dot
     * before parsing; for example, 33.3333 gives 33.33.
     */
    fun roundPercent(value: Double) = percentFormat.format(value).replace(",", ".").toDouble()

    fun formatAmount(value: Double?): String? {
        value ?: return null
        // The 0.# pattern keeps at most one decimal and drops a zero fraction, so 3.0 gives 3.
        return amountFormat.format(value)
    }

    fun formatPriceWith(price: Double, currency: String?, rounded: Boolean): String {
        return if (rounded) formatRounded(price) else formatCurrencyPrice(price, currency)
    }

    fun formatPriceSimple(price: Double, rounded: Boolean): String {
        return formatPriceWith(price, null, rounded)
    }

    fun formatWeight(price: Double): String {
        return weightFormat.format(price)
    }
}
