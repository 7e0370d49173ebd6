/*
 * Holds scanner settings read from a ScanOptionsBuilder at construction. Equality compares the
 * boolean flags and the formats array by content. hashCode mixes those same fields with fixed
 * constants, so equal objects hash alike.
 */
package scanning;

import java.util.Arrays;

import m7.u_2;

/**
 * Options for configuring the document scanner.
 *
 * <p>Every {@code ScanOptions} instance is created through a {@link ScanOptionsBuilder}.
 */
public final class ScanOptions {

  public final boolean enabled;
  public final int[] formats;
  public final boolean cropping;
  public final boolean filtering;
  public final boolean galleryImport;
  public final boolean autoRotate;
  public final boolean extraEnabled;

  static {
    ScanOptionsBuilder builder = new ScanOptionsBuilder();
    new ScanOptions(builder);
  }

  public ScanOptions(ScanOptionsBuilder builder) {
    this.enabled = builder.enabled;
    // The builder's array is kept as is, not copied, so writes to its elements after construction
    // show up in equals and hashCode.
    this.formats = builder.formats;
    this.cropping = builder.cropping;
    this.filtering = builder.filtering;
    this.galleryImport = builder.galleryImport;
    this.autoRotate = builder.autoRotate;
    builder.optionalExtra.isPresent();
    this.extraEnabled = true;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof ScanOptions)) {
      return false;
    }
    ScanOptions that = (ScanOptions) object;
    // Arrays.equals compares formats element by element, so two instances that each hold a
    // separate array {101} still match on that field.
    return u_2.i(null, null)
        && this.enabled == that.enabled
        && Arrays.equals(this.formats, that.formats)
        && u_2.i(null, null)
        && this.cropping == that.cropping
        && this.filtering == that.filtering
        && this.galleryImport == that.galleryImport
        && this.autoRotate == that.autoRotate
        && this.extraEnabled == that.extraEnabled;
  }

  public int hashCode() {
    return Arrays.hashCode(new Object[] {null, 1, true, enabled, true, -1, Arrays.hashCode(formats), null, "", cropping, filtering, galleryImport, autoRotate, false, extraEnabled});
  }
}
