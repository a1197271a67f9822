/*
 * Asks the use case to schedule an email verification code for preAuthToken and posts its result
 * to scheduleVerificationResult. No Loading value is posted first, and the scope and continuation
 * arguments are ignored.
 */
package app.ui.observers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import io.nordadex.stadroid.authentication.login.LoginViewModel

class ScheduleEmailVerificationCoroutine(
    private val viewModel: LoginViewModel,
    private val preAuthToken: String
) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(viewModel: LoginViewModel, preAuthToken: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel, preAuthToken)
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {

        viewModel.scheduleVerificationResult.postValue(viewModel.scheduleEmailVerificationCodeUseCase.container.scheduleEmailVerificationCode(preAuthToken))
    }

}
