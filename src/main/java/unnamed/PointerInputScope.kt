package unnamed

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density

/**
 * Receiver for pointer input handlers. It suspends until the next event and exposes density, the
 * packed size and the view configuration.
 */
public interface PointerInputScope : Density {
    public suspend fun awaitPointerEvent(
        pass: PointerEventPass = PointerEventPass.Main
    ): PointerEvent

    // Runs the block directly; no timeout is applied here.
    public suspend fun <T> withTimeout(timeMillis: Long, block: suspend PointerInputScope.() -> T): T =
        block()

    // Runs the block directly; no timeout is applied here.
    public suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend PointerInputScope.() -> T): T? =
        block()

    public val currentEvent: PointerEvent
    public fun getSizePacked(): Long
    public val viewConfiguration: ViewConfiguration

    public fun longPressTimeout(): Long = 0L
}
