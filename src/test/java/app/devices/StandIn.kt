package app.devices

import android.content.Context
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.data.model.DeviceCreateRequest
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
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

    /** Enrolls a node as the node itself would, with a token the user asked for; returns its id. */
    fun enrollNode(name: String, state: String = "\"online\": true"): Int {
        val token = runBlocking { ApiClient.getService().createEnrollmentToken(DeviceCreateRequest(name)) }.enrollmentToken
        return JSONObject(stub("stub/nodes/enroll", "{\"token\": \"$token\", \"name\": \"$name\", $state}")).getInt("id")
    }
}
