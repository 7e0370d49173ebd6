package app.models

/** The JSON null value. */
object JsonNull : JsonValue()
