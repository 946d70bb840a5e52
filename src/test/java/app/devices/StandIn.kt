package app.devices

import android.content.Context
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.data.model.DeviceCreateRequest
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import stubs.backend.BackendServer

/** The backend stand-in with one signed-in user, whose nodes enroll through the stand-in's node side. */
class StandIn(val context: Context, user: String = "ada") {
    val server: BackendServer = BackendServer.start(0)

    init {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        ApiClient.BASE_URL = server.baseUrl()
        ApiClient.init(context)
        runBlocking {
            ApiClient.getService().register(RegisterRequest("Ada", "L", user, "$user@example.com", "Secret-pass1"))
            SessionStore(context).saveToken(ApiClient.getService().login(LoginRequest(user, "Secret-pass1")).accessToken)
        }
        SessionStore(context).prefs.edit().putString("username", user).apply()
    }

    /** POSTs JSON to the stand-in's own /stub/ side; returns the reply's body. */
    fun stub(path: String, json: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.rootUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build())
            .execute().use { it.body!!.string() }

    /** The user's bearer token, as the app stored it. */
    val token: String get() = SessionStore(context).getToken()!!

    /** A request as the user ([path] under the stand-in's root, or a whole address) with a JSON [body] or [bytes]; the reply as JSON. */
    fun call(path: String, body: String? = null, method: String = "POST", bytes: ByteArray? = null): JsonElement = OkHttpClient().newCall(
        Request.Builder().url(if (path.startsWith("http")) path else server.rootUrl() + path).header("Authorization", "Bearer $token")
            .method(method, bytes?.toRequestBody() ?: body?.toRequestBody("application/json".toMediaType())).build(),
    ).execute().use { Gson().fromJson(it.body!!.string().ifEmpty { "{}" }, JsonElement::class.java) }

    /** Links a Google Drive account (the user's e-mail) through the stand-in's consent page; returns its id. */
    fun linkCloud(): Int {
        OkHttpClient().newCall(Request.Builder().url(call("api/integrations/oauth/google_drive/authorize", method = "GET").asJsonObject["authUrl"].asString).build()).execute().close()
        return call("api/integrations", method = "GET").asJsonArray[0].asJsonObject["id"].asInt
    }

    /** Uploads [bytes] as [name] onto [node] in one chunk, of the MIME [type] when given. */
    fun upload(node: Int, name: String, bytes: ByteArray, type: String? = null) {
        val tx = call("api/files/initiate-upload", """{"filename":"$name","size_bytes":${bytes.size},"device_id":$node${type?.let { ",\"content_type\":\"$it\"" } ?: ""}}""")
        call("api/files/upload-chunk?transaction_id=${tx.asJsonObject["transaction_id"].asString}&chunk_index=0&total_chunks=1", bytes = bytes)
    }

    /** Enrolls a node as the node itself would, with a token the user asked for; returns its id. */
    fun enrollNode(name: String, state: String = "\"online\": true"): Int {
        val token = runBlocking { ApiClient.getService().createEnrollmentToken(DeviceCreateRequest(name)) }.enrollmentToken
        return JSONObject(stub("stub/nodes/enroll", "{\"token\": \"$token\", \"name\": \"$name\", $state}")).getInt("id")
    }
}
