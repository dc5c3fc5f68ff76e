/*
 * Holds swappable lazy-list item content that GuidePage renders, defaulting to GuideItemContent.
 */
package loadpage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object GuideComposables {

    var guideItemLambda: @Composable LazyItemScope.() -> Unit = { GuideItemContent() }

}
