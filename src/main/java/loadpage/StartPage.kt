/*
 * Draws the splash screen: a stretched background image under a dark overlay, with the logo and
 * app name stacked in a vertically centered column. Once the page enters composition, it starts a
 * plain background thread that runs StartPageTask and passes it the main looper and the activity.
 */
package loadpage

import android.os.Looper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import armor.modapp.mcpegame.MainActivity
import armor.modapp.mcpegame.R

import components.scaledSp

@Composable
fun StartPage(mainActivity: MainActivity){

    Image(
        painter = painterResource(R.drawable.dr_l),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // Dark overlay over the background image
    Spacer(Modifier.fillMaxSize().background(Color(0xE61C1A1A)))

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {

        // The 120.dp padding applies on every side, so the logo is drawn in the space left inside
        // that inset.
        Image(
            painter = painterResource(R.mipmap.ic_logo),
            contentDescription = null,
            modifier = Modifier.padding(120.dp),
            contentScale = ContentScale.FillBounds
        )

        Spacer(Modifier.height(14.dp))

        Text(
            text = stringResource(R.string.mcjfbqmcjfbq_app_name),
            modifier = Modifier.padding(24.dp),
            color = Color(0xFFB198E7),
            fontSize = scaledSp(40),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

    }

    // The constant key means recomposition does not start a second thread; only a fresh entry into
    // composition does.
    LaunchedEffect(null) {
        val mainLooper = Looper.getMainLooper()
        // A raw Thread is not tied to the effect's coroutine, so leaving the page does not stop
        // the task.
        Thread(StartPageTask(0, mainLooper, mainActivity)).start()
    }
}
