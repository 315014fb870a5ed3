/*
 * Holds an enabled flag, a label and a raw HashMap of extras, built only through create because
 * the constructor is private. The map is stored and returned as the same reference that was passed
 * in.
 */
package model;

import java.util.HashMap;

public class Payload {
    private boolean enabled;
    private String label;
    private HashMap extras;

    private Payload(boolean enabled, String label, HashMap extras) {
        this.enabled = enabled;
        this.label = label;
        this.extras = extras;
    }

    /**
     *创建Payload
     */
    public static Payload create(boolean enabled, String label, HashMap extras) {
        return new Payload(enabled,label,extras);
    }

    public String getLabel() { return label; }

    public HashMap getExtras() { return extras; }

    public boolean getEnabled() { return enabled; }
}
