/*
 * Static access to device security details: a safety check delegated to RootChecker, the CPU ABI
 * system property, and a MAC lookup that starts a NetworkScanner scan and reports through the
 * callback.
 */
package device.security;

import android.content.Context;

import com.snail.antifake.jni.PropertiesGet;

import rootcheck.RootChecker;

/*
 * 获取设备安全信息相关.
 * */
public abstract class DeviceInfo {

    //是否安全环境
    public static boolean isSafeEnvironment(Context context) {
        return RootChecker.isSafe(context);
    }

    //cpu-abi
    public static String getCpuAbi() {
        return PropertiesGet.a("ro.product.cpu.abi");
    }

    //获取 MAC 地址
    public static void getMac(NetworkScanner.ScanCallback networkScannerCallback) {
        new NetworkScanner().startScan(networkScannerCallback);
    }


}
