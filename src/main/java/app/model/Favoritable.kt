package app.model

import java.io.Serializable

/** A bank card or account the user keeps (and may pin as favourite). */
interface Favoritable : Serializable {
    val id: Long
    val clientId: Long
    val isVerified: Boolean
    val error: String?
    val fiatSymbol: String
    val type: String
    val isFavorite: Int
}
