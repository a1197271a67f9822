/*
 * Declares Retrofit suspend calls that all target apiv2/clients/evidences through the custom HTTP
 * methods SUBMIT and CHANGE, each sending the token in the Authorization header. The three SUBMIT
 * calls send multipart file parts and return a User; the CHANGE call sends one form field and
 * returns a FlowModel.
 */
package kyc

import io.nordadex.stadroid.kyc.data.model.FlowModel
import io.nordadex.stadroid.profile.data.model.User
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.Part

interface EvidenceApi {
    @Multipart
    @HTTP(method = "SUBMIT", path = "apiv2/clients/evidences", hasBody = true)
    suspend fun submitNationalCardWithSelfie(
        @Header("Authorization") jwtToken: String,
        @Part nationalCard: MultipartBody.Part,
        @Part selfie: MultipartBody.Part
    ): User

    @Multipart
    @HTTP(method = "SUBMIT", path = "apiv2/clients/evidences", hasBody = true)
    suspend fun submitNationalCardWithSpeech(
        @Header("Authorization") jwtToken: String,
        @Part nationalCard: MultipartBody.Part,
        @Part speechFile: MultipartBody.Part
    ): User

    /**
     * The serial is a plain RequestBody, so Retrofit needs the explicit part name given in its
     * annotation.
     */
    @Multipart
    @HTTP(method = "SUBMIT", path = "apiv2/clients/evidences", hasBody = true)
    suspend fun submitLivenessEvidence(
        @Header("Authorization") jwtToken: String,
        @Part liveFace: MultipartBody.Part,
        @Part livenessFile: MultipartBody.Part,
        @Part speechFile: MultipartBody.Part,
        @Part("nationalCardSerial") serial: RequestBody
    ): User

    @FormUrlEncoded
    @HTTP(method = "CHANGE", path = "apiv2/clients/evidences", hasBody = true)
    suspend fun changeVerificationMethod(
        @Header("Authorization") jwtToken: String,
        @Field("desiredMethod") desiredMethod: String
    ): FlowModel
}
