package io.nordadex.stadroid.kyc.presentation.advance.manual

import java.io.File

/** What the manual (video) step hands to NewVerificationViewModel: the national card photo and the recording; and how its upload ended. */
object ManualAuthenticationViewModel {
    data class Result(val nationalCard: File?, val video: File?)
    data class Outcome(val error: Error?)
    data class Error(val code: String?)
}
