package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * This is not remembered. Inside composition, use rememberScrollableState so the instance survives
 * recomposition.
 */
fun ScrollableState(consumeScrollDelta: (Float) -> Float): ScrollDeltaState =
    DeltaScrollableState(consumeScrollDelta)

/**
 * Creates and remembers a [ScrollDeltaState] that hands scroll deltas to [consumeScrollDelta].
 *
 * The remembered state always calls the most recent [consumeScrollDelta] passed,
 * so a new callback does not recreate the state.
 */
@Composable
fun rememberScrollableState(consumeScrollDelta: (Float) -> Float): ScrollDeltaState {
    // The latest callback is read on each delta, so a new callback never recreates the state.
    val consumeDeltaUpdated by rememberUpdatedValue(consumeScrollDelta)
    return remember { ScrollableState { consumeDeltaUpdated(it) } }
}
