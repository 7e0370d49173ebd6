/*
 * Pairs a hypothetical with its difference and a saved flag, using the plugin-generated
 * serializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class WhatIfResult(val hypothetical: Hypothetical, val difference: Difference, val saved: Boolean)
