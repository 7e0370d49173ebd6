/*
 * Holds the pages of a scanned document and an optional PDF output, built by create from parallel
 * uri and hash lists. create pairs the lists by index into ScanPage objects. It wraps the pdf uri
 * and page count in a PdfOutput only when a uri is given. equals and hashCode treat a null pages
 * list or a null pdf as a value of its own.
 */
package scanning;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import m7.q_2;

import util.Quantities;

/** A container for the result of scanning a document. */
public final class ScanResult implements Parcelable {

  public static final Creator<ScanResult> CREATOR = new q_2(14);

  /** The scanned image pages of the document. */
  public final List pages;

  /** The generated PDF file, or null when no PDF uri was given. */
  public final PdfOutput pdf;

  public ScanResult(ArrayList pages, PdfOutput pdf) {
    this.pages = pages;
    this.pdf = pdf;
  }

  public static ScanResult create(ArrayList imageUris, ArrayList imageHashes, Uri pdfUri, int pageCount) {
    ArrayList pageList = new ArrayList();
    if (imageHashes != null) {
      // Mismatched sizes, such as three uris with two hashes, throw before any page is built.
      // imageUris must be non-null.
      if (imageHashes.size() != imageUris.size()) {
        throw new IllegalArgumentException(
            "Error: imageHashes and imageUris size mismatch.");
      } else {
        for (int i = 0; i < imageHashes.size(); i++) {
          pageList.add(new ScanPage((Uri) imageUris.get(i), (String) imageHashes.get(i)));
        }
      }
    } else {
      // Without hashes, every page gets a null hash; a null uri still makes ScanPage throw
      // NullPointerException.
      int imageUriCount = imageUris.size();
      int i = 0;
      while (i < imageUriCount) {
        Object item = imageUris.get(i);
        i++;
        pageList.add(new ScanPage((Uri) item, null));
      }
    }
    // A null pdfUri leaves pdf null and ignores pageCount.
    return new ScanResult(pageList, pdfUri != null ? new PdfOutput(pdfUri, pageCount) : null);
  }

  public int describeContents() {
    return 0;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ScanResult) {
      ScanResult that = (ScanResult) object;
      if (pages == null ? that.pages == null : pages.equals(that.pages)) {
        if (pdf == null ? that.pdf == null : pdf.equals(that.pdf)) {
          return true;
        }
      }
    }
    return false;
  }

  public int hashCode() {
    // Null pages count as 0, so with both fields null the result is 1000003 * 1000003 wrapped to
    // int, which is -721379959.
    return pdf != null
        ? ((pages != null ? pages.hashCode() : 0) ^ 1000003) * 1000003 ^ pdf.hashCode()
        : ((pages != null ? pages.hashCode() : 0) ^ 1000003) * 1000003;
  }

  public String toString() {
    String pagesText = String.valueOf(pages);
    String pdfText = String.valueOf(pdf);
    // 38 is the combined length of the two literal labels, and the extra 1 covers the closing
    // brace.
    int capacity = pagesText.length() + 38 + pdfText.length();
    StringBuilder builder = new StringBuilder(capacity + 1);
    Quantities.appendAll(builder, "GmsDocumentScanningResult{pages=", pagesText, ", pdf=", pdfText);
    return builder.append("}").toString();
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // Pages are written first with writeList and pdf second, so a reader must take them in that
    // order.
    parcel.writeList(pages);
    parcel.writeParcelable(pdf, flags);
  }
}
