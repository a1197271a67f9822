/*
 * Declares the Retrofit endpoints for support tickets: paged ticket lists, departments, a single
 * ticket and its messages, plus closing, creating and appending. Every call sends the JWT in the
 * Authorization header and suspends until the response is converted to the model type. Closing,
 * creating and appending use the custom verbs CLOSE, CREATE and APPEND through @HTTP.
 */
package ticket.api

import io.nordadex.stadroid.more.model.Ticket
import io.nordadex.stadroid.more.model.TicketDepartment
import io.nordadex.stadroid.more.model.TicketMessage
import okhttp3.MultipartBody
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketApi {

    /**
     * Retrofit omits a null take, sort or skip from the query string, so callers can leave out any
     * paging parameter.
     */
    @HTTP(method = "GET", path = "apiv2/tickets", hasBody = false)
    suspend fun getTickets(
        @Header("Authorization") jwtToken: String,
        @Query("take") take: Int?,
        @Query("sort") sort: String?,
        @Query("skip") skip: Int?
    ): List<Ticket>

    @HTTP(method = "GET", path = "apiv2/tickets/departments", hasBody = false)
    suspend fun getDepartments(
        @Header("Authorization") jwtToken: String
    ): List<TicketDepartment>

    @HTTP(method = "GET", path = "apiv2/tickets/{id}", hasBody = false)
    suspend fun getTicket(
        @Header("Authorization") jwtToken: String,
        @Path("id") ticketId: Long
    ): Ticket

    /**
     * hasBody is true but no body parameter is declared, so Retrofit sends an empty request body.
     */
    @HTTP(method = "CLOSE", path = "apiv2/tickets/{id}", hasBody = true)
    suspend fun closeTicket(
        @Header("Authorization") jwtToken: String,
        @Path("id") ticketId: Long
    ): Ticket

    @Multipart
    @HTTP(method = "CREATE", path = "apiv2/tickets", hasBody = true)
    suspend fun createTicket(
        @Header("Authorization") jwtToken: String,

        @Part departmentId: MultipartBody.Part,
        @Part title: MultipartBody.Part,
        @Part message: MultipartBody.Part,
        @Part attachment: MultipartBody.Part?
    ): Ticket

    @HTTP(method = "GET", path = "apiv2/tickets/{id}/messages", hasBody = false)
    suspend fun getTicketMessages(
        @Header("Authorization") jwtToken: String,
        @Path("id") ticketId: Long,
        @Query("take") take: Int?,
        @Query("sort") sort: String?,
        @Query("skip") skip: Int?
    ): List<TicketMessage>

    /**
     * The message is added to the ticket identified by id. As with creation, a null attachment
     * part is simply not sent.
     */
    @Multipart
    @HTTP(method = "APPEND", path = "apiv2/tickets/{id}", hasBody = true)
    suspend fun appendTicketMessage(
        @Header("Authorization") jwtToken: String,
        @Path("id") ticketId: Long,

        @Part message: MultipartBody.Part,
        @Part attachment: MultipartBody.Part?
    ): TicketMessage
}
