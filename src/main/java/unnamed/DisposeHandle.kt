/*
 * Effect result that unregisters its skin listener from SkinManager when the effect is disposed.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult

internal class DisposeHandle(
    private val listener: SkinSelectListener,
) : DisposableEffectResult {
    override fun dispose() {
        SkinManager.unregister(listener)
    }
}
