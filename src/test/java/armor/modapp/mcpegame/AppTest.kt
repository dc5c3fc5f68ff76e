/*
 * Runs the app end to end under Robolectric against a MockWebServer that answers in queue order.
 * The tests check the pages shown, the request headers, the kept JSON, the error dialogs and what
 * the ad and metrics stubs recorded.
 */
package armor.modapp.mcpegame

import android.app.AlertDialog
import android.content.Context
import android.view.View

import androidx.compose.material.Text

import com.appodeal.ads.Appodeal
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import loadpage.GuideComposables
import loadpage.MainTitleComposables

import model.Ads
import model.Data

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

import savedstate.SavedStateOwnerFinder

import storage.AppData

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val backend = MockWebServer()
    private val data = Data(Ads(true), listOf("Iron armor", "Gold armor"))

    @Before
    fun start() {
        // Each test starts and shuts down its own server on port 8088, so no queued answer leaks
        // into the next test.
        backend.start(8088)
        // AppData and the stubs are singletons that outlive a test, so their state is reset first.
        AppData.data = null
        Appodeal.initialized = 0
        Appodeal.shown.clear()
        YandexMetrica.events.clear()
    }

    @After
    fun stop() = backend.shutdown()

    private fun answer(data: Data) = backend.enqueue(MockResponse().setBody(Gson().toJson(data)))

    /**
     * setup() takes the activity through create, start and resume, so the first composition is
     * done on return.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun kept(activity: MainActivity) =
        activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("DATA", null)

    /** Launches the app and runs it until the main page shows the last item: no page moves after. */
    private fun launchToMain(): MainActivity {
        val activity = launch()
        runUntil { "Gold armor" in texts(activity) }
        return activity
    }

    @Test
    fun splashThenLoadThenMainPage() {
        answer(data)
        val activity = launch()
        // Before any page change, only the splash page's text shows.
        assertEquals(listOf("Armor Mods"), texts(activity))
        runUntil { "Gold armor" in texts(activity) }
        assertEquals(listOf("Choose a mod", "Iron armor", "Gold armor"), texts(activity))
        val request = backend.takeRequest()
        assertEquals("armor.modapp.mcpegame", request.getHeader("X-BUNDLE"))
        assertEquals("en", request.getHeader("X-LANGUAGE"))
        assertEquals(data, Gson().fromJson(kept(activity), Data::class.java))
        assertEquals(listOf("LoadPage"), YandexMetrica.events)
        // 7 is exactly the mask the app passes when ads are on.
        assertEquals(7, Appodeal.initialized)
    }

    @Test
    fun adsOffInitializeAndShowNoAd() {
        answer(data.copy(ads = Ads(false)))
        val activity = launchToMain()
        click(activity, "Gold armor")
        runUntil { "Back" in texts(activity) }
        // With ads off, initialize is never called and the stub's mask stays 0, so nothing is
        // shown even after the guide page opens.
        assertEquals(0, Appodeal.initialized)
        assertEquals(listOf<Int>(), Appodeal.shown)
    }

    @Test
    fun loadErrorShowsDialogAndRepeatLoadsAgain() {
        // An unreadable status line makes OkHttp fail the call, which reaches onFailure; the 500
        // then reaches onResponse as unsuccessful, and the third answer succeeds.
        backend.enqueue(MockResponse().setStatus("not HTTP"))
        backend.enqueue(MockResponse().setResponseCode(500))
        answer(data)
        val activity = launch()
        for (error in 1..2) {
            // Each error adds one event after the first LoadPage one, so for error 2 the loop
            // waits for 3 events.
            runUntil { YandexMetrica.events.size == error + 1 }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val shadow = shadowOf(dialog)
            assertEquals(listOf("LoadPage") + List(error) { "LoadPage:LoadError" }, YandexMetrica.events)
            assertEquals("Could not load", shadow.title)
            assertEquals("Check your connection and try again.", shadow.message)
            assertFalse(shadow.isCancelable)
            // The click sends the next request, which takes the next queued answer.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply { assertEquals("Repeat", text) }.performClick()
        }
        runUntil { "Gold armor" in texts(activity) }
        assertEquals(listOf("Choose a mod", "Iron armor", "Gold armor"), texts(activity))
    }

    @Test
    fun emptyAnswerFallsBackToKeptDataElseShowsDialog() {
        // A default MockResponse is 200 with an empty body, which parses to null; with nothing
        // kept yet, the dialog shows and nothing is written.
        backend.enqueue(MockResponse())
        val activity = launch()
        runUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertNull(kept(activity))
        // Kept by hand, so the second empty answer falls back to it and it is written back.
        activity.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("DATA", Gson().toJson(data)).commit()
        backend.enqueue(MockResponse())
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runUntil { "Gold armor" in texts(activity) }
        assertEquals(data, AppData.data)
        assertEquals(data, Gson().fromJson(kept(activity), Data::class.java))
    }

    @Test
    fun guideOpensFromCardAndGoesBack() {
        answer(data)
        val activity = launchToMain()
        click(activity, "Iron armor")
        runUntil { "Back" in texts(activity) }
        assertEquals(listOf("How to install", GUIDE_TEXT, "Back"), texts(activity))
        assertEquals(listOf("LoadPage", "GuidePage"), YandexMetrica.events)
        // The stub records 8 only because the mask 7 holds the banner bit 4.
        assertEquals(listOf(3, 8), Appodeal.shown)
        click(activity, "Back")
        runUntil { "Gold armor" in texts(activity) }
        assertEquals(listOf("Choose a mod", "Iron armor", "Gold armor"), texts(activity))

        // With data cleared, opening the guide must bring it back equal to the answer, and only
        // one more 8 is recorded, with no 3.
        AppData.data = null
        click(activity, "Gold armor")
        runUntil { "Back" in texts(activity) }
        assertEquals(data, AppData.data)
        assertEquals(listOf(3, 8, 8), Appodeal.shown)
    }

    @Test
    fun reassignedItemsShowInstead() {
        // The slots are global vars, so the old lambdas are saved and put back in finally, even
        // when an assertion fails, leaving other tests unaffected.
        val title = MainTitleComposables.mainTitleLambda
        val guide = GuideComposables.guideItemLambda
        try {
            MainTitleComposables.mainTitleLambda = { Text("Other title") }
            GuideComposables.guideItemLambda = { Text("Other guide") }
            answer(data)
            val activity = launchToMain()
            assertEquals(listOf("Other title", "Iron armor", "Gold armor"), texts(activity))
            click(activity, "Iron armor")
            runUntil { "Back" in texts(activity) }
            assertEquals(listOf("Other guide", "Back"), texts(activity))
        } finally {
            MainTitleComposables.mainTitleLambda = title
            GuideComposables.guideItemLambda = guide
        }
    }

    @Test
    fun savedStateOwnerIsTheViewsTagOrNull() {
        answer(data)
        val activity = launchToMain()
        // The decor view yields the activity, while a new View without that tag yields null.
        assertSame(activity, SavedStateOwnerFinder.INSTANCE(activity.window.decorView))
        assertNull(SavedStateOwnerFinder.INSTANCE(View(activity)))
    }

    private companion object {
        const val GUIDE_TEXT = "Download the mod, open the file with the game and turn it on in the world settings."
    }
}
