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
 * Maps DeviceRequest to a seven-element structure in which apns_token (index 1) and fcm_token
 * (index 6) are optional and nullable and the other five are required; descriptor,
 * childSerializers, deserialize and serialize must keep the same index order.
 */
@OptIn(InternalSerializationApi::class)
object DeviceRequestSerializer : GeneratedSerializer<DeviceRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "nl.adapty.kit.auth.DeviceRequest",
        DeviceRequestSerializer,
        7
    ).also {
        it.addElement("install_id", false)
        // True marks the element optional, which is why bit 0x2 is left out of the required mask.
        it.addElement("apns_token", true)
        it.addElement("apns_env", false)
        it.addElement("permission", false)
        it.addElement("app_version", false)
        it.addElement("os_version", false)
        it.addElement("fcm_token", true)
    }

    /**
     * Indexes 1 and 6 use the nullable String serializer so a null token can be read or written.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(UuidSerializer,String.serializer().nullable,String.serializer(),String.serializer(),String.serializer(),String.serializer(),String.serializer().nullable)
    }

    /**
     * Reads elements in any order until -1, recording each in bitMask0; the two tokens stay null
     * when absent.
     */
    override fun deserialize(decoder: Decoder): DeviceRequest {
        val decoder1 = decoder.beginStructure(descriptor)
        var installId: UUID? = null
        var bitMask0 = 0
        var DECObj = true
        // Holds the apns_token value read at index 1.
        var decoderExptSerNullMk: String? = null
        var fcmToken: String? = null
        var apnsEnv: String? = null
        var permission: String? = null
        var appVersion: String? = null
        var osVersion: String? = null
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
                    // The nullable form accepts an explicit null as well as a string.
                    decoderExptSerNullMk = decoder1.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            decoderExptSerNullMk
                        )
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    apnsEnv = decoder1.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    permission = decoder1.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    appVersion = decoder1.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    osVersion = decoder1.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    fcmToken = decoder1.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer(),
                        fcmToken
                    )
                    bitMask0 = bitMask0 or 0x40
                }
                -1 -> DECObj = false
                else -> throw UnknownFieldException(decodedIndex)
            }
        }
        decoder1.endStructure(descriptor)
        // Every required element must have been read; the tokens are optional
        if (61 != (bitMask0 and 61)) {
            // 61 is 0b0111101: bits 0 and 2 to 5 are required and bits 1 and 6 (the tokens) are
            // not, so a mask of 0x3D passes while 0x3B, lacking apns_env, reports that element.
            throwMissingFieldException(
                bitMask0,
                61,
                descriptor
            )
        }
        // Tokens are passed without !! because a missing optional element is simply null here.
        return DeviceRequest(
            installId!!,
            decoderExptSerNullMk,
            apnsEnv!!,
            permission!!,
            appVersion!!,
            osVersion!!,
            fcmToken
        )
    }

    /**
     * Required elements are always written; each token is written only when it is non-null or the
     * encoder asks for default values, so with an encoder that declines defaults a null token is
     * left out entirely.
     */
    override fun serialize(encoder: Encoder, value: DeviceRequest) {
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeSerializableElement(descriptor, 0, UuidSerializer, value.installId)
        // shouldEncodeElementDefault asks the format whether optional elements should be emitted
        // even when they hold no value, e.g. a Json configured with encodeDefaults.
        val bVal = encoder1.shouldEncodeElementDefault(descriptor, 1)
        if (bVal || value.apnsToken != null) {
            encoder1.encodeNullableSerializableElement(
                descriptor,
                1,
                String.serializer(),
                value.apnsToken
            )
        }
        encoder1.encodeStringElement(descriptor, 2, value.apnsEnv)
        encoder1.encodeStringElement(descriptor, 3, value.permission)
        encoder1.encodeStringElement(descriptor, 4, value.appVersion)
        encoder1.encodeStringElement(descriptor, 5, value.osVersion)
        // Same rule for fcm_token: a DeviceRequest built from DeviceFields with a null fcmToken
        // then carries neither token.
        val bVal0 = encoder1.shouldEncodeElementDefault(descriptor, 6)
        if (bVal0 || value.fcmToken != null) {
            encoder1.encodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer(),
                value.fcmToken
            )
        }
        encoder1.endStructure(descriptor)
    }
}
