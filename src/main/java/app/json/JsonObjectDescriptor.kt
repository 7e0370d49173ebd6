/*
 * Presents JSON objects to formats as a map of string keys to JSON values, with a fixed serial
 * name and MAP kind. Element lookups, annotations, child descriptors and optionality are forwarded
 * to the descriptor of a String-to-JsonMapSerializers map.
 */
package app.json

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/**
 * Describes [JsonObjectValue] as a string-to-JSON-value map.
 */
object JsonObjectDescriptor : SerialDescriptor {
    /**
     * Built once from the same key and value serializers that JsonObjectSerializer uses, so
     * lookups agree with what it reads and writes.
     */
    private val mapDescriptor: SerialDescriptor =
        MapSerializer(String.serializer(), JsonMapSerializers).descriptor

    override val serialName: String = "kotlinx.serialization.json.JsonObject"

    override val kind: SerialKind get() = StructureKind.MAP

    override val elementsCount: Int get() = 2

    /**
     * A map descriptor has two elements, key at 0 and value at 1. Their names are just the index
     * as text, for example "1".
     */
    override fun getElementName(index: Int): String = index.toString()

    override fun getElementIndex(name: String): Int = mapDescriptor.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> =
        mapDescriptor.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        mapDescriptor.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean =
        mapDescriptor.isElementOptional(index)
}
