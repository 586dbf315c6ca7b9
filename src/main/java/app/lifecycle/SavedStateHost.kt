/*
 * Exposes a LifecycleRegistry and a SavedStateRegistryController, both bound to this instance,
 * through the LifecycleOwner and SavedStateRegistryOwner contracts.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A lightweight [LifecycleOwner] + [SavedStateRegistryOwner] implementation.
 */
class SavedStateHost : LifecycleOwner, SavedStateRegistryOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val controller = SavedStateRegistryController.create(this)

    /**
     * Returns the registry itself, so any state moved on lifecycleRegistry is what observers of
     * lifecycle see.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Read through the controller on every access.
     */
    override val savedStateRegistry: SavedStateRegistry
        get() = controller.savedStateRegistry
}
