/*
 * Renders the main screen's title as a lazy-list item through the shared ScreenTitle component.
 */
package loadpage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import armor.modapp.mcpegame.R

import components.ScreenTitle

@Composable
fun LazyItemScope.MainTitleContent() {

    ScreenTitle(stringResource(R.string.mcjfbqmcjfbq_scr_main_title))

}
