/*
 * Process-wide holder, created eagerly, for the two merchant interfaces. Both start null and stay
 * null until their setters are called. RechargeResultHandler sends billing events only while the
 * init interface is set.
 */
package recharge;

import com.talnero.ift.recharge.entry.SPInitInterface;
import com.talnero.ift.recharge.entry.SPMaInterface;

public class SPInterfaceHolder {

    private static SPInterfaceHolder INSTANCE = new SPInterfaceHolder();

    public static SPInterfaceHolder getInstance() {
        return INSTANCE;
    }

    private SPInitInterface initInterface;
    private SPMaInterface maInterface;

    public SPInitInterface getInitInterface() {
        return initInterface;
    }

    public void setInitInterface(SPInitInterface initInterface) {
        this.initInterface = initInterface;
    }

    public void setMaInterface(SPMaInterface maInterface) {
        this.maInterface = maInterface;
    }

    public SPMaInterface getMaInterface() {
        return maInterface;
    }
}
