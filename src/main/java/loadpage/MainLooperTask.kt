/*
 * Changes the page from a background thread by posting the change to a looper after a delay. The
 * base task replaces the page with MAIN; StartPageTask first sleeps 1.5 s on its own thread and
 * then replaces the page with LOAD.
 */
package loadpage

import android.os.Handler
import android.os.Looper

import armor.modapp.mcpegame.MainActivity

/** Moves [activity] on to the main page on [looper], [delayMillis] after it runs. */
open class MainLooperTask(
    private val delayMillis: Long,
    private val looper: Looper,
    protected val activity: MainActivity
) : Runnable {

    override fun run() {
        Handler(looper).postDelayed({ move() }, delayMillis)
    }

    protected open fun move() = activity.navigator().replace(MainActivity.Page.MAIN)
}

/** Waits out the splash on its own thread, then moves [activity] on to the load page on [looper]. */
class StartPageTask(delayMillis: Long, looper: Looper, activity: MainActivity) :
    MainLooperTask(delayMillis, looper, activity) {

    override fun run() {
        Thread.sleep(SPLASH_MILLIS)
        super.run()
    }

    override fun move() = activity.navigator().replace(MainActivity.Page.LOAD)

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
