package nl.adapty.app

import android.app.Application

/** The app's process-wide state: the Android application declared in the manifest. */
class AdaptyApplication : Application()
