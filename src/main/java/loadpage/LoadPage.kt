/*
 * Runs the loading step: LoadPage draws a dimmed screen and starts loadRemoteData once, which
 * requests the backend data with bundle and language headers. A usable answer goes into AppData,
 * is kept as JSON in shared preferences, may initialize ads, and then a MainLooperTask replaces
 * the page with MAIN. A failed or unusable answer shows showLoadError's dialog instead, whose only
 * button calls loadRemoteData again, so loading repeats until an answer is usable.
 */
package loadpage

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Looper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.core.os.ConfigurationCompat

import armor.modapp.mcpegame.Appmcjfbq
import armor.modapp.mcpegame.MainActivity
import armor.modapp.mcpegame.R

import com.appodeal.ads.Appodeal
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import components.scaledSp
import model.Data
import storage.AppData

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Draws the background image, a dark overlay and the loading text, then starts loading the remote
 * data once.
 */
@Composable
fun LoadPage(mainActivity: MainActivity) {

    // Crop fills the screen keeping the image's aspect ratio and cuts what overflows; the Spacer
    // and Column after it stack on top in MainActivity's Box.
    Image(
        painter = painterResource(id = R.drawable.dr_l),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
    // Alpha 0xE6 is 230/255, about 90% opaque, so the image only shows faintly behind the text.
    Spacer(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xE6221830)))
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        Text(text = stringResource(id = R.string.mcjfbqmcjfbq_scr_load_text), modifier = Modifier.padding(24.dp),
            color = Color(0xFFB198E7), fontSize = scaledSp(50),
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
    // The key never changes, so the block runs once while this composable stays in the
    // composition.
    LaunchedEffect(key1 = null, block = {
        mainActivity.isAgree()
        try {
            // A metrics failure is swallowed so it can never stop loading.
            YandexMetrica.reportEvent("LoadPage")
        }catch (_:java.lang.Exception){

        }
        loadRemoteData(mainActivity)
    })
}

/**
 * Reports the error and shows a new retry dialog each time; the previous one closed when its
 * button was clicked, as AlertDialog buttons dismiss their dialog.
 */
fun showLoadError(activity: MainActivity) {
    try {
        // Swallowed like the LoadPage event, so a metrics failure still lets the dialog show.
        YandexMetrica.reportEvent("LoadPage:LoadError")
    }catch (_:java.lang.Exception){

    }
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(activity.getString(R.string.mcjfbqmcjfbq_dlg_load_err_title))
        .setMessage(activity.getString(R.string.mcjfbqmcjfbq_dlg_load_err_subtitle))
        .setPositiveButton(activity.getString(R.string.mcjfbqmcjfbq_dlg_load_err_repeat), RetryClickListener(activity))

    val dialog: Dialog = builder.create()
    // The dialog cannot be dismissed; the retry button is the only way out.
    dialog.setCancelable(false)
    dialog.show()
}

/**
 * Returns at once after enqueueing one request; since it is also the retry entry, every call sends
 * a fresh request and parses anew.
 */
fun loadRemoteData(mainActivity: MainActivity){
    // Uses the first configured locale; the !! throws if the locale list is empty.
    val locale = ConfigurationCompat.getLocales(mainActivity.resources.configuration)[0]!!
    // Only the bare language code is sent, such as en for both en-US and en-GB.
    val language = locale.language

    // X-BUNDLE is the package name, armor.modapp.mcpegame in the tests.
    val headers = hashMapOf<String, String>("Content-Type" to "application/json; charset=UTF-8", "X-BUNDLE" to mainActivity.packageName, "X-LANGUAGE" to language);

    // The request runs asynchronously; any result is handled in the callbacks below.
    Appmcjfbq.api.getData(mainActivity.getString(R.string.mcjfbqmcjfbq_backend_url), headers).enqueue(object : Callback<ResponseBody>{
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // Non-2xx responses get the same retry dialog as network failures.
            if(!response.isSuccessful){
                showLoadError(mainActivity)
                return
            }
            val body = response.body()!!
            val json = body.string()
            // An empty body parses to null here, which the fallback below catches.
            val data: Data? = Gson().fromJson(json, Data::class.java)
            AppData.data = data
            // If parsing produced null, falls back to the JSON kept under "DATA"; with nothing kept,
            // shows the retry dialog.
            if (AppData.data == null) {
                // Returning with showLoadError's result ends onResponse early: nothing is written
                // and the page stays LOAD under the dialog.
                AppData.data = Gson().fromJson(
                    mainActivity.getSharedPreferences("", Context.MODE_PRIVATE).getString("DATA", ""),
                    Data::class.java
                ) ?: return showLoadError(mainActivity)
            }
            // Writes back whichever data won, fresh or kept, so a later unusable answer can fall
            // back to it; commit writes before returning.
            mainActivity.getSharedPreferences("", Context.MODE_PRIVATE)
                .edit().putString("DATA", Gson().toJson(AppData.data)).commit()
            // Ads are initialized only when the backend turns them on.
            if(AppData.data!!.ads.enabled) {
                Appodeal.set728x90Banners(false)
                Appodeal.setSmartBanners(false)
                // 7 is the mask of ad types to initialize
                Appodeal.initialize(mainActivity, mainActivity.getString(R.string.mcjfbqmcjfbq_appodeal_key), 7, true);
            }
            // With delay 0 the thread only posts move() to the main looper, so the navigator
            // changes on the main thread, after the data is set and kept.
            Thread(MainLooperTask(0, Looper.getMainLooper(), mainActivity)).start()
        }

        // Network errors and answers OkHttp cannot read as HTTP arrive here and get the same
        // dialog.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            showLoadError(mainActivity)
        }

    });
}
