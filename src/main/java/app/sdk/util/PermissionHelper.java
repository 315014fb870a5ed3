package app.sdk.util;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.AppSettingsLauncher;

import com.talnero.ift.R;
import com.talnero.ift.ui.dialog.DialogHelper;
import com.talnero.ift.ui.dialog.DialogListener;
import com.talnero.ift.permission.PermissionsManager;
import com.talnero.ift.permission.PermissionsResultAction;

import java.util.HashMap;

public abstract class PermissionHelper {

    /**
     * Maps a permission string to the label shown in the denial dialog. A permission not listed
     * here gives a null label.
     */
    public static HashMap permissionLabels = new HashMap();

    static {
        permissionLabels.put("android.permission.CALL_PHONE", "phone");
        permissionLabels.put("android.permission.READ_CONTACTS", "contacts");
    }

    public interface PermissionCallback {
        void onResult(int resultCode, Object[] params);
    }

    /**
     * Returns true only when every permission is already held, and then calls the callback
     * synchronously with code 0. Otherwise it returns false and any result arrives later through
     * the callback.
     */
    public static boolean requestPermissions(final FragmentActivity activity, String[] permissions, final String permissionTag, final PermissionCallback callback, final Object[] params) {

        if (PermissionsManager.getInstance().hasAllPermissions(activity, permissions)) {
            if (callback != null) {
                callback.onResult(0, params);
            }
            return true;
        } else {
            PermissionsManager.getInstance().requestPermissions(activity, permissions, new PermissionsResultAction() {
                @Override
                public void onAllPermissionsGranted() {
                    if (callback != null) {
                        callback.onResult(0, params);
                    }
                }

                @Override
                public void onPermissionDenied(String permission) {
                    // When no rationale would be shown, only the settings dialog appears and the
                    // callback is not invoked for this denial.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        //权限被拒绝且不再提示，弹框，提示被拒绝的权限描述，进入系统权限管理界面
                        String msg = activity.getString(R.string.sp_hybrid_permission_message, permissionLabels.get(permission));
                        DialogHelper.showDialog(activity, "", msg, activity.getString(R.string.sp_common_open), activity.getString(R.string.sp_common_cancel), new DialogListener.DialogActionListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    AppSettingsLauncher.openAppSettings(activity);
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                    } else {
                        // Denied but the system would still show a rationale: report result code
                        // 1.
                        if (callback != null) {
                            callback.onResult(1, params);
                        }
                    }
                }
            });
            return false;
        }
    }
}
