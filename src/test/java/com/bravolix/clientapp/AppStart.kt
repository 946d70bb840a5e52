package com.bravolix.clientapp

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import app.api.client.ApiClient
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import java.io.File

/**
 * The start command (README): the backend stand-in on this machine, then MainActivity under
 * Robolectric; prints the text on the screen and writes app/target/screen.png. Not part of the
 * test run (its name doesn't end in Test); run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        println(rule.onRoot().printToString(Int.MAX_VALUE))
        rule.activity.runOnUiThread {
            File("target/screen.png").outputStream().use { drawWindow(rule.activity).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        rule.waitForIdle()
        println("Screen written to app/target/screen.png")
        backend.stop()
    }
}

/** The [activity]'s window as drawn now (real pixels under Robolectric's native graphics). */
fun drawWindow(activity: Activity): Bitmap {
    val view = activity.window.decorView
    return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
