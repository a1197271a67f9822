package app.verification

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The suspend form of the Java fetch, for Kotlin callers (import app.verification.fetch). */
suspend fun VerificationStatusFetcher.fetch(): ApiResult<UserVerificationStatus> = suspendCoroutineUninterceptedOrReturn { fetch(it) }

suspend fun VerificationStatusFetcher.fetchVerificationStatus() = fetch()
