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
    // Kinds 0 to 15 each send one fixed value. Several kinds send the same Boolean, so the value
    // alone does not identify the kind. Any other kind sends z0.g2_2 built with 0, while kind 15
    // uses 1.
    switch (kind) {
      case 15:
        callback.d(new z0.g2_2(1));
        return ab.a0_2.a;
      case 14:
        callback.d(Boolean.FALSE);
        return ab.a0_2.a;
      case 13:
        callback.d(Boolean.TRUE);
        return ab.a0_2.a;
      case 12:
        callback.d("end");
        return ab.a0_2.a;
      case 11:
        callback.d("start");
        return ab.a0_2.a;
      case 10:
        callback.d(Boolean.FALSE);
        return ab.a0_2.a;
      case 9:
        callback.d(Boolean.TRUE);
        return ab.a0_2.a;
      case 8:
        callback.d(Boolean.TRUE);
        return ab.a0_2.a;
      case 7:
        callback.d(Boolean.FALSE);
        return ab.a0_2.a;
      case 6:
        callback.d(Boolean.TRUE);
        return ab.a0_2.a;
      case 5:
        callback.d(Boolean.FALSE);
        return ab.a0_2.a;
      case 4:
        callback.d("ask/hand-off");
        return ab.a0_2.a;
      case 3:
        callback.d("ask/privacy");
        return ab.a0_2.a;
      case 2:
        callback.d("me/knows");
        return ab.a0_2.a;
      case 1:
        callback.d("me/reminders");
        return ab.a0_2.a;
      case 0:
        callback.d("me/memory");
        return ab.a0_2.a;
      default:
        callback.d(new z0.g2_2(0));
        return ab.a0_2.a;
    }
  }
}
