/*
 * Runs the whole app under Robolectric with native graphics, so the decor view draws real pixels
 * that can be saved.
 */
package armor.modapp.mcpegame

import android.graphics.Bitmap
import android.graphics.Canvas

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

/**
 * Starts the app as a user meets it, against the backend that its URL names (stubs/backend.py),
 * lets it run for 5 seconds and writes the screen it reaches to target/screen.png. Run by name
 * (see README); `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Uses wall-clock time, since runUntil advances the looper with the real clock; here it
        // stops after 5 of its 10 s.
        val end = System.currentTimeMillis() + 5_000
        runUntil { System.currentTimeMillis() > end }
        println("The screen shows: ${texts(activity)}")
        val view = activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))
        // PNG is lossless, so quality 100 has no effect; the target folder must already exist.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
