/*
 * Holds swappable lazy-list item content for the main title, defaulting to MainTitleContent.
 */
package loadpage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object MainTitleComposables {

    var mainTitleLambda: @Composable LazyItemScope.() -> Unit = { MainTitleContent() }

}
