package app.models

/** The state the server gives a field of a letter (the values of LetterDocument.fields). */
enum class MarkType(val code: String) {
    CHECKED("checked"),
    ESTIMATED("estimated"),
    NEEDS_YOU("needs_you");

    companion object {
        val all: List<MarkType> = entries
    }
}
