/*
 * Declares the HTTP endpoints the app calls: auth, feature flags, files, devices, user account,
 * billing, integrations, AI chat and support. Retrofit turns each annotated method into a request,
 * serializing @Body objects and filling @Path and @Query values from the arguments. Each method
 * takes a Kotlin Continuation and returns Object, which is how a suspend function looks from Java,
 * so the decoded body arrives when the call completes. Methods typed Response<...> hand back the
 * status and headers, and @Streaming downloads leave the body unread for the caller to consume.
 */
package app.api.client;

import com.bravolix.clientapp.data.model.BillingOrderResponse;
import com.bravolix.clientapp.data.model.CancelSubscriptionResponse;
import com.bravolix.clientapp.data.model.ChangePasswordRequest;
import com.bravolix.clientapp.data.model.ChatSessionResponse;
import com.bravolix.clientapp.data.model.CreateFolderRequest;
import com.bravolix.clientapp.data.model.CreateOrderRequest;
import com.bravolix.clientapp.data.model.CreateUploadSessionRequest;
import com.bravolix.clientapp.data.model.DeviceAlertResponse;
import com.bravolix.clientapp.data.model.DeviceCreateRequest;
import com.bravolix.clientapp.data.model.DeviceRenameRequest;
import com.bravolix.clientapp.data.model.DeviceResponse;
import com.bravolix.clientapp.data.model.DeviceStatusUpdate;
import com.bravolix.clientapp.data.model.DirectoryEntry;
import com.bravolix.clientapp.data.model.EmailAvailabilityResponse;
import com.bravolix.clientapp.data.model.EnrollmentTokenResponse;
import com.bravolix.clientapp.data.model.FeatureFlagsResponse;
import com.bravolix.clientapp.data.model.FileOperationRequest;
import com.bravolix.clientapp.data.model.FileResponse;
import com.bravolix.clientapp.data.model.ForgotPasswordRequest;
import com.bravolix.clientapp.data.model.ForgotPasswordResponse;
import com.bravolix.clientapp.data.model.IntegrationAccountResponse;
import com.bravolix.clientapp.data.model.IntegrationFileItem;
import com.bravolix.clientapp.data.model.IntegrationFileListResponse;
import com.bravolix.clientapp.data.model.LoginRequest;
import com.bravolix.clientapp.data.model.OAuthLoginRequest;
import com.bravolix.clientapp.data.model.OAuthStartResponse;
import com.bravolix.clientapp.data.model.PingResponse;
import com.bravolix.clientapp.data.model.PlanResponse;
import com.bravolix.clientapp.data.model.RegisterRequest;
import com.bravolix.clientapp.data.model.RenameItemRequest;
import com.bravolix.clientapp.data.model.ResetPasswordRequest;
import com.bravolix.clientapp.data.model.RevokeSessionRequest;
import com.bravolix.clientapp.data.model.SessionInfo;
import com.bravolix.clientapp.data.model.SetPasswordRequest;
import com.bravolix.clientapp.data.model.TicketDetail;
import com.bravolix.clientapp.data.model.TicketSummary;
import com.bravolix.clientapp.data.model.TokenResponse;
import com.bravolix.clientapp.data.model.TransferHistoryEntry;
import com.bravolix.clientapp.data.model.UploadInitiateRequest;
import com.bravolix.clientapp.data.model.UploadInitiateResponse;
import com.bravolix.clientapp.data.model.UploadSessionResponse;
import com.bravolix.clientapp.data.model.UsageResponse;
import com.bravolix.clientapp.data.model.UserPreferencesDto;
import com.bravolix.clientapp.data.model.UserResponse;
import com.bravolix.clientapp.data.model.UsernameAvailabilityResponse;
import com.bravolix.clientapp.data.model.VerifyResetCodeRequest;
import com.bravolix.clientapp.data.model.VerifyResetCodeResponse;
import com.bravolix.clientapp.data.model.VolumeResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Retrofit interface for all API calls.
 */
public interface ApiService {

