/*
 * Holds the legal-entity KYC form state as StateFlows, starting from empty strings, zero and an
 * empty list. It is shared by every step that obtains it at activity scope.
 */
package io.nordadex.stadroid.kyc.legalentitie

import androidx.lifecycle.ViewModel
import kotlin.Pair

class LegalKycViewModel : ViewModel() {
    val companyName = kotlinx.coroutines.flow.MutableStateFlow("")
    val registrationNumber = kotlinx.coroutines.flow.MutableStateFlow("")
    val economicCode = kotlinx.coroutines.flow.MutableStateFlow("")
    val nationalId = kotlinx.coroutines.flow.MutableStateFlow("")
    val issueDate = kotlinx.coroutines.flow.MutableStateFlow(0L)
    @JvmField
    val signatureOwners = kotlinx.coroutines.flow.MutableStateFlow(emptyList<Pair<String, String>>())
    /**
     * owners, companyID and nationalID return the same flow objects as the fields they name, so a
     * write through either name is seen through both.
     */
    val owners get() = signatureOwners
    @JvmField
    val phoneNumber = kotlinx.coroutines.flow.MutableStateFlow("")
    // Read by LegalKycFormBinding: the company id and national id inputs
    @JvmField val companyID = registrationNumber
    @JvmField val nationalID = nationalId
}
