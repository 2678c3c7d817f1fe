package unnamed

import androidx.activity.result.ActivityResultCallback as q2
import androidx.activity.result.ActivityResultLauncher as x2
import androidx.activity.result.contract.ActivityResultContract as s2

public interface ResultLauncherRegistry {
    public fun <I, O> registerForResult(
        contract: s2<I, O>,
        callback: q2<O>,
    ): x2<I>
}
