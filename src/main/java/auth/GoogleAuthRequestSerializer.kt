// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps GoogleAuthRequest to nine elements in the order of the class's properties; only nonce at
 * index 8 is optional, and it is the only element whose bit lies outside the required mask.
 */
@OptIn(InternalSerializationApi::class)
object GoogleAuthRequestSerializer : GeneratedSerializer<GoogleAuthRequest> {
    /**
     * Element names here are what the format reads and writes; they repeat the SerialName values
     * on the class.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "nl.adapty.kit.auth.GoogleAuthRequest",
        GoogleAuthRequestSerializer,
        9
    ).also {
        it.addElement("id_token", false)
        it.addElement("adult_confirmed", false)
        it.addElement("terms_version", false)
        it.addElement("age_version", false)
        it.addElement("install_id", false)
        it.addElement("platform", false)
        it.addElement("app_version", false)
        it.addElement("os_version", false)
        // True makes nonce optional, so input without it still decodes with nonce null.
        it.addElement("nonce", true)
    }

    /**
     * Order must match the descriptor: String, Boolean, two Ints, UUID, three Strings, then a
     * nullable String for nonce.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(),Boolean.serializer(),Int.serializer(),Int.serializer(),UuidSerializer,String.serializer(),String.serializer(),String.serializer(),String.serializer().nullable)
    }

    /**
     * Reads elements in any order until -1, setting bit n for element n in bitMask0, then checks
     * the first eight bits before building the object.
     */
    override fun deserialize(decoder: Decoder): GoogleAuthRequest {
        val decoder1 = decoder.beginStructure(descriptor)
        var decoderExptSerNullMk: String? = null
        var platform: String? = null
        var bitMask0 = 0
        var DECObj = true
        var appVersion: String? = null
        // The primitive locals start at 0 or false only as placeholders; the mask check rejects
        // input that lacks them, so these values never reach the result.
        var termsVersion = 0
        var idToken: String? = null
        var osVersion: String? = null
        var adultConfirmed = false
        var installId: UUID? = null
        var ageVersion = 0
        while (DECObj) {
            when (val decodedIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    idToken = decoder1.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    adultConfirmed = decoder1.decodeBooleanElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    termsVersion = decoder1.decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    ageVersion = decoder1.decodeIntElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    installId = decoder1.decodeSerializableElement(
                        descriptor,
                        4,
                        UuidSerializer,
                        installId
                    )
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    platform = decoder1.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    appVersion = decoder1.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    osVersion = decoder1.decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    // An explicit null nonce and a missing one both leave the local null, but only
                    // the former sets bit 0x100.
                    decoderExptSerNullMk = decoder1.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        String.serializer(),
                        decoderExptSerNullMk
                    )
                    bitMask0 = bitMask0 or 0x100
                }
                -1 -> DECObj = false
                else -> throw UnknownFieldException(decodedIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // Every required element must have been read; the nonce is optional
        if (255 != (bitMask0 and 255)) {
            // 255 is 0b11111111, covering indexes 0 to 7; e.g. a mask of 0x1FB includes the nonce
            // but lacks bit 0x4, so terms_version is reported missing.
            throwMissingFieldException(
                bitMask0,
                255,
                descriptor
            )
        }
        // Only the nullable locals are unwrapped with !!; adultConfirmed and the two Ints are
        // primitives and need none.
        return GoogleAuthRequest(
            idToken!!,
            adultConfirmed,
            termsVersion,
            ageVersion,
            installId!!,
            platform!!,
            appVersion!!,
            osVersion!!,
            decoderExptSerNullMk
        )
    }

    /**
     * Writes the eight required elements unconditionally, in index order.
     */
    override fun serialize(encoder: Encoder, value: GoogleAuthRequest) {
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeStringElement(descriptor, 0, value.idToken)
        encoder1.encodeBooleanElement(descriptor, 1, value.adultConfirmed)
        // The version numbers are written as given; the serializer does not apply CURRENT_VERSION
        // itself.
        encoder1.encodeIntElement(descriptor, 2, value.termsVersion)
        encoder1.encodeIntElement(descriptor, 3, value.ageVersion)
        encoder1.encodeSerializableElement(descriptor, 4, UuidSerializer, value.installId)
        encoder1.encodeStringElement(descriptor, 5, value.platform)
        encoder1.encodeStringElement(descriptor, 6, value.appVersion)
        encoder1.encodeStringElement(descriptor, 7, value.osVersion)
        // Nonce is written when it is non-null or the encoder asks for defaults; otherwise the key
        // is omitted.
        val bVal = encoder1.shouldEncodeElementDefault(descriptor, 8)
        if (bVal || value.nonce != null) {
            encoder1.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.nonce)
        }
        encoder1.endStructure(descriptor)
    }
}
