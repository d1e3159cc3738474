package favourite

/** Which of the favourite/reminder buttons of a TV detail page was clicked. */
enum class FavouriteReminderClickStateTV {
    FAVOURITE,
    REMINDER,
}
