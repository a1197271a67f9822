/*
 * Holds nullable fields read from a document: best_accuracy as a BigDecimal, a message, id_num,
 * name, family_name, father_name, birth_date and expiration_date.
 */
package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class OCRData(
    val best_accuracy: BigDecimal?, val message: String?, val id_num: String?,
    val name: String?, val family_name: String?, val birth_date: String?,
    val father_name: String?, val expiration_date: String?
)
