/*
 * Pairs a non-null page image uri with an optional original-image hash, and gives the pair value
 * equality, hashing, a text form and parcel writing. A null hash matches only another null hash.
 */
package scanning;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import m7.q_2;

import util.Quantities;

/** A container for a page of a scanned document. */
public final class ScanPage implements Parcelable {

  public static final Creator<ScanPage> CREATOR = new q_2(15);

  /** The uri of the image corresponding to the page. */
  public final Uri imageUri;

  /** The hash of the original image corresponding to the page. */
  public final String originalImageHash;

  public ScanPage(Uri imageUri, String originalImageHash) {
    if (imageUri == null) {
      throw new NullPointerException("Null imageUri");
    } else {
      this.imageUri = imageUri;
      this.originalImageHash = originalImageHash;
    }
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else if (object instanceof ScanPage) {
      String s;
      if (imageUri.equals(((ScanPage) (object = (ScanPage) object)).imageUri)) {
        object = ((ScanPage) object).originalImageHash;
        if (originalImageHash == null ? object == null : ((String) (s = originalImageHash)).equals((String) object)) {
          return true;
        }
        return false;
      }
    }
    return false;
  }

  public int hashCode() {
    // With a null hash the XOR step is skipped, which is the same as XOR with 0. For example, a
    // uri hash of 0 gives 1000003 * 1000003, which overflows int and wraps to -721379959.
    return originalImageHash != null
        ? ((imageUri.hashCode() ^ 1000003) * 1000003) ^ originalImageHash.hashCode()
        : (imageUri.hashCode() ^ 1000003) * 1000003;
  }

  public String toString() {
    String uriText = imageUri.toString();
    // 34 is the length of the two labels (14 and 20 characters), and 1 covers the closing brace.
    // An 11-character uri with a null hash, printed as "null", gives a capacity of 50.
    StringBuilder builder = new StringBuilder(34 + uriText.length() + String.valueOf(originalImageHash).length() + 1);
    Quantities.appendAll(builder, "Page{imageUri=", uriText, ", originalImageHash=", originalImageHash);
    return builder.append("}").toString();
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(imageUri, flags);
    // A marker int comes before the optional string: 1 means no hash follows, and 0 means the
    // string comes next.
    if (originalImageHash == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
      parcel.writeString(originalImageHash);
    }
  }
}
