/*
 * Builds the Gson body of a product error report. Every property is var, so one instance can be
 * filled in step by step after creation.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class ReportProductErrorParams(
    @SerializedName("product_id")
    var productId: Long?,
    @SerializedName("shop_id")
    var shopId: Long,
    @SerializedName("model_id")
    var modelId: Long,
    @SerializedName("text")
    var reportText: String,
    @SerializedName("error_types")
    var errors: List<String>?
) {
    companion object {
        const val ERROR_DESCRIPTION = "detail"
        const val ERROR_IMAGE = "image"
        const val ERROR_PRICE = "price"

        /**
         * Returns a blank report with a null product id and error list, zero shop and model ids
         * and empty text.
         */
        fun create() =
            ReportProductErrorParams(null, 0L, 0L, "", null)
    }
}
