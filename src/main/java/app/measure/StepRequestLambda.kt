/*
 * Serves two unrelated callbacks through one class. Its public constructor takes untyped captures,
 * so the caller must pair each disc value with captures of the right types. With disc 0 it places
 * each placeable next to the measurable at the same index. Any other disc value flips a step's
 * status, builds a PATCH request for it and passes the work to a keyed tracker.
 */
package app.measure

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.data.StepContext
import app.models.Step
import app.network.ApiClient
import app.network.Endpoint
import app.network.RequestIds
import app.screens2.KeyedOnceTracker
import app.screens2.PatchStepTask
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.Serializable
import java.util.UUID
import kotlin.jvm.internal.Ref.IntRef

// Callback shared by box placement and the step status toggle; disc selects which captures are in use.
class StepRequestLambda(
    val uuidString: Serializable?,
    val client: Any,
    val tracker: Any,
    val firstState: Any,
    val secondState: Any,
    val thirdState: Any,
    val disc: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (disc) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val placeables = uuidString as Array<Placeable?>
                @Suppress("UNCHECKED_CAST") val measurables = client as List<Measurable>
                val measureScope = tracker as MeasureScope
                // The width and height are read from the IntRefs at placement time, so values
                // written after construction are the ones used.
                val widthRef = firstState as IntRef
                val heightRef = secondState as IntRef
                val params = thirdState as PlaceParams
                val placementScope = arg as Placeable.PlacementScope
                for (index in placeables.indices)
                    // Every placeable slot must be filled and measurables must be at least as long
                    // as placeables, or the cast or the index lookup throws.
                    ImageComposables.placeAligned(placementScope, placeables[index] as Placeable, measurables[index],
                        measureScope.layoutDirection, widthRef.element, heightRef.element, params.data)
                return Unit
            }
            else -> {
                val uuid = uuidString as UUID?
                val stepTracker = client as KeyedOnceTracker
                val context = tracker as StepContext
                val first = firstState as MutableState<*>
                val second = secondState as MutableState<*>
                val third = thirdState as MutableState<*>
                val step = arg as Step
                val stepKey = step.stepKey
                // Toggle between the two step states
                val newStatus = if (step.status == "done") "todo" else "done"
                // Without an obligation id, no request is built and the call does nothing.
                if (uuid != null) {
                    val key = "step-" + stepKey
                    val requestId = RequestIds.next()
                    // Example: a stepKey of s1 gives the key step-s1 and the path
                    // obligations/<uuid>/steps/s1.
                    val path = (("obligations/" + uuid.toString()) + "/steps/") + stepKey
                    val body = mapOf("status" to JsonPrimitive(newStatus))
                    val codec = ApiClient.json
                    // The body is a JSON object with a single status field, sent as UTF-8 bytes.
                    val bytes = codec.encode(JsonObject(body)).toString().toByteArray(Charsets.UTF_8)
                    val request = Endpoint("PATCH", path, bytes, requestId)
                    // The request is not sent here. A PatchStepTask carrying the request, the
                    // context and the three states is given to the tracker under the step's key.
                    stepTracker.markAndRun(key, PatchStepTask(stepTracker, context, request, first, uuid, second, third, null))
                }
                return Unit
            }
        }
    }
}
