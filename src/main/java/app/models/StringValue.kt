package app.models

/** A JSON string. */
data class StringValue(val value: String) : JsonValue() {
    /**
     * Prints as Str(...) rather than the data-class default StringValue(...).
     */
    override fun toString(): String = "Str(value=$value)"
}
