/*
 * Reads and drives the Compose screen under Robolectric: nodes lists the merged semantics nodes of
 * the Compose root, texts and click work on them, and runUntil advances the paused main looper
 * alongside real time.
 */
package armor.modapp.mcpegame

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes

import org.robolectric.Shadows.shadowOf

import java.time.Duration

// What a user meets on the screen of the app under Robolectric.

private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

/**
 * Assumes setContent's layout: the content frame holds a ComposeView whose first child is the
 * RootForTest; any other root breaks the casts.
 */
private fun nodes(activity: Activity) =
    ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest)
        .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

/** The texts that [activity] shows, top to bottom. */
fun texts(activity: Activity) = nodes(activity).flatMap { it.texts() }

/** Clicks what shows [text]. */
fun click(activity: Activity, text: String) =
    nodes(activity).first { text in it.texts() }.config[SemanticsActions.OnClick].action!!()

/** Lets the app run, the main looper's clock going on with the real one, until [done] or 10 seconds. */
fun runUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // Each pass moves looper time 20 ms and sleeps 5 ms of real time so background threads can
        // post; at 10 s it returns without failing, leaving the caller's asserts to fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
}
