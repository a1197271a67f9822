package app.profile.repository

import app.profile.data.SubmitUserAddressContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.submitUserAddress(
        address: String,
        postalCode: String
) = remoteDataSource.parseResult(
        call = SubmitUserAddressContinuation(remoteDataSource, address, postalCode)
)
