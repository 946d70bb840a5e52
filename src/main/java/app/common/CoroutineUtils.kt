@file:JvmName("CoroutineUtils")

package app.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.about.aboutSection
import app.nodes.BravolixTheme.LocalColors
import app.session.SessionStore
import app.support.SupportContentBlock
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The About screen (the drawer's About row): the list of StateLambda 6 — the logo header
 * (ScreenContent 1), its static inner item (here the version card, AboutComposables) and the
 * "SUPPORT" section (SupportContentBlock 0); its trailing static item, which no file holds, is
 * here the legal links (SupportContentBlock 2). Its "ABOUT" banner (PlanScreens 14 over
 * SectionContents 16, which no file holds) is left out.
 */
@Composable
fun guard(store: SessionStore) {
    val colors = LocalColors.current
    val context = LocalContext.current
    val loader = remember { ImageLoader(context) }
    LazyColumn(Modifier.fillMaxSize().background(colors.bg), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        item {
            // The mark and the wordmark, 12 apart; 24 is both the column's padding and the wordmark's height.
            Column(Modifier.fillMaxWidth().padding(vertical = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                AsyncImage(ImageRequest.Builder(context).data("file:///android_asset/logo/BRAVOLIX-LOGO-BLACK.svg").build(), "Nimbrel", loader, Modifier.size(64.dp))
                Spacer(Modifier.height(12.dp))
                AsyncImage(ImageRequest.Builder(context).data("file:///android_asset/logo/BRAVOLIX-WORDMARK-BLACK.svg").build(), "Nimbrel", loader, Modifier.height(24.dp))
            }
        }
        item { aboutSection() }
        item { SupportContentBlock(colors, context, 0).invoke(this, currentComposer, 0) }
        item { SupportContentBlock(colors, context, 2).invoke(this, currentComposer, 0) }
    }
}
