package app.api.client

import com.bravolix.clientapp.data.model.BillingOrderResponse
import com.bravolix.clientapp.data.model.CancelSubscriptionResponse
import com.bravolix.clientapp.data.model.ChangePasswordRequest
import com.bravolix.clientapp.data.model.ChatSessionResponse
import com.bravolix.clientapp.data.model.CreateFolderRequest
import com.bravolix.clientapp.data.model.CreateOrderRequest
import com.bravolix.clientapp.data.model.CreateUploadSessionRequest
import com.bravolix.clientapp.data.model.DeviceAlertResponse
import com.bravolix.clientapp.data.model.DeviceCreateRequest
import com.bravolix.clientapp.data.model.DeviceRenameRequest
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.DeviceStatusUpdate
import com.bravolix.clientapp.data.model.DirectoryEntry
import com.bravolix.clientapp.data.model.EmailAvailabilityResponse
import com.bravolix.clientapp.data.model.EnrollmentTokenResponse
import com.bravolix.clientapp.data.model.FeatureFlagsResponse
import com.bravolix.clientapp.data.model.FileOperationRequest
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.ForgotPasswordRequest
import com.bravolix.clientapp.data.model.ForgotPasswordResponse
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.IntegrationFileListResponse
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.OAuthLoginRequest
import com.bravolix.clientapp.data.model.OAuthStartResponse
import com.bravolix.clientapp.data.model.PingResponse
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.RegisterRequest
import com.bravolix.clientapp.data.model.RenameItemRequest
import com.bravolix.clientapp.data.model.ResetPasswordRequest
import com.bravolix.clientapp.data.model.RevokeSessionRequest
import com.bravolix.clientapp.data.model.SessionInfo
import com.bravolix.clientapp.data.model.SetPasswordRequest
import com.bravolix.clientapp.data.model.TicketDetail
import com.bravolix.clientapp.data.model.TicketSummary
import com.bravolix.clientapp.data.model.TokenResponse
import com.bravolix.clientapp.data.model.TransferHistoryEntry
import com.bravolix.clientapp.data.model.UploadInitiateRequest
import com.bravolix.clientapp.data.model.UploadInitiateResponse
import com.bravolix.clientapp.data.model.UploadSessionResponse
import com.bravolix.clientapp.data.model.UsageResponse
import com.bravolix.clientapp.data.model.UserPreferencesDto
import com.bravolix.clientapp.data.model.UserResponse
import com.bravolix.clientapp.data.model.UsernameAvailabilityResponse
import com.bravolix.clientapp.data.model.VerifyResetCodeRequest
import com.bravolix.clientapp.data.model.VerifyResetCodeResponse
import com.bravolix.clientapp.data.model.VolumeResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Retrofit interface for all API calls.
 */
interface ApiService {

