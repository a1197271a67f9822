/*
 * Gift-card operations written as SessionRepository extensions. Each one builds a new session6
 * coroutine object over remoteDataSource, invokes it straight away, and lets parseResult turn the
 * outcome into the returned result.
 */
package app.session

import app.session6.GetGiftCardCoroutine
import app.session6.GetGiftCardsListCoroutine
import app.session6.GetPatternsListCoroutine
import app.session6.IssueGiftCardCoroutine
import app.session6.QuoteGiftCardCoroutine
import app.session6.RedeemGiftCardCoroutine
import app.session6.RequestCodeForRedeemCoroutine
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardIssue

/** The gift-card repository's calls (GiftCardApi through ParseSessionRepository), each as an ApiResult. */
val SessionRepository.dispatcher get() = ioDispatcher

/**
 * All four filters are passed through unchanged and may be null. Nothing here checks or defaults
 * them.
 */
suspend fun SessionRepository.getGiftCardsList(status: String?, createdAt: String?, symbol: String?, role: String?) =
    parseResult { GetGiftCardsListCoroutine(remoteDataSource, status, createdAt, symbol, role)() }

suspend fun SessionRepository.getPatternsList() = parseResult { GetPatternsListCoroutine(remoteDataSource)() }

/**
 * giftCardId is forwarded as given. Nothing here checks that it is positive.
 */
suspend fun SessionRepository.getGiftCard(giftCardId: Long) = parseResult { GetGiftCardCoroutine(remoteDataSource, giftCardId)() }

/**
 * Every call creates a fresh coroutine object, so no instance is reused and no state is carried
 * from one call to the next.
 */
suspend fun SessionRepository.requestCodeForRedeem(cardNumber: String) =
    parseResult { RequestCodeForRedeemCoroutine(remoteDataSource, cardNumber)() }

suspend fun SessionRepository.redeemGiftCard(cardNumber: String, code: String) =
    parseResult { RedeemGiftCardCoroutine(remoteDataSource, cardNumber, code)() }

suspend fun SessionRepository.quoteGiftCard(giftCardIssue: GiftCardIssue) =
    parseResult { QuoteGiftCardCoroutine(remoteDataSource, giftCardIssue)() }

/**
 * All three strings go straight to the coroutine unchecked.
 */
suspend fun SessionRepository.issueGiftCard(emailOtp: String, otp: String, quoteToken: String) =
    parseResult { IssueGiftCardCoroutine(remoteDataSource, emailOtp, otp, quoteToken)() }
