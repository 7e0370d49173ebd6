// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes AnonRequest as a six-element structure whose index order is shared by
 * descriptor, childSerializers, deserialize and serialize; reordering one of them without the
 * others shifts every index.
 */
@OptIn(InternalSerializationApi::class)
object AnonRequestSerializer : GeneratedSerializer<AnonRequest> {
    /**
     * Each element's index is the position of its addElement call, and false marks it required,
     * which matches the all-bits mask checked in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "nl.adapty.kit.auth.AnonRequest",
        AnonRequestSerializer,
        6
    ).also {
        it.addElement("install_id", false)
        it.addElement("platform", false)
        it.addElement("app_version", false)
        it.addElement("os_version", false)
        it.addElement("locale", false)
        it.addElement("time_zone", false)
    }

    /**
     * Serializers are listed by element index: the UUID serializer at index 0, plain strings for
     * the five after it.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(UuidSerializer,String.serializer(),String.serializer(),String.serializer(),String.serializer(),String.serializer())
    }

    /**
     * Loops over element indexes until -1, storing each value and setting its bit, so fields may
     * arrive in any order; if an element repeats, the later value wins.
     */
    override fun deserialize(decoder: Decoder): AnonRequest {
        val decoder1 = decoder.beginStructure(descriptor)
        var installId: UUID? = null
        // Bit n is set once element n has been read; e.g. install_id sets 0x1 and time_zone sets
        // 0x20.
        var bitMask0 = 0
        var DECObj = true
        var platform: String? = null
        var appVersion: String? = null
        var osVersion: String? = null
        var locale: String? = null
        var timeZone: String? = null
        while (DECObj) {
            when (val decodedIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    installId = decoder1.decodeSerializableElement(
                        descriptor,
                        0,
                        UuidSerializer,
                        installId
                    )
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    platform = decoder1.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    appVersion = decoder1.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    osVersion = decoder1.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    locale = decoder1.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    timeZone = decoder1.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                -1 -> DECObj = false
                else -> throw UnknownFieldException(decodedIndex)
            }
        }
        // Closes the structure before the required-field check, so the check sees every element
        // the input held.
        decoder1.endStructure(descriptor)
        // Every required element must have been read
        if (63 != (bitMask0 and 63)) {
            // Reports the elements whose bits are missing from 63 (0b111111), naming them from the
            // descriptor; e.g. a mask of 0x3D lacks bit 0x2, so platform is reported.
            throwMissingFieldException(
                bitMask0,
                63,
                descriptor
            )
        }
        // The mask check guarantees every local was assigned, so none of these !! can see null.
        return AnonRequest(
            installId!!,
            platform!!,
            appVersion!!,
            osVersion!!,
            locale!!,
            timeZone!!
        )
    }

    /**
     * Writes all six elements in index order with no skipping, since none is optional.
     */
    override fun serialize(encoder: Encoder, value: AnonRequest) {
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeSerializableElement(descriptor, 0, UuidSerializer, value.installId)
        encoder1.encodeStringElement(descriptor, 1, value.platform)
        encoder1.encodeStringElement(descriptor, 2, value.appVersion)
        encoder1.encodeStringElement(descriptor, 3, value.osVersion)
        encoder1.encodeStringElement(descriptor, 4, value.locale)
        encoder1.encodeStringElement(descriptor, 5, value.timeZone)
        encoder1.endStructure(descriptor)
    }
}
