package app.agent.ui;

public final class AnalyticsEventLambda implements ob.a_2 {
  public final int kind;
  public final ob.c_2 callback;

  public AnalyticsEventLambda(ob.c_2 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final Object a() {
    // Any kind other than 15 sends z0.g2_2 built with 0, while kind 15 uses 1.
    switch (kind) {
      case 15:
        callback.d(new z0.g2_2(1));
        return ab.a0_2.a;
      // Kinds 0 to 14 (a fixed route, flag, "start" or "end" sent to the callback) moved to FixedValueAction.
      default:
        callback.d(new z0.g2_2(0));
        return ab.a0_2.a;
    }
  }
}
