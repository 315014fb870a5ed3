/*
 * Mutable holder for one float, which is 0.0 until set.
 */
package sdk.config;

public class FloatValue {
    private float value;

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
