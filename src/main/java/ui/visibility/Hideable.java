/*
 * Single-method contract for anything that can hide itself on request.
 */
package ui.visibility;

public interface Hideable {
    void hide();
}
