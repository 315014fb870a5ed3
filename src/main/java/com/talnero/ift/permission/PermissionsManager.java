package com.talnero.ift.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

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
    private final Set systemPermissions = new HashSet(1);
    private final List pendingActions = new ArrayList();

    /**
     * Maps any exception from the check to -1, the same value as a denial, so callers only ever
     * compare against 0 (granted).
     */
    public static int getPermissionState(Context context, String str) {
        try {
            return ContextCompat.checkSelfPermission(context, str);
        } catch (Exception e) {
            return -1;
        }
    }

    public enum PermissionState {
        GRANTED,
        DENIED,
        NOT_FOUND
    }

    /**
     * Created on first call; the constructor fills the known-permission set by reflection, so the
     * first call costs more.
     */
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

    /**
     * A null action is not tracked. Its permissions must be marked pending before
     * getPermissionsToRequest runs, because updateResult ignores names it is not waiting for.
     */
    private synchronized void addPendingAction(String[] strArr, PermissionsResultAction permissionsResultAction) {
        if (permissionsResultAction == null) {
            return;
        }
        permissionsResultAction.addPermissions(strArr);
        this.pendingActions.add(permissionsResultAction);
    }

    private synchronized void loadSystemPermissions() {
        // Every public field of Manifest.permission is a static String constant, so the argument
        // to get is ignored.
        for (Field field : Manifest.permission.class.getFields()) {
            String str = null;
            try {
                str = (String) field.get("");
            } catch (IllegalAccessException e) {
                Logger.logException(TAG, "Could not access field", e);
            }
            this.systemPermissions.add(str);
        }
    }

    /**
     * Splits the request three ways: names unknown to this platform are reported NOT_FOUND, held
     * ones are reported GRANTED at once, and only the rest are returned to be asked for.
     */
    private List getPermissionsToRequest(Activity activity, String[] strArr, PermissionsResultAction permissionsResultAction) {
        ArrayList arrayList = new ArrayList(strArr.length);
        for (String str : strArr) {
            if (!this.systemPermissions.contains(str)) {
                if (permissionsResultAction != null) {
                    permissionsResultAction.updateResult(str, PermissionState.NOT_FOUND);
                }
            } else if (getPermissionState(activity, str) != 0) {
                arrayList.add(str);
            } else if (permissionsResultAction != null) {
                permissionsResultAction.updateResult(str, PermissionState.GRANTED);
            }
        }
        return arrayList;
    }

    public synchronized void requestPermissions(Activity activity, String[] strArr, PermissionsResultAction permissionsResultAction) {
        // With a null activity nothing is tracked and the action is never called back.
        if (activity == null) {
            return;
        }
        addPendingAction(strArr, permissionsResultAction);
        List permissionsToRequest = getPermissionsToRequest(activity, strArr, permissionsResultAction);
        if (permissionsToRequest.isEmpty()) {
            // Every name was already settled inside getPermissionsToRequest, so no system result
            // will arrive for this action.
            removePendingAction(permissionsResultAction);
        } else {
            String[] strArr2 = (String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
            try {
                ActivityCompat.requestPermissions(activity, strArr2, 1);
            } catch (ActivityNotFoundException e) {
                Logger.logException(TAG, "request permissions", e);
            }
        }
    }

    /**
     * Results are paired by index; extra entries in the longer array are ignored.
     */
    public synchronized void onRequestPermissionsResult(String[] strArr, int[] iArr) {
        int length = strArr.length;
        if (iArr.length < length) {
            length = iArr.length;
        }
        Iterator it = this.pendingActions.iterator();
        while (it.hasNext()) {
            PermissionsResultAction permissionsResultAction = (PermissionsResultAction) it.next();
            int i = 0;
            // Stops at the first result the action treats as final. For example, if the first of
            // two names is denied, the second result is never delivered to that action.
            while (i < length && (permissionsResultAction == null || !permissionsResultAction.onPermissionResult(strArr[i], iArr[i]))) {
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

    /**
     * Null context gives false, an empty array gives true, and every name is checked without
     * short-circuiting.
     */
    public synchronized boolean hasAllPermissions(Context context, String[] strArr) {
        if (context == null) {
            return false;
        }
        boolean z = true;
        for (String permission : strArr) {
            z &= hasPermission(context, permission);
        }
        return z;
    }

    public synchronized boolean hasPermission(Context context, String str) {
        if (context != null) {
            // A name this platform does not know counts as held.
            if (getPermissionState(context, str) == 0 || !this.systemPermissions.contains(str)) {
                return true;
            }
        }
        return false;
    }
}
