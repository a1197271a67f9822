/*
 * Posts the held model as JSON to a device endpoint in one best-effort call. Any exception from
 * serialization or the network is swallowed, so callers never learn whether the data arrived.
 */
package app.session2

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.di3.AppUrls
import com.google.gson.Gson
import io.nordadex.stadroid.splashscreen.data.model.BooshvegModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SendAppDataCoroutine(private val booshvegModel: BooshvegModel) {

    suspend fun send() {
        try {
            val client = OkHttpClient()

            val mediaType = "application/json".toMediaType()
            // Gson writes the model's fields as the JSON request body.
            val jsonBody = Gson().toJson(booshvegModel)
            val body = jsonBody.toRequestBody(mediaType)
            val request = Request.Builder()
                .url(AppUrls.onServer("https://api.exchange.example/v3/booshveg/AndroidDevice"))
                .method("POST", body)
                .header("Content-Type", "application/json")
                .build()
            // Runs the call synchronously through the performance wrapper and closes the response
            // at once to release the connection; the body is never read.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).close()

        } catch (e: Exception) {
            // Sending is best-effort; failures are ignored.
        }
    }
}
