/*
 * Function object that reads a View's saved-state registry owner tag, returning it when it is an
 * owner and null otherwise; a null view throws.
 */
package savedstate

import android.view.View

import androidx.savedstate.SavedStateRegistryOwner

import armor.modapp.mcpegame.R

import kotlin.jvm.internal.Lambda

class SavedStateOwnerFinder : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val view = o as View?

        val tag = view!!.getTag(R.id.view_tree_saved_state_registry_owner)
        return if (tag is SavedStateRegistryOwner) tag else null
    }

    companion object {
        @JvmField
        val INSTANCE = SavedStateOwnerFinder()
    }
}
