package app.ui;

/**
 * Single-method interface, so a lambda can supply the float; each call may return a different
 * value.
 */
public interface FloatProvider {
    float getValue();
}
