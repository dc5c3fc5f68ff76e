/*
 * Builds the content lambda for lazy-list items, drawing an ItemCard for each index with a 10 dp
 * gap after it.
 */
package loadpage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import armor.modapp.mcpegame.MainActivity

@Suppress("FunctionName")
fun LoadPageItem(activity: MainActivity): @Composable LazyItemScope.(Int) -> Unit {
    return { index ->
        ItemCard(index, activity)
        // Added after every card, including the last one, so the list also ends with a gap.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
