package com.talnero.ift.permission;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import logging.Logger;

/**
 * Callbacks are always posted to the main looper, so they run later on the main thread, never
 * inside the call that produced the result.
 */
public abstract class PermissionsResultAction {
    private Looper looper = Looper.getMainLooper();
    private final Set pendingPermissions = new HashSet(1);

    public abstract void onAllPermissionsGranted();

    public abstract void onPermissionDenied(String str);

    protected final synchronized void addPermissions(String[] strArr) {
        Collections.addAll(this.pendingPermissions, strArr);
    }

    /**
     * 0 means granted; any other code counts as a denial.
     */
    protected final synchronized boolean onPermissionResult(String str, int i) {
        if (i == 0) {
            return updateResult(str, PermissionsManager.PermissionState.GRANTED);
        }
        return updateResult(str, PermissionsManager.PermissionState.DENIED);
    }

    /**
     * Returns true only when this action is finished: the last pending name is granted, or any
     * name is denied or treated as denied. A name not pending here, or already handled, returns
     * false.
     */
    protected final synchronized boolean updateResult(final String str, PermissionsManager.PermissionState permissionState) {
        if (!this.pendingPermissions.contains(str)) {
            return false;
        }
        this.pendingPermissions.remove(str);
        if (permissionState == PermissionsManager.PermissionState.GRANTED) {
            if (this.pendingPermissions.isEmpty()) {
                new Handler(this.looper).post(new Runnable() {
                    public void run() {
                        PermissionsResultAction.this.onAllPermissionsGranted();
                    }
                });
                return true;
            }
        } else if (permissionState == PermissionsManager.PermissionState.DENIED) {
            new Handler(this.looper).post(new Runnable() {
                public void run() {
                    PermissionsResultAction.this.onPermissionDenied(str);
                }
            });
            return true;
        } else if (permissionState == PermissionsManager.PermissionState.NOT_FOUND) {
            // An unknown permission is treated as granted when onPermissionNotFound returns true
            // and as denied when it returns false.
            if (!onPermissionNotFound(str)) {
                new Handler(this.looper).post(new Runnable() {
                    public void run() {
                        PermissionsResultAction.this.onPermissionDenied(str);
                    }
                });
                return true;
            } else if (this.pendingPermissions.isEmpty()) {
                new Handler(this.looper).post(new Runnable() {
                    public void run() {
                        PermissionsResultAction.this.onAllPermissionsGranted();
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * The default ignores unknown permissions. Override it to return false to have them reported
     * as denials.
     */
    public synchronized boolean onPermissionNotFound(String str) {
        Logger.logMessage("PermissionsResultAction", "Permission not found: " + str);
        return true;
    }
}
