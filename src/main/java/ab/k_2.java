/*
 * Annotation type with no members; only its presence carries meaning.
 */
package ab;

public @interface k_2 {
}
