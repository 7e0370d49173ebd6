// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common), not the real library: ML Kit's
// models don't run on the JVM. Only the member the app calls (fromBitmap) is here; see TextRecognition.kt.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmapInternal: Bitmap, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap, rotationDegrees)
    }
}
