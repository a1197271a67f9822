/*
 * Sends the given app data model through the send-app-data use case's repository, on the caller's
 * context.
 */
package app.injection

import io.nordadex.stadroid.splashscreen.data.model.BooshvegModel
import io.nordadex.stadroid.splashscreen.presentation.SplashViewModel

suspend fun SendAppDataCoroutine(splashViewModel: SplashViewModel, booshvegModel: BooshvegModel) {
    splashViewModel.sendAppDataUseCase.repository.sendAppData(booshvegModel)
}
