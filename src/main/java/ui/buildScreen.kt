package ui

import android.content.Context
import android.content.Intent

/** The intent that opens the app at its start screen, or null when the package has no launcher entry. */
fun buildScreen(context: Context): Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
