/*
 * Declares one generic operation: it registers a contract with a callback for output O and returns
 * a launcher taking input I.
 */
package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

public interface ResultLauncherRegistry {
    public fun <I, O> registerForResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I>
}