    // --- Auth ---
    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): UserResponse

    @POST("auth/token")
    suspend fun login(@Body request: LoginRequest): TokenResponse

    /**
     * Carries no body, so the server can identify the session only from request headers.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(): TokenResponse

    /**
     * Unit endpoints discard the body, but a non-2xx status is still thrown as an HttpException.
     */
    @POST("auth/logout")
    suspend fun logout(): Unit

    // Called by the account screen's "sign out everywhere" (SuspendTask kind 10); the first commit names no path.
    @POST("auth/logout-all")
    suspend fun logoutAll(): Unit

    @POST("auth/oauth")
    suspend fun oauthLogin(@Body request: OAuthLoginRequest): TokenResponse

    /**
     * Pass the raw address; Retrofit URL-encodes query values.
     */
    @GET("auth/check-email")
    suspend fun checkEmailAvailability(@Query("email") email: String?): EmailAvailabilityResponse

    @GET("auth/check-username")
    suspend fun checkUsernameAvailability(@Query("username") username: String?): UsernameAvailabilityResponse

    @POST("auth/forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): ForgotPasswordResponse

    @POST("auth/verify-reset-code")
    suspend fun verifyResetCode(@Body request: VerifyResetCodeRequest): VerifyResetCodeResponse

    @POST("auth/reset-password")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Unit

    @POST("auth/revoke-session")
    suspend fun revokeSession(@Body request: RevokeSessionRequest): Unit

    // --- Feature Flags ---
    @GET("feature-flags")
    suspend fun getFeatureFlags(): FeatureFlagsResponse

    // --- Files & Storage ---
    @GET("files/browse")
    suspend fun browseFiles(@Query("device_id") deviceId: Int, @Query("path") path: String?, @Query("volume_id") volumeId: Int?): List<DirectoryEntry>

    @GET("files/{fileId}")
    @Streaming
    suspend fun downloadFile(@Path("fileId") fileId: Int): Response<ResponseBody>

    /**
     * create-folder, delete-item, rename, move and copy all share FileOperationRequest. The type
     * cannot show which fields a given endpoint needs.
     */
    @POST("files/create-folder")
    suspend fun createFolder(@Body request: FileOperationRequest): Unit

    @POST("files/delete-item")
    suspend fun deleteItem(@Body request: FileOperationRequest): Unit

    @POST("files/rename")
    suspend fun renameFile(@Body request: FileOperationRequest): Unit

    @POST("files/move")
    suspend fun moveFile(@Body request: FileOperationRequest): Unit

    @POST("files/copy")
    suspend fun copyFile(@Body request: FileOperationRequest): Unit

    /**
     * Returns Response<> so each chunk's status can be checked without an exception. The chunk
     * bytes are the raw body, sent with whatever media type the caller gave the RequestBody.
     */
    @POST("files/upload-chunk")
    suspend fun uploadChunk(@Query("transaction_id") transactionId: String?, @Query("chunk_index") chunkIndex: Int, @Query("total_chunks") totalChunks: Int, @Body body: RequestBody): Response<Map<String, String>>

    @GET("files")
    suspend fun listFiles(): List<FileResponse>

    @POST("files/initiate-upload")
    suspend fun initiateUpload(@Body request: UploadInitiateRequest): UploadInitiateResponse

    /**
     * A null force is left off the query string entirely, not sent as "false".
     */
    @DELETE("files/{fileId}")
    suspend fun deleteFile(@Path("fileId") fileId: Int, @Query("force") force: Boolean?): Unit

    // --- Devices ---
    @GET("devices")
    suspend fun listDevices(): List<DeviceResponse>

    @POST("devices/enrollment-token")
    suspend fun createEnrollmentToken(@Body request: DeviceCreateRequest): EnrollmentTokenResponse

    @GET("devices/alerts/pending")
    suspend fun listPendingDeviceAlerts(): List<DeviceAlertResponse>

    @GET("devices/status-updates")
    suspend fun listDeviceStatusUpdates(): List<DeviceStatusUpdate>

    @GET("devices/{deviceId}/volumes")
    suspend fun listDeviceVolumes(@Path("deviceId") deviceId: Int): List<VolumeResponse>

    @POST("devices/{deviceId}/ping")
    suspend fun pingDevice(@Path("deviceId") deviceId: Int): PingResponse

    @PUT("devices/{deviceId}/name")
    suspend fun renameDevice(@Path("deviceId") deviceId: Int, @Body request: DeviceRenameRequest): DeviceResponse

    @DELETE("devices/{deviceId}")
    suspend fun deleteDevice(@Path("deviceId") deviceId: Int): Unit

    // --- Users & Subscriptions ---
    @GET("users/me")
    suspend fun getCurrentUser(): UserResponse

    @GET("users/me/plan")
    suspend fun getCurrentPlanUsage(): UsageResponse

    @PUT("users/me/preferences")
    suspend fun updatePreferences(@Body request: UserPreferencesDto): Unit

    /**
     * Returns a TokenResponse rather than Unit, so the caller gets a token back after the password
     * changes.
     */
    @POST("users/me/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): TokenResponse

    /**
     * Also returns a TokenResponse, like changePassword.
     */
    @POST("users/me/set-password")
    suspend fun setPassword(@Body request: SetPasswordRequest): TokenResponse

    @DELETE("users/me")
    suspend fun deleteAccount(): Unit

    @GET("users/me/transfer-history")
    suspend fun getTransferHistory(): List<TransferHistoryEntry>

    @GET("users/me/sessions")
    suspend fun listSessions(): List<SessionInfo>

    @GET("users/me/export")
    suspend fun exportUserData(): ResponseBody

    // --- Plans & Billing ---
    @GET("plans")
    suspend fun listPlans(): List<PlanResponse>

    @POST("billing/create-order")
    suspend fun createOrder(@Body request: CreateOrderRequest): BillingOrderResponse

    /**
     * Cancelling is a DELETE on the user's subscription, not a billing/ endpoint.
     */
    @DELETE("users/me/subscription")
    suspend fun cancelSubscription(): CancelSubscriptionResponse

    // --- Integrations ---
    @GET("integrations")
    suspend fun listIntegrations(): List<IntegrationAccountResponse>

    /**
     * provider is URL-encoded into the path as given; no check limits it to known values.
     */
    @GET("integrations/oauth/{provider}/authorize")
    suspend fun getOAuthAuthorizeUrl(@Path("provider") provider: String): OAuthStartResponse

    /**
     * A null folderId or pageToken is omitted from the query rather than sent empty.
     */
    @GET("integrations/{accountId}/files")
    suspend fun listIntegrationFiles(@Path("accountId") accountId: Int, @Query("folderId") folderId: String?, @Query("pageToken") pageToken: String?): IntegrationFileListResponse

    /**
     * fileId is a String path segment that Retrofit URL-encodes, so a "/" inside it stays one
     * segment. The body is streamed and must be closed by the caller.
     */
    @GET("integrations/{accountId}/files/{fileId}/download")
    @Streaming
    suspend fun downloadIntegrationFile(@Path("accountId") accountId: Int, @Path("fileId") fileId: String): Response<ResponseBody>

    @POST("integrations/{accountId}/upload-session")
    suspend fun createIntegrationUploadSession(@Path("accountId") accountId: Int, @Body request: CreateUploadSessionRequest): UploadSessionResponse

    @DELETE("integrations/{accountId}")
    suspend fun deleteIntegrationAccount(@Path("accountId") accountId: Int): Unit

    @POST("integrations/{accountId}/files/{fileId}/rename")
    suspend fun renameIntegrationFile(@Path("accountId") accountId: Int, @Path("fileId") fileId: String, @Body request: RenameItemRequest): Unit

    @DELETE("integrations/{accountId}/files/{fileId}")
    suspend fun deleteIntegrationFile(@Path("accountId") accountId: Int, @Path("fileId") fileId: String): Unit

    @POST("integrations/{accountId}/folders")
    suspend fun createIntegrationFolder(@Path("accountId") accountId: Int, @Body request: CreateFolderRequest): IntegrationFileItem

    /**
     * The response is an untyped string map, so its keys are not checked at compile time.
     */
    @GET("integrations/{accountId}/bravolix-folder")
    suspend fun getAppFolder(@Path("accountId") accountId: Int): Map<String, String>

    // --- AI & Chat ---
    @GET("ai/chat/session")
    suspend fun getChatSession(): ChatSessionResponse

    @DELETE("ai/chat/clear")
    suspend fun clearChatSession(): Unit

    // --- Support ---
    @GET("support/tickets")
    suspend fun listSupportTickets(): List<TicketSummary>

    @GET("support/tickets/{id}")
    suspend fun getSupportTicket(@Path("id") ticketId: Int): TicketDetail

    /**
     * Takes a raw RequestBody, so no converter runs; the caller picks the media type and encoding.
     */
    @POST("support/tickets")
    suspend fun createSupportTicket(@Body body: RequestBody): TicketDetail

    /**
     * Same raw-body rule as createSupportTicket. The updated ticket comes back in a TicketDetail.
     */
    @POST("support/tickets/{id}/messages")
    suspend fun postTicketMessage(@Path("id") ticketId: Int, @Body body: RequestBody): TicketDetail

    @POST("support/tickets/{id}/close")
    suspend fun closeSupportTicket(@Path("id") ticketId: Int): Unit

    /**
     * Streamed like the other downloads. A non-2xx status is returned in the Response, and the
     * caller must close the body.
     */
    @GET("support/attachments/{id}")
    @Streaming
    suspend fun downloadAttachment(@Path("id") attachmentId: Int): Response<ResponseBody>
}
