package app.profile.repository

import app.profile.data.SubmitUserFixedPhoneContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.submitUserFixedPhone(
        phone: String
) = remoteDataSource.parseResult(
        call = SubmitUserFixedPhoneContinuation(remoteDataSource, phone)
)
