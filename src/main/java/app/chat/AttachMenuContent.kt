/*
 * Builds the attach menu in a fixed order: rows for camera, photos and files, then a divider, then
 * a what-if row. Each of the first three rows gets remainingSlots > 0 as its fourth argument,
 * while the what-if row gets false there whatever the slot count. Each row's click handler is a
 * MenuItemAction around its callback, the shared owner and a fixed index from 1 to 4. It is stored
 * through composer.l0 and read back through composer.P. When composer.S returns false, no rows are
 * built and composer.V is called instead, and both paths return a0_2.a.
 */
package app.chat

import app.measure.g0_2
import app.core.a0_2
import app.models.ChatCopy
import app.theme.ColorPalette
import d1.d1_2
import d1.j0_2
import d1.m_2
import ob.a_2
import ob.f_2
import app.compose.wrap.o_2

class AttachMenuContent(@JvmField val remainingSlots: Int, @JvmField val onCamera: a_2, @JvmField val onPhotos: a_2, @JvmField val onFile: a_2, @JvmField val strings: ChatCopy, @JvmField val onWhatIf: a_2, @JvmField val owner: d1_2) : f_2<g0_2, j0_2, Int, a0_2> {
   override fun c(scope: g0_2, composer: j0_2, changed: Int): a0_2 {
      if (composer.S(changed and 1, (changed and 0x11) != 16)) {
         // Each click handler is remembered and only rebuilt when its action changes.
         val cameraChanged = composer.f(this.onCamera);
         var cameraClick = composer.P();
         // The stored handler is replaced when composer.f reports a new onCamera or when the
         // stored value is m_2.a, so the first pass always builds one.
         if (cameraChanged || cameraClick === m_2.a) {
            cameraClick = MenuItemAction(this.onCamera, this.owner, 1);
            composer.l0(cameraClick);
         }
         showConfirmDialog("Take a photo", "camera", "attach-camera", this.remainingSlots > 0, cameraClick as a_2, composer, 438, 0);

         val photosChanged = composer.f(this.onPhotos);
         var photosClick = composer.P();
         if (photosChanged || photosClick === m_2.a) {
            photosClick = MenuItemAction(this.onPhotos, this.owner, 2);
            composer.l0(photosClick);
         }
         showConfirmDialog("Choose from Photos", "photo.on.rectangle", "attach-photos", this.remainingSlots > 0, photosClick as a_2, composer, 438, 0);

         val fileChanged = composer.f(this.onFile);
         var fileClick = composer.P();
         if (fileChanged || fileClick === m_2.a) {
            fileClick = MenuItemAction(this.onFile, this.owner, 3);
            composer.l0(fileClick);
         }
         showConfirmDialog("Choose a file", "doc", "attach-file", this.remainingSlots > 0, fileClick as a_2, composer, 438, 0);

         o_2.c(null, 0.0F, ColorPalette.dividerColor(), composer, 0, 3);

         // Unlike the fixed labels above, this label comes from strings under what_if_mark, with
         // an ellipsis appended.
         val whatIfLabel = this.strings.getOrEmpty("what_if_mark") + "\u2026";
         val whatIfChanged = composer.f(this.onWhatIf);
         var whatIfClick = composer.P();
         if (whatIfChanged || whatIfClick === m_2.a) {
            whatIfClick = MenuItemAction(this.onWhatIf, this.owner, 4);
            composer.l0(whatIfClick);
         }
         showConfirmDialog(whatIfLabel, "arrow.triangle.branch", "what-if-open", false, whatIfClick as a_2, composer, 432, 8);
      } else {
         composer.V();
      }
      return a0_2.a;
   }
}
