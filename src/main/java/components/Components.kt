/*
 * Holds shared Compose text and button pieces whose font sizes grow in proportion to the screen
 * width through scaledSp.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** [size] sp on a 360dp-wide screen, scaled with the screen's width. */
@Composable
fun scaledSp(size: Int): TextUnit = (size * LocalConfiguration.current.screenWidthDp / 360f).sp

/** A page's title, bold and centred. */
@Composable
fun ScreenTitle(title: String) {
    // With base 30, a 360dp-wide screen gives 30sp and a 720dp one 60sp; the float division keeps
    // fractions, so 411dp gives 34.25sp.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        color = Color(0xFF1C1A1A),
        fontSize = scaledSp(30),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}

/** A button as wide as its place. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        // Base 18 gives 18sp at 360dp and 36sp at 720dp.
        Text(text = text, fontSize = scaledSp(18), fontWeight = FontWeight.Bold)
    }
}
