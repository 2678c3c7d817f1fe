package unnamed

import androidx.lifecycle.ViewModel

/** The app's view models. */
open class BaseViewModel : ViewModel()
