/*
 * Ties the error dialog's button back to loading: each click sends one new request.
 */
package loadpage

import android.content.DialogInterface

import armor.modapp.mcpegame.MainActivity

/** The load error dialog's repeat button: loads the remote data again. */
class RetryClickListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = loadRemoteData(activity)
}
