/*
 * Draws the main page: a stretched background, then a lazy list with the swappable title slot and
 * one row per loaded item, whose content LoadPageItem gives.
 */
package loadpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import armor.modapp.mcpegame.MainActivity
import armor.modapp.mcpegame.R

import storage.AppData

/**
 * The main page: the main title, then one card per item of the loaded data, over the background
 * image.
 */
@Composable
fun MainPage(mainActivity: MainActivity) {

    Image(
        painter = painterResource(R.drawable.dr_b),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item(content = MainTitleComposables.mainTitleLambda)
        // The count is read when the list composes, so AppData.data must be set before MAIN shows;
        // the !! throws otherwise.
        items(AppData.data!!.items.size, itemContent = LoadPageItem(mainActivity))
    }
}
