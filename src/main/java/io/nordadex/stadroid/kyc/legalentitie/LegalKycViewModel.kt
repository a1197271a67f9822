package io.nordadex.stadroid.kyc.legalentitie

import androidx.lifecycle.ViewModel
import e9.o0_2
import kotlin.Pair

/**
 * Activity-scoped state shared by all legal-entity KYC steps.
 */
class LegalKycViewModel : ViewModel() {
    val companyName = o0_2.g("")
    val registrationNumber = o0_2.g("")
    val economicCode = o0_2.g("")
    val nationalId = o0_2.g("")
    val issueDate = o0_2.g(0L)
    val signatureOwners = o0_2.g(emptyList<Pair>())
    val phoneNumber = o0_2.g("")
}
