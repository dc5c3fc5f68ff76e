/*
 * Draws the guide screen's body as one lazy-list item: a shared screen title, then a full-width
 * bold start-aligned paragraph, then a small trailing gap.
 */
package loadpage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import armor.modapp.mcpegame.R

import components.ScreenTitle
import components.scaledSp

@Composable
fun LazyItemScope.GuideItemContent() {

    ScreenTitle(stringResource(R.string.mcjfbqmcjfbq_scr_guide_title))

    // The 40.dp padding applies on all four sides, so the paragraph is inset from the list edges
    // as well as from the title above it.
    Text(
        text = stringResource(R.string.mcjfbqmcjfbq_scr_guide_text),
        modifier = Modifier.fillMaxWidth().padding(40.dp),
        color = Color(0xFF1C1A1A),
        fontSize = scaledSp(16),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start
    )

    // Ends the item with a gap so the last line of text does not sit flush against the list's
    // bottom edge.
    Spacer(Modifier.height(10.dp))

}
