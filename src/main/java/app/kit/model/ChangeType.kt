package app.kit.model

/**
 * What a user reports as changed ("Report a change…"; also written ItemKind and fields.FieldKind): [id] tags its
 * row ("change-<id>"), label() is the row's text, title() the sheet's, category() "child" for a change about a
 * child, and [key] the fact it is saved as. ChangeSheet picks its section by position: 1 the gemeente search,
 * 3 the birth date (a new child, who is not picked from the children), 5 the yes/no detail, any other a date.
 */
enum class ChangeType(val id: String, private val text: String, private val heading: String, private val kind: String, val key: String) {
    NEW_JOB("new-job", "I start a new job", "Your new job", "work", "employment_start_date"),
    MOVED("moved", "I moved to another gemeente", "Your move", "home", "municipality"),
    CHILD_JOINED("child-joined", "A child came to live here", "A child joined you", "child", "arrival_date"),
    CHILD_ARRIVED("child-arrived", "A child was born", "A new child", "child", "birth"),
    CHILD_LEFT("child-left", "A child moved abroad", "A child left", "child", "departure_date"),
    CHILD_SCHOOL("child-school", "A child is registered at a school", "School", "child", "school_registered");

    fun label(): String = text

    fun title(): String = heading

    fun category(): String = kind
}
