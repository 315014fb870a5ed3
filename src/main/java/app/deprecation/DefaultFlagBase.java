/*
 * Ties isHidden to isDefaultEnabled, which stays false unless a subclass overrides it.
 */
package app.deprecation;

public abstract class DefaultFlagBase extends DeprecationOrder {
    @Override
    public boolean isHidden() {
        return isDefaultEnabled();
    }

    public boolean isDefaultEnabled() {
        return false;
    }
}
