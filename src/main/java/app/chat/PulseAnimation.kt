package app.chat

import app.dispatch2.c_2
import app.dispatch2.d_2

public class PulseAnimation(private final val animatable: c_2<Float, *>, private final val variant: Int) {
   public suspend fun run() {
      // Variant 0 animates toward 1 using spec (0.6, 200); any other value goes to 0.
      if (this.variant == 0) {
         this.animatable.c(1.0F, d_2.t(0.6F, 200.0F));
      } else {
         this.animatable.c(0.0F);
      }
   }
}
