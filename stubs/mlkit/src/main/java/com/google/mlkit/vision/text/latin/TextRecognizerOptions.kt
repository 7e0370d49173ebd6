// Stand-in for ML Kit's Latin TextRecognizerOptions (com.google.mlkit:text-recognition), not the real
// library; the recognizer it selects hands on to Debian's tesseract (see ../TextRecognition.kt).
package com.google.mlkit.vision.text.latin

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class TextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    override val language: String get() = "eng"

    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
