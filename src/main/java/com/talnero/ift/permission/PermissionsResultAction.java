/*
 * Tracks which requested names still await an answer and turns their results into one final
 * callback. Each result removes its name from the pending set. The first denial, or the last
 * grant, posts a callback through a Handler on the main looper, so subclass callbacks run on the
 * main thread whichever thread delivered the result. updateResult returns true only when it has
 * posted such a callback; PermissionsManager relies on that to stop work or to drop the action.
 */
package com.talnero.ift.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import logging.Logger;

public abstract class PermissionsResultAction {
    private Looper looper = Looper.getMainLooper();
    /**
     * Names still awaiting a result; it is filled by addPermissions when PermissionsManager
     * registers the action.
     */
    private final Set pendingPermissions = new HashSet(1);

    public abstract void onAllPermissionsGranted();

    public abstract void onPermissionDenied(String permission);

    protected final synchronized void addPermissions(String[] permissions) {
        Collections.addAll(this.pendingPermissions, permissions);
    }

    protected final synchronized boolean onPermissionResult(String permission, int grantResult) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            return updateResult(permission, PermissionsManager.PermissionState.GRANTED);
        }
        return updateResult(permission, PermissionsManager.PermissionState.DENIED);
    }

    /**
     * Results for names not pending, including repeats, return false and change nothing. For
     * pending {CAMERA, RECORD_AUDIO}, a CAMERA grant leaves {RECORD_AUDIO} and returns false. A
     * following RECORD_AUDIO denial posts onPermissionDenied and returns true.
     */
    protected final synchronized boolean updateResult(final String permission, PermissionsManager.PermissionState permissionState) {
        if (!this.pendingPermissions.contains(permission)) {
            return false;
        }
        this.pendingPermissions.remove(permission);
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
                    PermissionsResultAction.this.onPermissionDenied(permission);
                }
            });
            return true;
        } else if (permissionState == PermissionsManager.PermissionState.NOT_FOUND) {
            // A false answer from onPermissionNotFound turns the unknown name into a denial. A
            // true answer removes the name quietly, and the action finishes only if no other names
            // remain.
            if (!onPermissionNotFound(permission)) {
                new Handler(this.looper).post(new Runnable() {
                    public void run() {
                        PermissionsResultAction.this.onPermissionDenied(permission);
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
     * By default it logs the name and returns true, so unknown names count as satisfied; override
     * it to return false if unknown names should count as denials.
     */
    public synchronized boolean onPermissionNotFound(String permission) {
        Logger.logMessage("PermissionsResultAction", "Permission not found: " + permission);
        return true;
    }
}
