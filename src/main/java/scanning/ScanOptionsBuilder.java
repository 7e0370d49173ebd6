/*
 * Supplies defaults for ScanOptions: every flag starts true, formats holds the single entry 101,
 * and optionalExtra is a final empty Optional.
 */
package scanning;

import java.util.Optional;

/** Builder for {@link ScanOptions}. */
public final class ScanOptionsBuilder {

  public boolean enabled = true;
  public int[] formats = new int[] {101};
  public boolean cropping = true;
  public boolean filtering = true;
  public boolean galleryImport = true;
  public boolean autoRotate = true;
  public final Optional optionalExtra = Optional.empty();
}
