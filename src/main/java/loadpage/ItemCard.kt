/*
 * Draws one tappable card per index of the loaded items; a tap opens the guide page over the main
 * page, so going back returns to the list.
 */
package loadpage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import armor.modapp.mcpegame.MainActivity

import components.scaledSp

import storage.AppData

/** Shows item [index] of the loaded data; opening it leads to the guide page. */
@Composable
fun ItemCard(index: Int, activity: MainActivity) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
            .clickable { activity.navigator().open(MainActivity.Page.GUIDE) }
    ) {
        // The !! throws if AppData.data is null, and the index lookup throws past the list's end,
        // so cards must only compose after loading.
        Text(
            text = AppData.data!!.items[index],
            modifier = Modifier.padding(24.dp),
            fontSize = scaledSp(20),
            fontWeight = FontWeight.Bold
        )
    }
}
