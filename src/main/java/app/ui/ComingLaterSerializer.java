/*
 * Stateless singleton whose INSTANCE SceneNode passes as the key when walking ancestor nodes.
 */
package app.ui;

public final class ComingLaterSerializer {
    public static final ComingLaterSerializer INSTANCE = new ComingLaterSerializer();
}
