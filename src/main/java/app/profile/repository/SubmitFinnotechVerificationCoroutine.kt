package app.profile.repository

import app.profile.data.SubmitFinnotechVerificationContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.submitFinnotechVerification(
        nationalCode: String,
        firstName: String,
        lastName: String,
        birthday: String
) = remoteDataSource.parseResult(
        call = SubmitFinnotechVerificationContinuation(
                remoteDataSource,
                nationalCode,
                firstName,
                lastName,
                birthday
        )
)
