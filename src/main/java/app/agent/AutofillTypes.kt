/*
 * Wraps a single autofill hint into a content type and reads an AutofillType's hints back as an
 * array.
 */
package app.agent

import androidx.compose.ui.autofill.AndroidContentType
import v1.AutofillType

/**
 * Builds and reads [AndroidContentType] hint sets.
 */
object AutofillTypes {

  fun ofSingle(value: String): AndroidContentType = AndroidContentType(setOf(value))

  fun toStringArray(autofillType: AutofillType): Array<String> {
    return (autofillType as AndroidContentType).b.toTypedArray()
  }
}
