/*
 * Draws the guide screen: a stretched background image under a translucent overlay, a scrollable
 * area filled by GuideComposables.guideItemLambda, and a back button that calls the activity
 * navigator's goBack. Once the page enters composition, it tells the activity the page opened and
 * reports a metrics event. It then loads the shared config from preferences into AppData if none
 * is held yet, and shows an ad when that config enables ads.
 */
package loadpage

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import armor.modapp.mcpegame.MainActivity
import armor.modapp.mcpegame.R

import com.appodeal.ads.Appodeal
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import components.ActionButton

import model.Data

import storage.AppData

@Composable
fun GuidePage(mainActivity: MainActivity){

    Image(
        painter = painterResource(R.drawable.dr_b),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // Semi-transparent overlay over the background image
    Spacer(Modifier.fillMaxSize().background(Color(0x80F9F9F9)))

    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        // weight(1f) gives the list only the height left after the fixed spacers and button box,
        // so the back button stays on screen however long the guide text is.
        LazyColumn(modifier = Modifier.fillMaxSize().weight(1f)) {
            item(content = GuideComposables.guideItemLambda)
        }

        Spacer(Modifier.height(4.dp))

        Box(
            Modifier.fillMaxWidth().padding(40.dp)
        ) {

            ActionButton(
                stringResource(R.string.mcjfbqmcjfbq_back),
                onClick = { mainActivity.navigator().goBack() }
            )

        }

        Spacer(Modifier.height(20.dp))

        Spacer(Modifier.fillMaxWidth().height(50.dp))

    }

    // A constant key makes this block run once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        mainActivity.onPageOpened()
        try {
            // A failure to report the metrics event is swallowed so the config load and ad step
            // below still run.
            YandexMetrica.reportEvent("GuidePage")
        } catch (e: Exception) {
        }

        // Load the cached config from preferences on first use
        // Preferences are read only when AppData holds no data yet; later visits reuse it.
        if (AppData.data == null) {
            val sharedPreferences = mainActivity.getSharedPreferences("", Context.MODE_PRIVATE)
            val string = sharedPreferences.getString("DATA", "")
            AppData.data = Gson().fromJson(string, Data::class.java)
        }
        // Throws if AppData.data is still null after the load above.
        val config = AppData.data!!
        if (config.ads.enabled) {
            Appodeal.show(mainActivity, 8)
        }
    }
}