    // --- Auth ---
    @POST("auth/register")
    Object register(@Body RegisterRequest request, Continuation<? super UserResponse> continuation);

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path rather
     * than the host root. A plain return type like TokenResponse makes a non-2xx reply end the
     * call with an HttpException instead of returning a value.
     */
    @POST("auth/token")
    Object login(@Body LoginRequest request, Continuation<? super TokenResponse> continuation);

    /**
     * It sends no body, so anything identifying the caller travels in headers, such as the bearer
     * token DeviceHeaderInterceptor adds when SessionStore holds one.
     */
    @POST("auth/refresh")
    Object refreshToken(Continuation<? super TokenResponse> continuation);

    /**
     * Unit means the reply body is discarded, and only success or failure reaches the caller.
     */
    @POST("auth/logout")
    Object logout(Continuation<? super kotlin.Unit> continuation);

    @POST("auth/oauth")
    Object oauthLogin(@Body OAuthLoginRequest request, Continuation<? super TokenResponse> continuation);

    /**
     * The value goes into the query string, so Retrofit URL-encodes it and characters such as + in
     * an address are not read as spaces.
     */
    @GET("auth/check-email")
    Object checkEmailAvailability(@Query("email") String email, Continuation<? super EmailAvailabilityResponse> continuation);

    @GET("auth/check-username")
    Object checkUsernameAvailability(@Query("username") String username, Continuation<? super UsernameAvailabilityResponse> continuation);

    @POST("auth/forgot-password")
    Object forgotPassword(@Body ForgotPasswordRequest request, Continuation<? super ForgotPasswordResponse> continuation);

    @POST("auth/verify-reset-code")
    Object verifyResetCode(@Body VerifyResetCodeRequest request, Continuation<? super VerifyResetCodeResponse> continuation);

    /**
     * Only the status tells whether the reset succeeded, because the body is dropped.
     */
    @POST("auth/reset-password")
    Object resetPassword(@Body ResetPasswordRequest request, Continuation<? super kotlin.Unit> continuation);

    /**
     * The session to revoke is named in the request body, not in the path.
     */
    @POST("auth/revoke-session")
    Object revokeSession(@Body RevokeSessionRequest request, Continuation<? super kotlin.Unit> continuation);

    // --- Feature Flags ---
    @GET("feature-flags")
    Object getFeatureFlags(Continuation<? super FeatureFlagsResponse> continuation);

    // --- Files & Storage ---
    @GET("files/browse")
    Object browseFiles(@Query("device_id") int deviceId, @Query("path") String path, @Query("volume_id") Integer volumeId, Continuation<? super List<DirectoryEntry>> continuation);

