/*
 * Shows a full-screen preview of one stored file, chosen by its content type: images get
 * pinch-zoom and pan, videos stream in a media player, text-like files are downloaded and shown as
 * text, and anything else gets a notice. All four previews use the same file address, built from
 * the API base address and the file id. The text preview starts `loadPreviewText` and draws from
 * the view model's title, loading and error states. The image loader and the video request carry
 * credentials in different ways: the API client's HTTP client for images, and a bearer header from
 * the session store for video.
 */
package app.background

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.api.client.ApiClient
import app.nodes.BravolixTheme.LocalColors
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bravolix.clientapp.data.model.FileResponse
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import app.session.SessionStore

@Composable
fun FilePreview(
    response: FileResponse,
    vm: PlayerStateViewModel?
) {
    // When the caller passes no view model, one is taken from the nearest view model owner, so the
    // text state outlives recomposition.
    val viewModel: PlayerStateViewModel = vm ?: androidx.lifecycle.viewmodel.compose.viewModel()
    val colors = LocalColors.current
    val context = LocalContext.current
    val sessionStore = remember { SessionStore(context) }
    // Trimming the trailing slash stops a doubled slash: a base of "base/" with id 7 gives
    // "base/files/7". Keyed on the id, so the address is rebuilt only when the file changes.
    val url = remember(response.id) { ApiClient.BASE_URL.trimEnd('/') + "/files/" + response.id }
    val contentType = response.contentType

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.bg, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The first match wins, so "image/svg+xml" shows as an image even though it contains
        // "xml", and "application/json" reaches the text branch. A null content type fails every
        // `== true` test and falls through to the fallback.
        when {
            contentType?.startsWith("image/") == true -> ImagePreview(url, context)

            contentType?.startsWith("video/") == true -> {
                val token = sessionStore.getToken()
                VideoPreview(url, token)
            }

            contentType?.startsWith("text/") == true ||
            contentType?.contains("json") == true ||
            contentType?.contains("xml") == true -> {
                TextPreview(response.id, viewModel)
            }

            else -> {
                FallbackPreview(response.contentType)
            }
        }
    }
}

@Composable
private fun ImagePreview(url: String, context: Context) {
    // Built once per entry into the composition, with the HTTP client from
    // `ApiClient.buildClient`, so image requests go through that client rather than Coil's
    // default.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .okHttpClient(ApiClient.buildClient(context))
            .build()
    }
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Zoom multiplies the scale, kept within 0.5x to 5x, so pinches of 2x then 1.5x give 3x. Pan
    // offsets add up, and the rotation argument is ignored.
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        scale = (scale * zoomChange).coerceIn(0.5f, 5f)
        offset += panChange
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .transformable(state),
        contentAlignment = Alignment.Center
    ) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .build()
        // `graphicsLayer` changes only how the image is drawn, not its layout size. Gestures are
        // caught by the outer box, so the zoomed image never takes over touch handling.
        AsyncImage(
            model = request,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale,
                    translationX = offset.x,
                    translationY = offset.y
                )
        )
    }
}

@Composable
private fun FallbackPreview(contentType: String?) {
    val colors = LocalColors.current
    Box(
        modifier = Modifier
            .padding(32.dp)
            .background(
                colors.bg.copy(alpha = 0.8f),
                RoundedCornerShape(16.dp)
            )
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "No preview available",
                color = colors.textPrimary,
                fontSize = 16.sp
            )
            // The content type line appears only when the type is known.
            contentType?.let {
                Text(
                    it,
                    modifier = Modifier.padding(top = 6.dp),
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Text(
                "Download the file to view it.",
                modifier = Modifier.padding(top = 8.dp),
                color = colors.textSecondary,
                fontSize = 13.sp
            )
        }
    }
}

@Composable
private fun TextPreview(
    fileId: Int,
    viewModel: PlayerStateViewModel
) {
    val colors = LocalColors.current
    val title by viewModel.titleState.collectAsState()
    val loading by viewModel.loadingState.collectAsState()
    val error by viewModel.errorState.collectAsState()

    // Keyed on the file id, so the download starts again when the id changes and is cancelled when
    // this preview leaves the screen.
    LaunchedEffect(fileId) {
        loadPreviewText(fileId, viewModel)
    }

    when {
        loading -> CircularProgressIndicator(color = colors.accent)
        error != null -> Text(error ?: "Error", color = colors.red, fontSize = 14.sp)
        title != null -> LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // The whole text sits in one item, so the list scrolls a single long `Text` rather
            // than one row per line.
            item {
                Text(title ?: "", color = colors.textPrimary, fontSize = 12.sp)
            }
        }
    }
}

@Composable
private fun VideoPreview(url: String, token: String?) {
    val context = LocalContext.current
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build()
    }
    // Keyed on url, so a new url builds a new player and media source, and the old effect's
    // onDispose releases the old player first.
    DisposableEffect(url) {
        // The stream is protected, so the session token goes along with the request
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        // Without a token, the request is sent with no Authorization header.
        if (token != null) {
            dataSourceFactory.setDefaultRequestProperties(mapOf("Authorization" to "Bearer $token"))
        }
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        // Playback starts by itself once enough media has buffered.
        exoPlayer.playWhenReady = true
        onDispose { exoPlayer.release() }
    }
    // `update` attaches the current player again on each recomposition, so the view shows the new
    // player after the url changes.
    AndroidView(
        factory = { PlayerView(it).apply { player = exoPlayer } },
        update = { it.player = exoPlayer },
        modifier = Modifier.fillMaxSize()
    )
}
