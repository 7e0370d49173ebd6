/*
 * Variant 0 springs the animatable to 1 with damping ratio 0.6 and stiffness 200; any other
 * variant animates it to 0 with default settings.
 */
package app.chat

import androidx.compose.animation.core.Animatable as c_2
import androidx.compose.animation.core.spring

public class PulseAnimation(private final val animatable: c_2<Float, *>, private final val variant: Int) {
   public suspend fun run() {
      if (this.variant == 0) {
         this.animatable.animateTo(1.0F, spring(0.6F, 200.0F));
      } else {
         this.animatable.animateTo(0.0F);
      }
   }
}
