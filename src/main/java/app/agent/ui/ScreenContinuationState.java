/*
 * n stores its argument in result, sets the top bit of label and re-enters
 * AgentScreensKt.fetchItems with six nulls and this object. It leaves the d1.d1_2 fields and text
 * unchanged.
 */
package app.agent.ui;

public final class ScreenContinuationState extends gb.c_2 {
  public d1.d1_2 firstState;
  public d1.d1_2 secondState;
  public d1.d1_2 thirdState;
  public d1.d1_2 fourthState;
  public String text;
  public Object result;
  public int label;

  @Override
  public final Object n(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return AgentScreensKt.fetchItems(null, null, null, null, null, null, this);
  }

  public ScreenContinuationState(eb.c_2 continuation) {
    super(continuation);
  }
}
