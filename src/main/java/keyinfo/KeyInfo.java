/*
 * A value object holding a status, an int key id, a key type and a prefix, with equality over all
 * four fields. status is compared by reference, while keyType and keyPrefix use equals, which
 * throws NullPointerException when this object's string is null. hashCode combines the same four
 * fields through Objects.hash, so equal objects hash equally.
 */
package keyinfo;

import java.util.Objects;

import v8.f_2;

public final class KeyInfo {
    public final f_2 status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeyInfo(f_2 status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyInfo)) {
            return false;
        }
        KeyInfo keyInfo = (KeyInfo) obj;
        return this.status == keyInfo.status && this.keyId == keyInfo.keyId && this.keyType.equals(keyInfo.keyType) && this.keyPrefix.equals(keyInfo.keyPrefix);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix});
    }

    @Override
    public final String toString() {
        // The two strings are wrapped in single quotes, for example (status=..., keyId=3,
        // keyType='x', keyPrefix='y').
        return "(status=" + String.valueOf(this.status) + ", keyId=" + this.keyId + ", keyType='" + this.keyType + "', keyPrefix='" + this.keyPrefix + "')";
    }
}
