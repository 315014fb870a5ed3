/*
 * Brokers runtime permission requests through a lazily created singleton. On construction it uses
 * reflection to collect every name in Manifest.permission, then checks requests against that list.
 * requestPermissions first registers the action as pending, which loads the names into the
 * action's own pending set, and then sorts each name. Unknown and already-held names are settled
 * at once; only the remaining ones are sent to the system with request code 1. The hosting
 * activity must forward its onRequestPermissionsResult here; each result is fed to every pending
 * action, and an action is dropped once it has produced its callback.
 */
package com.talnero.ift.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import logging.Logger;

public class PermissionsManager {
    private static final String TAG = "PermissionsManager";
    private static PermissionsManager sInstance;
    /**
     * Every public constant declared in Manifest.permission, used to tell known names from unknown
     * ones.
     */
    private final Set systemPermissions = new HashSet(1);
    /**
     * Actions still waiting for system results, in registration order.
     */
    private final List pendingActions = new ArrayList();

    /**
     * Any exception from the check is reported as PERMISSION_DENIED instead of being thrown.
     */
    public static int getPermissionState(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission);
        } catch (Exception e) {
            return PackageManager.PERMISSION_DENIED;
        }
    }

    public enum PermissionState {
        GRANTED,
        DENIED,
        NOT_FOUND
    }

    public static PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    private PermissionsManager() {
        loadSystemPermissions();
    }

    private synchronized void removePendingAction(PermissionsResultAction permissionsResultAction) {
        this.pendingActions.remove(permissionsResultAction);
    }

    private synchronized void addPendingAction(String[] permissions, PermissionsResultAction permissionsResultAction) {
        if (permissionsResultAction == null) {
            return;
        }
        permissionsResultAction.addPermissions(permissions);
        this.pendingActions.add(permissionsResultAction);
    }

    private synchronized void loadSystemPermissions() {
        for (Field field : Manifest.permission.class.getFields()) {
            String permission = null;
            try {
                // The fields are static, so the argument to get is ignored.
                permission = (String) field.get("");
            } catch (IllegalAccessException e) {
                Logger.logException(TAG, "Could not access field", e);
            }
            this.systemPermissions.add(permission);
        }
    }

    /**
     * Splits the request three ways: names unknown to this platform are reported NOT_FOUND, held
     * ones are reported GRANTED at once, and only the rest are returned to be asked for. Once an
     * unknown name settles the action, nothing is returned, so nothing more is asked for.
     */
    private List getPermissionsToRequest(Activity activity, String[] permissions, PermissionsResultAction permissionsResultAction) {
        // Sized for the worst case, where every name still needs asking.
        ArrayList toRequest = new ArrayList(permissions.length);
        for (String permission : permissions) {
            if (!this.systemPermissions.contains(permission)) {
                // A true result means the action has already posted its final callback, so nothing
                // more is requested. With the default onPermissionNotFound, an unknown name is
                // settled quietly, and the loop goes on unless it was the last pending name.
                if (permissionsResultAction != null && permissionsResultAction.updateResult(permission, PermissionState.NOT_FOUND)) {
                    return new ArrayList();
                }
            } else if (getPermissionState(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                toRequest.add(permission);
            } else if (permissionsResultAction != null) {
                // Removes the held name from the action's pending set; if it was the last one,
                // onAllPermissionsGranted is posted.
                permissionsResultAction.updateResult(permission, PermissionState.GRANTED);
            }
        }
        return toRequest;
    }

    public synchronized void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction permissionsResultAction) {
        if (activity == null) {
            return;
        }
        // Must come before classification, because updateResult ignores names that are not in the
        // action's pending set.
        addPendingAction(permissions, permissionsResultAction);
        List permissionsToRequest = getPermissionsToRequest(activity, permissions, permissionsResultAction);
        // The list is empty when every name was held, unknown, or settled early; no system result
        // will follow, so the action is unregistered.
        if (permissionsToRequest.isEmpty()) {
            removePendingAction(permissionsResultAction);
        } else {
            String[] permissionsArray = (String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
            try {
                // The request code is not checked when results come back; every result is matched
                // to pending actions by name.
                ActivityCompat.requestPermissions(activity, permissionsArray, 1);
            } catch (ActivityNotFoundException e) {
                Logger.logException(TAG, "request permissions", e);
            }
        }
    }

    public synchronized void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // Uses the shorter of the two arrays so indexing stays in range if their lengths differ.
        int length = permissions.length;
        if (grantResults.length < length) {
            length = grantResults.length;
        }
        Iterator it = this.pendingActions.iterator();
        while (it.hasNext()) {
            PermissionsResultAction permissionsResultAction = (PermissionsResultAction) it.next();
            int i = 0;
            // Stops at the first result that settles the action. For an action pending on CAMERA
            // and RECORD_AUDIO with results [granted, denied], CAMERA returns false, RECORD_AUDIO
            // returns true at i=1, and the action is removed.
            while (i < length && (permissionsResultAction == null || !permissionsResultAction.onPermissionResult(permissions[i], grantResults[i]))) {
                i++;
            }
            // only drop an action once it has reported its final outcome
            if (i < length) {
                it.remove();
            }
        }
    }

    public boolean hasWriteExternalStoragePermission(Context context) {
        return hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public synchronized boolean hasAllPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            // Uses &= rather than short-circuiting, so every name is checked; an empty array
            // yields true.
            allGranted &= hasPermission(context, permission);
        }
        return allGranted;
    }

    public synchronized boolean hasPermission(Context context, String permission) {
        if (context != null) {
            // A name missing from Manifest.permission counts as held, so unknown names never block
            // a caller.
            if (getPermissionState(context, permission) == PackageManager.PERMISSION_GRANTED || !this.systemPermissions.contains(permission)) {
                return true;
            }
        }
        return false;
    }
}
