/*
 * Builds the navigation action from Others to Write, carrying the group to open as an argument.
 */
package com.valdetec.nfctools.ui.others

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valdetec.nfctools.R

/**
 * The navigation actions that start from the Others destination.
 */
class OthersFragmentDirections private constructor() {

    private data class ActionNavigationOthersToNavigationWrite(val groupId: Long) : NavDirections {
        override fun getActionId() = R.id.action_navigation_others_to_navigation_write

        /**
         * The key groupId must match the one WriteFragment reads from its arguments.
         */
        override fun getArguments() = Bundle().apply { putLong("groupId", groupId) }
    }

    companion object {
        fun actionNavigationOthersToNavigationWrite(groupId: Long): NavDirections =
            ActionNavigationOthersToNavigationWrite(groupId)
    }
}
