/*
 * Converts AgentActivity to and from kotlinx.serialization's structured form using seven indexed
 * elements. The elements id, kind, title and at are plain strings, detail and icon are nullable
 * strings, and link goes through AgentLinkSerializer. The descriptor, childSerializers,
 * deserialize and serialize all rely on the same index order. deserialize records each element it
 * reads as a bit in bitMask0, then passes that mask with the raw values to the AgentActivity
 * constructor; it checks no field for presence itself. serialize always writes the four plain
 * strings and writes an optional element only when it is non-null or the format asks for defaults.
 */
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.KSerializer

@OptIn(InternalSerializationApi::class)
object AgentActivitySerializer : GeneratedSerializer<AgentActivity> {
    /**
     * The boolean passed to addElement marks an element as optional, so detail, icon and link may
     * be missing from input. The index given here is the index used by the when branches in
     * deserialize and the encode calls in serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AgentActivity", this, 7).apply {
            addElement("id", false)
            addElement("kind", false)
            addElement("title", false)
            addElement("detail", true)
            addElement("at", false)
            addElement("icon", true)
            addElement("link", true)
        }

    /**
     * Entries are positional and match the descriptor's indices; indices 3, 5 and 6 are wrapped
     * with nullable because those elements may carry an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        String.serializer().nullable,
        AgentLinkSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): AgentActivity {
        var isDecoded = true
        // Bit values: id 1, kind 2, title 4, detail 8, at 16, icon 0x20, link 0x40. For example,
        // an input with only id, kind, title and at yields 1+2+4+16 = 23.
        var bitMask0 = 0
        val beginStructure = decoder.beginStructure(descriptor)
        var id: String? = null
        var kind: String? = null
        var title: String? = null
        var detail: String? = null
        var at: String? = null
        var icon: String? = null
        var link: AgentActivityLink? = null
        while (isDecoded) {
            // Elements may arrive in any order because each pass handles whichever index the
            // decoder reports, and -1 ends the loop. A key seen twice simply reassigns its local.
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isDecoded = false
                }
                0 -> {
                    id = beginStructure.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    kind = beginStructure.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    title = beginStructure.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    // The current detail is passed as the previous value. A JSON null stores null
                    // but still sets bit 8, so in the mask a present null differs from an absent
                    // element.
                    detail = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        detail,
                    )
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    at = beginStructure.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    icon = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        icon,
                    )
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    link = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        AgentLinkSerializer,
                        link,
                    )
                    bitMask0 = bitMask0 or 0x40
                }
                else -> {
                    // Any index above 6 is reported as an unknown field.
                    throw UnknownFieldException(index)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // Elements that were never read reach the constructor as null, with their bits clear in
        // bitMask0.
        return AgentActivity(
            bitMask0,
            id,
            kind,
            title,
            detail,
            at,
            icon,
            link,
        )
    }

    /**
     * Elements are written in index order. id, kind, title and at are written on every call with
     * no condition.
     */
    override fun serialize(encoder: Encoder, value: AgentActivity) {
        val beginStructure = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        val link = value.link
        val icon = value.icon
        val detail = value.detail
        val self = value
        beginStructure.encodeStringElement(serialDesc, 0, self.id)
        beginStructure.encodeStringElement(serialDesc, 1, self.kind)
        beginStructure.encodeStringElement(serialDesc, 2, self.title)
        // An optional element is skipped when null unless shouldEncodeElementDefault returns true,
        // as it does for a Json instance with encodeDefaults. By default, detail = null is left
        // out of the output rather than written as null.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || detail != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.detail)
        }
        beginStructure.encodeStringElement(serialDesc, 4, self.at)
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 5) || icon != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.icon)
        }
        // link follows the same rule as detail and icon, and AgentLinkSerializer is used only for
        // a non-null or explicitly encoded value.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 6) || link != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 6, AgentLinkSerializer, self.link)
        }
        beginStructure.endStructure(descriptor)
    }
}
