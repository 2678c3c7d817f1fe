package unnamed

/** What a period date dialog records: a new date, or edits the one date or both dates there are. */
enum class PeriodMode { RECORD, EDIT_SINGLE, EDIT_BOTH }

/** Where a period date dialog sits: centred, at a fixed offset from the bottom, or at the top of a view. */
enum class Alignment { CENTER, FIXED_OFFSET, ANCHOR_VIEW }

/** Where a period date dialog was opened from, which decides the panels it shows. */
enum class ViewState { NONE, FROM_BUTTON, FROM_STATUS, FROM_CIRCLE }

/** The main screen's state in the current cycle. */
enum class PeriodState { STARTED, IN_PERIOD, ENDED, AFTER_ENDED, WAITING }