    @GET("files/{fileId}")
    @Streaming
    Object downloadFile(@Path("fileId") int fileId, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Create, delete, rename, move and copy all post the same FileOperationRequest type and ignore
     * the reply body.
     */
    @POST("files/create-folder")
    Object createFolder(@Body FileOperationRequest request, Continuation<? super kotlin.Unit> continuation);

    @POST("files/delete-item")
    Object deleteItem(@Body FileOperationRequest request, Continuation<? super kotlin.Unit> continuation);

    @POST("files/rename")
    Object renameFile(@Body FileOperationRequest request, Continuation<? super kotlin.Unit> continuation);

    @POST("files/move")
    Object moveFile(@Body FileOperationRequest request, Continuation<? super kotlin.Unit> continuation);

    @POST("files/copy")
    Object copyFile(@Body FileOperationRequest request, Continuation<? super kotlin.Unit> continuation);

    /**
     * The chunk position and count travel as query parameters, and the RequestBody is sent as is,
     * with its content type taken from that body. Response wraps the reply map so a failed chunk
     * shows up as a status code rather than an exception.
     */
    @POST("files/upload-chunk")
    Object uploadChunk(@Query("transaction_id") String transactionId, @Query("chunk_index") int chunkIndex, @Query("total_chunks") int totalChunks, @Body RequestBody body, Continuation<? super Response<Map<String, String>>> continuation);

    /**
     * It takes no device, path or volume arguments, unlike browseFiles.
     */
    @GET("files")
    Object listFiles(Continuation<? super List<FileResponse>> continuation);

    @POST("files/initiate-upload")
    Object initiateUpload(@Body UploadInitiateRequest request, Continuation<? super UploadInitiateResponse> continuation);

    /**
     * force is a boxed Boolean. Null leaves the parameter out of the URL entirely, while true or
     * false sends force=true or force=false.
     */
    @DELETE("files/{fileId}")
    Object deleteFile(@Path("fileId") int fileId, @Query("force") Boolean force, Continuation<? super kotlin.Unit> continuation);

    // --- Devices ---
    @GET("devices")
    Object listDevices(Continuation<? super List<DeviceResponse>> continuation);

    /**
     * The DeviceCreateRequest body yields an enrollment token, not a DeviceResponse.
     */
    @POST("devices/enrollment-token")
    Object createEnrollmentToken(@Body DeviceCreateRequest request, Continuation<? super EnrollmentTokenResponse> continuation);

    @GET("devices/alerts/pending")
    Object listPendingDeviceAlerts(Continuation<? super List<DeviceAlertResponse>> continuation);

    @GET("devices/status-updates")
    Object listDeviceStatusUpdates(Continuation<? super List<DeviceStatusUpdate>> continuation);

    /**
     * The int is written in decimal into the path, so deviceId 7 requests devices/7/volumes.
     */
    @GET("devices/{deviceId}/volumes")
    Object listDeviceVolumes(@Path("deviceId") int deviceId, Continuation<? super List<VolumeResponse>> continuation);

    @POST("devices/{deviceId}/ping")
    Object pingDevice(@Path("deviceId") int deviceId, Continuation<? super PingResponse> continuation);

    /**
     * PUT returns the updated DeviceResponse, so the caller gets the new name without another
     * listDevices call.
     */
    @PUT("devices/{deviceId}/name")
    Object renameDevice(@Path("deviceId") int deviceId, @Body DeviceRenameRequest request, Continuation<? super DeviceResponse> continuation);

    @DELETE("devices/{deviceId}")
    Object deleteDevice(@Path("deviceId") int deviceId, Continuation<? super kotlin.Unit> continuation);

    // --- Users & Subscriptions ---
    @GET("users/me")
    Object getCurrentUser(Continuation<? super UserResponse> continuation);

    /**
     * The path ends in plan, but the reply is decoded as UsageResponse.
     */
    @GET("users/me/plan")
    Object getCurrentPlanUsage(Continuation<? super UsageResponse> continuation);

    @PUT("users/me/preferences")
    Object updatePreferences(@Body UserPreferencesDto request, Continuation<? super kotlin.Unit> continuation);

    /**
     * It replies with a TokenResponse rather than Unit, so the caller receives tokens issued by
     * the password change. setPassword below does the same.
     */
    @POST("users/me/change-password")
    Object changePassword(@Body ChangePasswordRequest request, Continuation<? super TokenResponse> continuation);

    @POST("users/me/set-password")
    Object setPassword(@Body SetPasswordRequest request, Continuation<? super TokenResponse> continuation);

    /**
     * DELETE on users/me with no body, and the reply body is discarded.
     */
    @DELETE("users/me")
    Object deleteAccount(Continuation<? super kotlin.Unit> continuation);

    @GET("users/me/transfer-history")
    Object getTransferHistory(Continuation<? super List<TransferHistoryEntry>> continuation);

    @GET("users/me/sessions")
    Object listSessions(Continuation<? super List<SessionInfo>> continuation);

    @GET("users/me/export")
    Object exportUserData(Continuation<? super ResponseBody> continuation);

    // --- Plans & Billing ---
    @GET("plans")
    Object listPlans(Continuation<? super List<PlanResponse>> continuation);

    @POST("billing/create-order")
    Object createOrder(@Body CreateOrderRequest request, Continuation<? super BillingOrderResponse> continuation);

    /**
     * The call sits under users/me rather than billing, and DELETE is the verb that cancels.
     */
    @DELETE("users/me/subscription")
    Object cancelSubscription(Continuation<? super CancelSubscriptionResponse> continuation);

    // --- Integrations ---
    @GET("integrations")
    Object listIntegrations(Continuation<? super List<IntegrationAccountResponse>> continuation);

    /**
     * The provider string is URL-encoded into one path segment.
     */
    @GET("integrations/oauth/{provider}/authorize")
    Object getOAuthAuthorizeUrl(@Path("provider") String provider, Continuation<? super OAuthStartResponse> continuation);

    /**
     * A null folderId or pageToken drops that parameter from the query.
     */
    @GET("integrations/{accountId}/files")
    Object listIntegrationFiles(@Path("accountId") int accountId, @Query("folderId") String folderId, @Query("pageToken") String pageToken, Continuation<? super IntegrationFileListResponse> continuation);

    /**
     * fileId is a String and is encoded into its segment, so a / inside it becomes %2F and stays
     * one segment. The body must be read and closed by the caller.
     */
    @GET("integrations/{accountId}/files/{fileId}/download")
    @Streaming
    Object downloadIntegrationFile(@Path("accountId") int accountId, @Path("fileId") String fileId, Continuation<? super Response<ResponseBody>> continuation);

    @POST("integrations/{accountId}/upload-session")
    Object createIntegrationUploadSession(@Path("accountId") int accountId, @Body CreateUploadSessionRequest request, Continuation<? super UploadSessionResponse> continuation);

    @DELETE("integrations/{accountId}")
    Object deleteIntegrationAccount(@Path("accountId") int accountId, Continuation<? super kotlin.Unit> continuation);

    @POST("integrations/{accountId}/files/{fileId}/rename")
    Object renameIntegrationFile(@Path("accountId") int accountId, @Path("fileId") String fileId, @Body RenameItemRequest request, Continuation<? super kotlin.Unit> continuation);

    @DELETE("integrations/{accountId}/files/{fileId}")
    Object deleteIntegrationFile(@Path("accountId") int accountId, @Path("fileId") String fileId, Continuation<? super kotlin.Unit> continuation);

    /**
     * It returns the created folder as an IntegrationFileItem, unlike renameIntegrationFile and
     * deleteIntegrationFile, which return Unit.
     */
    @POST("integrations/{accountId}/folders")
    Object createIntegrationFolder(@Path("accountId") int accountId, @Body CreateFolderRequest request, Continuation<? super IntegrationFileItem> continuation);

    /**
     * The reply is decoded as a plain string map.
     */
    @GET("integrations/{accountId}/bravolix-folder")
    Object getAppFolder(@Path("accountId") int accountId, Continuation<? super Map<String, String>> continuation);

    // --- AI & Chat ---
    @GET("ai/chat/session")
    Object getChatSession(Continuation<? super ChatSessionResponse> continuation);

    /**
     * DELETE with no body, and the reply body is discarded.
     */
    @DELETE("ai/chat/clear")
    Object clearChatSession(Continuation<? super kotlin.Unit> continuation);

    // --- Support ---
    @GET("support/tickets")
    Object listSupportTickets(Continuation<? super List<TicketSummary>> continuation);

    @GET("support/tickets/{id}")
    Object getSupportTicket(@Path("id") int ticketId, Continuation<? super TicketDetail> continuation);

    /**
     * A raw RequestBody is posted, so the caller picks the encoding and Content-Type.
     * postTicketMessage does the same.
     */
    @POST("support/tickets")
    Object createSupportTicket(@Body RequestBody body, Continuation<? super TicketDetail> continuation);

    @POST("support/tickets/{id}/messages")
    Object postTicketMessage(@Path("id") int ticketId, @Body RequestBody body, Continuation<? super TicketDetail> continuation);

    @POST("support/tickets/{id}/close")
    Object closeSupportTicket(@Path("id") int ticketId, Continuation<? super kotlin.Unit> continuation);

    /**
     * Streamed like downloadFile, so the caller owns and must close the body.
     */
    @GET("support/attachments/{id}")
    @Streaming
    Object downloadAttachment(@Path("id") int attachmentId, Continuation<? super Response<ResponseBody>> continuation);
}
