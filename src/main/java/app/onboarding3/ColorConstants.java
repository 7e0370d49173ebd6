/*
 * Five shared long values, each the result of l8.db_2.b with a small integer; fourth and fifth use
 * the same argument.
 */
package app.onboarding3;

/**
 * Shared unit values.
 */
public abstract class ColorConstants {
    public static final long first = l8.db_2.b(12);
    public static final long second = l8.db_2.b(13);
    public static final long third = l8.db_2.b(15);
    public static final long fourth = l8.db_2.b(17);
    public static final long fifth = l8.db_2.b(17);

    static {
        l8.db_2.b(20);
    }
}
