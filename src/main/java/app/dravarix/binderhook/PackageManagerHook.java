/*
 * Static handlers that answer package-manager binder transactions at the Parcel level, using the
 * virtual package manager (VPackageManager, DravaRixCore) in place of, or merged with, the system
 * service. Most handlers skip the interface-token header of data and then read the arguments in
 * wire order. A boolean handler that writes reply returns true, and one that rebuilds the
 * arguments in command with the host package substituted passes them to ParcelUtils.copyParcel and
 * returns false. Int handlers return 0, 1 or 2, and only 2 comes with a written reply. The
 * transactNew* handlers and the list queries work on a reply that already holds the system's
 * answer: they drop entries whose package fails MethodProxy.isVisiblePackage, pass the rest
 * through ComponentFixer, and leave the reply rewound to position 0.
 */
package app.dravarix.binderhook;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver2;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import app.dravarix.client.VClient;
import app.dravarix.client.core.DravaRixCore;
import app.dravarix.client.fixer.ComponentFixer;
import app.dravarix.client.hook.base.MethodProxy;
import app.dravarix.client.ipc.VPackageManager;
import app.dravarix.client.ipc.VQQAuthorityManager;
import app.dravarix.helper.compat.BuildCompat;
import app.dravarix.helper.compat.ParceledListSliceCompat;
import app.dravarix.helper.utils.FileUtils;
import app.dravarix.os.VBinder;
import app.dravarix.os.VUserHandle;
import app.dravarix.server.IPackageInstaller;
import app.dravarix.server.pm.installer.SessionInfo;
import app.dravarix.server.pm.installer.SessionParams;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import mirror.android.content.pm.ParceledListSlice;
import mirror.reflection.DofunRef;

/**
 * Stateless holder of static handlers; each takes the service descriptor, the request parcel and
 * the reply parcel, and keeps nothing between calls.
 */
public class PackageManagerHook {
    
    /**
     * Answers from the virtual package manager alone; the component, intent and resolved type are
     * read in order and no system result is consulted.
     */
    public static boolean transactActivitySupportsIntent(String descriptor,Parcel data,Parcel reply){
        // Writing the same descriptor into a fresh parcel gives the byte length of the header the
        // caller wrote, so seeking data to command.dataSize() lands on the first argument. This
        // idiom opens most handlers below.
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        ComponentName componentName = data.readTypedObject(ComponentName.CREATOR);
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        boolean supports = VPackageManager.get().activitySupportsIntent(componentName, intent, resolvedType);
        reply.writeNoException();
        reply.writeBoolean(supports);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Ignores every argument and replies with no exception followed by a single int 0.
     */
    public static boolean transactAddPackageToPreferred(String descriptor,Parcel data,Parcel reply){
        reply.writeNoException();
        reply.writeInt(0);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * The intent and resolved type are read only to advance past them; the answer depends on the
     * two user ids alone.
     */
    public static boolean transactCanForwardTo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        int sourceUserId = data.readInt();
        int targetUserId = data.readInt();
        reply.writeNoException();
        // Forwarding is reported possible only within one user, e.g. source 0 and target 0 gives
        // true, 0 and 10 gives false.
        reply.writeBoolean(sourceUserId == targetUserId);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * The package argument is read and dropped; the request is rebuilt with the host package in
     * its place and the original user id.
     */
    public static boolean transactCanRequestPackageInstalls(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        int userId = data.readInt();
        command.writeString(DravaRixCore.get().getHostPkg());
        command.writeInt(userId);
        // command now holds token, host package and user id; it is passed with data to
        // ParcelUtils.copyParcel and false is returned without touching reply.
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Writes no reply on either path; the result is simply whether the package is installed in the
     * virtual core.
     */
    public static boolean transactCheckPackageStartable(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        return DravaRixCore.get().isAppInstalled(pkgName);
    }
    
    /**
     * The user id is taken from VUserHandle.myUserId() instead of from the request, so the check
     * is made for the current virtual user.
     */
    public static boolean transactCheckPermission(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String permName = data.readString();
        String pkgName = data.readString();
        int userId = VUserHandle.myUserId();
        int status = VPackageManager.get().checkPermission(permName, pkgName, userId);
        reply.writeNoException();
        reply.writeInt(status);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Identical names (including both null, per TextUtils.equals) match immediately; otherwise the
     * virtual package manager compares the two packages.
     */
    public static boolean transactCheckSignatures(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkg1 = data.readString();
        String pkg2 = data.readString();
        if (TextUtils.equals(pkg1, pkg2)) {
            reply.writeNoException();
            reply.writeInt(PackageManager.SIGNATURE_MATCH);
            reply.setDataPosition(0);
            return true;
        }
        int status = VPackageManager.get().checkSignatures(pkg1, pkg2);
        reply.writeNoException();
        reply.writeInt(status);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Maps uids to packages and compares signatures through the virtual package manager,
     * short-circuiting trivial cases first.
     */
    public static boolean transactCheckUidSignatures(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        int uid1 = data.readInt();
        int uid2 = data.readInt();
        // Equal uids match without any lookup, e.g. 10123 against 10123.
        if (uid1 == uid2) {
            reply.writeNoException();
            reply.writeInt(PackageManager.SIGNATURE_MATCH);
            reply.setDataPosition(0);
            return true;
        }
        
        // A uid of 9999 on either side is also reported as a signature match without lookup.
        if (uid1 == 9999 || uid2 == 9999) {
            reply.writeNoException();
            reply.writeInt(PackageManager.SIGNATURE_MATCH);
            reply.setDataPosition(0);
            return true;
        }
        
        // Package names come from DravaRixCore.getPM(); a uid with no packages makes the result
        // SIGNATURE_UNKNOWN_PACKAGE before any comparison.
        String[] pkgs1 = DravaRixCore.getPM().getPackagesForUid(uid1);
        String[] pkgs2 = DravaRixCore.getPM().getPackagesForUid(uid2);
        if(pkgs1 == null || pkgs1.length == 0){
            reply.writeNoException();
            reply.writeInt(PackageManager.SIGNATURE_UNKNOWN_PACKAGE);
            reply.setDataPosition(0);
            return true;
        }
        if(pkgs2 == null || pkgs2.length == 0){
            reply.writeNoException();
            reply.writeInt(PackageManager.SIGNATURE_UNKNOWN_PACKAGE);
            reply.setDataPosition(0);
            return true;
        }
        
        // Only the first package of each uid is compared, so for a shared uid the others are not
        // considered.
        String pkg1 = pkgs1[0];
        String pkg2 = pkgs2[0];
        int status = VPackageManager.get().checkSignatures(pkg1, pkg2);
        reply.writeNoException();
        reply.writeInt(status);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Rewrites the request so it names the host package with the caller's user id; the original
     * package name is read and dropped.
     */
    public static boolean transactClearPackagePersistentPreferredActivities(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        int userId = data.readInt();
        command.writeString(DravaRixCore.get().getHostPkg());
        command.writeInt(userId);
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Nothing is read from data; command carries only the token and the host package before the
     * hand-off to ParcelUtils.copyParcel.
     */
    public static boolean transactClearPackagePreferredActivities(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        command.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Acts only on the current app's own package. It removes the cache folder of its dataDir (and
     * of its device-protected dataDir) and recreates it empty. For any other package, or when no
     * info is found, nothing is deleted and false is returned.
     */
    public static boolean transactDeleteApplicationCacheFiles(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        // The observer binder follows the package name in the request, so it must be read second.
        IPackageDataObserver observer = IPackageDataObserver.Stub.asInterface(data.readStrongBinder());
        // Only the current app's own package qualifies, as given by MethodProxy.getAppPkg(); the
        // info lookup uses MethodProxy.getAppUserId().
        if(pkgName.equals(MethodProxy.getAppPkg())){
            ApplicationInfo info = VPackageManager.get().getApplicationInfo(pkgName,0,MethodProxy.getAppUserId());
            if(info != null){
                File cacheFile = new File(info.dataDir, "cache");
                FileUtils.deleteDir(cacheFile);
                // The cache folder is recreated right after deletion so the app still finds an
                // existing, empty cache directory.
                cacheFile.mkdirs();
                // deviceProtectedDataDir exists on ApplicationInfo only from API N, so older
                // releases clear just the credential-protected cache.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    File deviceCacheFile = new File(info.deviceProtectedDataDir, "cache");
                    FileUtils.deleteDir(deviceCacheFile);
                    deviceCacheFile.mkdirs();
                }
                // The observer is told of success only on this path; a RemoteException from it is
                // printed and the handler still returns true.
                if(observer != null){
                    try {
                        observer.onRemoveCompleted(pkgName,true);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        }
        // Returned when the package differs or no info is found; reply is left unwritten.
        return false;
    }
    
    /**
     * Uninstalls from the virtual core and reports success to the delete observer; reply is never
     * written and true is always returned.
     */
    public static boolean transactDeletePackage(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        try{
            DravaRixCore.get().uninstallPackage(pkgName);
            // The observer is read only after the uninstall, so if uninstallPackage throws, it is
            // never read or notified.
            IPackageDeleteObserver2 observer = IPackageDeleteObserver2.Stub.asInterface(data.readStrongBinder());
            if(observer != null){
                // Status 0 with the message "done." is sent as the delete result regardless of
                // what the uninstall did.
                observer.onPackageDeleted(pkgName,0,"done.");
            }
        }catch (Throwable ignored){}
        return true;
    }
    
    /**
     * Generic rewrite for calls whose first argument is a package name: command gets the token and
     * the host package, and false is returned.
     */
    public static boolean transactFirstPkgMethod(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        command.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Nothing is freed; size and flags are read only to reach the IntentSender, which is fired at
     * once with result code 0.
     */
    public static boolean transactFreeStorage(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        long freeStorageSize = data.readLong();
        int storageFlags = data.readInt();
        IntentSender pi = data.readTypedObject(IntentSender.CREATOR);
        if(pi != null){
            try {
                // A SendIntentException is printed and ignored; true is returned either way and
                // reply stays unwritten.
                pi.sendIntent(DravaRixCore.get().getContext(),0, null, null, null);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
    
    /**
     * Reports success to the observer straight away without freeing any storage; no reply is
     * written.
     */
    public static boolean transactFreeStorageAndNotify(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        long freeStorageSize = data.readLong();
        int storageFlags = data.readInt();
        IPackageDataObserver observer = IPackageDataObserver.Stub.asInterface(data.readStrongBinder());
        if(observer != null){
            try {
                // The package reported is the client's current package, not the one named in the
                // request.
                observer.onRemoveCompleted(VClient.get().getCurrentPackage(),true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }
    
    /**
     * Returns 0 for host components before any lookup, 1 when the virtual manager has no such
     * activity, and 2 only after reply is filled.
     */
    public static int transactGetActivityInfo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        ComponentName componentName = data.readTypedObject(ComponentName.CREATOR);
        // Host components are left alone; the flags are not read yet, so data stays positioned
        // just after the ComponentName.
        if(MethodProxy.getHostPkg().equals(componentName.getPackageName())){
            return 0;
        }
        // When BuildCompat.isT() holds, flags travel as a long and the cast keeps the low 32 bits,
        // e.g. 0x100000040L becomes 0x40.
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        ActivityInfo target = VPackageManager.get().getActivityInfo(componentName,flags,userId);
        // A null result leaves reply untouched so the caller can tell this case from 2.
        if (target == null) return 1;
        reply.writeNoException();
        // Writing int 1 then the object body produces the same layout as writeTypedObject with a
        // non-null value.
        reply.writeInt(1);
        target.writeToParcel(reply,0);
        reply.setDataPosition(0);
        return 2;   // reply 已在此处写入
    }
    
    /**
     * Works on a reply that already holds the system's string array and removes the host package
     * from it, if present.
     */
    public static boolean transactGetAppOpPermissionPackages(String descriptor,Parcel data,Parcel reply){
        // This handler rewinds data and checks the token with enforceInterface, which throws on a
        // mismatch, instead of using the scratch-parcel offset.
        data.setDataPosition(0);
        data.enforceInterface(descriptor);
        // The permission name argument is read only to consume it.
        data.readString();
        // reply is read from its start, so it must already contain the system answer: exception
        // header, then the string array.
        reply.readException();
        String[] p = reply.createStringArray(); /* 如果p非空，则需要处理 */
        if (p != null && p.length > 0) {
            ArrayList<String> listTemp = new ArrayList<String>(Arrays.asList(p));
            if(listTemp.contains(DravaRixCore.get().getHostPkg())){
                // ArrayList.remove(Object) drops only the first occurrence, e.g. [a, host, b]
                // becomes [a, b].
                listTemp.remove(DravaRixCore.get().getHostPkg());
                // The hidden Parcel.freeBuffer, reached through the mirror, discards the old
                // contents so the filtered array is not appended after the original.
                DofunRef.get(mirror.android.os.Parcel.class,reply).freeBuffer();
                reply.writeNoException();
                reply.writeStringArray(listTemp.toArray(new String[0]));
            }
        }
        // When no host entry was found the original reply is kept as is, only rewound.
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Host-package rewrite with no argument read; command carries the token and the host package
     * only.
     */
    public static boolean transactGetApplicationBlockedSettingAsUser(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        command.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Three outcomes: a virtual app reports enabled, a package visible outside is passed on with
     * its own arguments, and anything else reports disabled.
     */
    public static boolean transactGetApplicationEnabledSetting(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        int userId = data.readInt();
        // Packages installed in the virtual core are always reported enabled, without asking the
        // system.
        if(DravaRixCore.get().isAppInstalled(pkgName)){
            reply.writeNoException();
            reply.writeInt(1);/* PackageManager.COMPONENT_ENABLED_STATE_ENABLED */
            reply.setDataPosition(0);
            return true;
        }
        // For an outside package that may be seen, the request is rebuilt with the same name and
        // user id and false is returned.
        if(MethodProxy.isVisiblePackage(pkgName)){
            command.writeString(pkgName);
            command.writeInt(userId);
            ParcelUtils.copyParcel(command,data);
            return false;
        }
        // Packages neither installed nor visible are reported disabled, so the app cannot detect
        // them as enabled.
        reply.writeNoException();
        reply.writeInt(2);/* PackageManager.COMPONENT_ENABLED_STATE_DISABLED */
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Returns 0 for the host package or the WebView provider, 1 when the virtual manager has no
     * record, and 2 only after writing reply.
     */
    public static int transactGetApplicationInfo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        // The host check comes after the flags read here, unlike the component lookups, so data
        // has advanced past the flags.
        if (MethodProxy.getHostPkg().equals(pkgName)) {
            return 0;
        }
        // The WebView provider package is always left to the system answer.
        if("com.google.android.webview".equals(pkgName)){
            return 0;
        }
        int userId = VUserHandle.myUserId();
        ApplicationInfo target = VPackageManager.get().getApplicationInfo(pkgName,flags,userId);
        if (target != null) {
            // reply's previous contents are discarded before the virtual ApplicationInfo is
            // written, with PARCELABLE_WRITE_RETURN_VALUE as flag 1.
            DofunRef.get(mirror.android.os.Parcel.class,reply).freeBuffer();
            reply.writeNoException();
            reply.writeTypedObject(target,1);
            reply.setDataPosition(0);
            return 2;
        }
        // No virtual record: reply untouched, caller sees 1.
        return 1;
    }
    
    /**
     * The user id comes from the client's virtual uid through VUserHandle.getUserId, not from the
     * request.
     */
    public static boolean transactGetComponentEnabledSetting(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        ComponentName componentName = data.readTypedObject(ComponentName.CREATOR);
        reply.writeNoException();
        reply.writeInt(VPackageManager.get().getComponentEnabledSetting(componentName,VUserHandle.getUserId(VClient.get().getVUid())));
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Only packages known to the virtual manager are listed; system packages are not merged in.
     */
    public static boolean transactGetInstalledApplications(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        List<ApplicationInfo> result = VPackageManager.get().getInstalledApplications(flags,userId);
        reply.writeNoException();
        // The list is wrapped by constructing the hidden ParceledListSlice reflectively, since the
        // binder reply carries that type.
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(result),0);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Same as the application listing, but returning PackageInfo objects for the current virtual
     * user.
     */
    public static boolean transactGetInstalledPackages(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        List<PackageInfo> result = VPackageManager.get().getInstalledPackages(flags, userId);
        reply.writeNoException();
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(result),0);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Every package is reported with the same fixed installer package name, whatever the argument.
     */
    public static boolean transactGetInstallerPackageName(String descriptor,Parcel data,Parcel reply){
        reply.writeNoException();
        reply.writeString("com.android.vending");
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * A uid of 9999 is replaced by the client's virtual uid before the name lookup.
     */
    public static boolean transactGetNameForUid(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        int uid = data.readInt();
        if (uid == 9999) {
            uid = VClient.get().getVUid();
        }
        reply.writeNoException();
        reply.writeString(VPackageManager.get().getNameForUid(uid));
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Rebuilds the request with the host package and the original flags and user id.
     */
    public static boolean transactGetPackageGids(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String packageName = data.readString();
        // flags is a long but its value passes through an int cast, so on the long wire format
        // only the low 32 bits are written back, e.g. 0x100000001L becomes 1.
        long flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = data.readInt();
        command.writeString(DravaRixCore.get().getHostPkg());
        if (BuildCompat.isT()) {
            command.writeLong(flags);
        } else {
            command.writeInt((int) flags);
        }
        command.writeInt(userId);
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Edits the flags in place in data, then returns 0 to leave the call to the system, 1 when no
     * virtual package matches, or 2 after writing reply.
     */
    public static int transactGetPackageInfo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        // For one specific current package, lookups of two listed package names are always left to
        // the system via 0.
        if (VClient.get().getCurrentPackage().equals("com.kiloo.subwaysurf")
                && ("com.google.android.gms".equals(pkgName)
                || "com.android.vending".equals(pkgName))) {
            return 0;
        }
        // The flags position is saved so that the edited flags and user id can be written back
        // over the originals.
        int flagsPos = data.dataPosition();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = data.readInt();
        int userId2 = VUserHandle.myUserId();
        // Clearing bit 0x400000 (MATCH_ANY_USER) before the rewrite, e.g. 0x400040 becomes 0x40.
        if ((0x400000 & flags) != 0) { //MATCH_ANY_USER
            flags &= ~0x400000;
        }
        //1.写入数据
        data.setDataPosition(flagsPos);
        if (BuildCompat.isT()) {
            data.writeLong(flags);
        } else {
            data.writeInt(flags);
        }
        // The user id rewritten is the one from the request; the virtual lookup below uses the
        // current virtual user instead.
        data.writeInt(userId);
        
        // With MATCH_FACTORY_ONLY (0x200000) still set the virtual manager is skipped, though data
        // already holds the edited flags.
        if ((0x200000 & flags) != 0) { //MATCH_FACTORY_ONLY
            return 0;
        }
        // The virtual lookup gets the edited flags and VUserHandle.myUserId(), not the user id
        // from the request.
        PackageInfo target = VPackageManager.get().getPackageInfo(pkgName,flags,userId2);
        if(target != null){
            reply.writeNoException();
            reply.writeTypedObject(target, 1);
            reply.setDataPosition(0);
            return 2;
        }
        // When the virtual manager has no record of one listed package name and
        // VQQAuthorityManager holds an entry for the current package, a PackageInfo with fixed
        // name, version name and version code is returned.
        if(pkgName.equals("com.tencent.mobileqq") && VQQAuthorityManager.get().getQQAuthorityInfo(VClient.get().getCurrentPackage()) != null){
            PackageInfo info = new PackageInfo();
            info.packageName = "com.tencent.mobileqq";
            info.versionName = "8.9.93";
            info.versionCode = 5028;
            reply.writeNoException();
            reply.writeTypedObject(info,1);
            reply.setDataPosition(0);
            return 2;
        }
        // No virtual or substitute info: reply untouched, caller sees 1.
        return 1;
    }

    /**
     * Replaces the installer binder in the system reply with a dynamic proxy that routes installer
     * calls to the virtual installer.
     */
    public static boolean transactGetPackageInstaller(String descriptor,Parcel data,Parcel reply){
        // The system's installer binder is read from reply; its class loader and interfaces shape
        // the proxy so it has the same type.
        IPackageInstaller originalInstaller = IPackageInstaller.Stub.asInterface(reply.readStrongBinder());
        final IPackageInstaller vInstaller = VPackageManager.get().getPackageInstaller();
        IPackageInstaller hookInstaller = (IPackageInstaller) Proxy.newProxyInstance(
                originalInstaller.getClass().getClassLoader(), originalInstaller.getClass().getInterfaces(), new InvocationHandler() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    private Object createSession(Object who, Method method, Object[] args) throws RemoteException {
                        SessionParams params = SessionParams.create((PackageInstaller.SessionParams) args[0]);
                        String installerPackageName = (String) args[1];
                        return vInstaller.createSession(params, installerPackageName, VUserHandle.myUserId());
                    }
                    @Override
                    public Object invoke(Object who, Method method, Object[] args) throws Throwable {
                        // Methods are matched by name only, so overloads with the same name share
                        // a branch.
                        switch (method.getName()) {
                            case "createSession":
                                return this.createSession(who,method,args);
                            case "openSession":
                                return vInstaller.openSession((Integer) args[0]);
                            case "getSessionInfo":
                                // A missing session stays null; otherwise the virtual SessionInfo
                                // is converted to the platform type through alloc().
                                SessionInfo info = vInstaller.getSessionInfo((int) args[0]);
                                return info != null ? info.alloc() : null;
                            case "getAllSessions": {
                                int userId = (int) args[0];
                                // Each virtual SessionInfo is converted one by one and the result
                                // wrapped via ParceledListSliceCompat.create, as the platform
                                // caller expects a slice.
                                List<SessionInfo> sessions = vInstaller.getAllSessions(userId).getList();
                                List<android.content.pm.PackageInstaller.SessionInfo> infos = new ArrayList<>(sessions.size());
                                for (SessionInfo sessionInfo : sessions) {
                                    infos.add(sessionInfo.alloc());
                                }
                                return ParceledListSliceCompat.create(infos);
                            }
                            case "getMySessions": {
                                String installerPackageName = (String) args[0];
                                int userId = (int) args[1];
                                List<SessionInfo> sessions = vInstaller.getMySessions(installerPackageName, userId).getList();
                                List<android.content.pm.PackageInstaller.SessionInfo> infos = new ArrayList<>(sessions.size());
                                for (SessionInfo sessionInfo : sessions) {
                                    infos.add(sessionInfo.alloc());
                                }
                                return ParceledListSliceCompat.create(infos);
                            }
                            // Callbacks are registered for the current virtual user regardless of
                            // any user argument; void-style calls return 0.
                            case "registerCallback":
                                IPackageInstallerCallback callback = (IPackageInstallerCallback) args[0];
                                vInstaller.registerCallback(callback, VUserHandle.myUserId());
                                return 0;
                            case "unregisterCallback": {
                                IPackageInstallerCallback cb = (IPackageInstallerCallback) args[0];
                                vInstaller.unregisterCallback(cb);
                                return 0;
                            }
                            case "abandonSession": {
                                int sessionId = (int) args[0];
                                vInstaller.abandonSession(sessionId);
                                return 0;
                            }
                            case "setPermissionsResult": {
                                int sessionId = (int) args[0];
                                boolean accepted = (boolean) args[1];
                                vInstaller.setPermissionsResult(sessionId, accepted);
                                return 0;
                            }
                            case "updateSessionAppIcon": {
                                int sessionId = (int) args[0];
                                Bitmap bmp = (Bitmap) args[1];
                                vInstaller.updateSessionAppIcon(sessionId, bmp);
                                return 0;
                            }
                            case "updateSessionAppLabel": {
                                int sessionId = (int) args[0];
                                String appLabel = (String) args[1];
                                vInstaller.updateSessionAppLabel(sessionId, appLabel);
                                return 0;
                            }
                            // asBinder returns the virtual installer's binder, so
                            // writeStrongInterface below puts that binder, not the proxy, into
                            // reply.
                            case "asBinder":
                                return vInstaller.asBinder();
                            // toString is answered here because Object methods also reach this
                            // handler.
                            case "toString":
                                return "VPackageInstaller";
                        }
                        // Any other installer method throws, so a new platform method fails loudly
                        // until a branch is added.
                        throw new RuntimeException("Not support PackageInstaller method : " + method.getName());
                    }
                });
        // Clearing the data size drops the system's answer before the replacement interface is
        // written.
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeStrongInterface(hookInstaller);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Host package and visible outside packages return false; virtual apps get their app id; any
     * other package gets -1, hiding it.
     */
    public static boolean transactGetPackageUid(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        // The host package's uid is left to the system.
        if(pkgName.equals(DravaRixCore.get().getHostPkg())){
            return false;
        }
        if(DravaRixCore.get().isAppInstalled(pkgName)){
            int uid = VPackageManager.get().getPackageUid(pkgName, 0);
            reply.writeNoException();
            // Only the app-id part of the virtual uid is reported, as computed by
            // VUserHandle.getAppId.
            reply.writeInt(VUserHandle.getAppId(uid));
            reply.setDataPosition(0);
            return true;
        }
        if(MethodProxy.isVisiblePackage(pkgName)){
            return false;
        }
        reply.writeNoException();
        reply.writeInt(-1);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Resolves package names from the virtual manager first, falling back to the unhooked system
     * package manager when it has none.
     */
    public static boolean transactGetPackagesForUid(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        int uid = data.readInt();
        // A query for the host process's own uid is replaced by VBinder.getCallingUid(), so the
        // caller sees the virtual identity.
        if (uid == DravaRixCore.get().myUid()) {
            uid = VBinder.getCallingUid();
        }
        String[] name = VPackageManager.get().getPackagesForUid(uid);
        // A null virtual answer means the uid is unknown there; the unhooked package manager
        // answers instead with the possibly substituted uid.
        if (name == null) {
            reply.writeNoException();
            reply.writeStringArray(DravaRixCore.get().getUnHookPackageManager().getPackagesForUid(uid));
            reply.setDataPosition(0);
            return true;
        } else {
            reply.writeNoException();
            reply.writeStringArray(name);
            reply.setDataPosition(0);
            return true;
        }
    }
    
    /**
     * Permissions known to the virtual manager report no flags (0); others are re-sent unchanged
     * to the system.
     */
    public static boolean transactGetPermissionFlags(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String permName = data.readString();
        String pkgName = data.readString();
        int userId = data.readInt();
        PermissionInfo info = VPackageManager.get().getPermissionInfo(permName, 0);
        if (info != null) {
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return true;
        }
        // The rebuilt request repeats the original permission, package and user id, so the system
        // sees the same arguments.
        command.writeString(permName);
        command.writeString(pkgName);
        command.writeInt(userId);
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Virtual permission groups are answered here; otherwise false is returned with data
     * positioned past the group name and flags.
     */
    public static boolean transactGetPermissionGroupInfo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String groupName = data.readString();
        int flags = data.readInt();
        PermissionGroupInfo info = VPackageManager.get().getPermissionGroupInfo(groupName, flags);
        if(info != null){
            reply.writeNoException();
            reply.writeTypedObject(info,0);
            reply.setDataPosition(0);
            return true;
        }
        // No virtual group: reply untouched.
        return false;
    }
    
    /**
     * Checks the permission through the virtual manager with the request flags; the package
     * argument is read only to reach the flags.
     */
    public static boolean transactGetPermissionInfo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String permName = data.readString();
        String pkgName = data.readString();
        int flags = data.readInt();
        PermissionInfo info = VPackageManager.get().getPermissionInfo(permName, flags);
        if(info != null){
            reply.writeNoException();
            reply.writeTypedObject(info,0);
            reply.setDataPosition(0);
            return true;
        }
        return false;
    }
    
    /**
     * Always reports an empty list of persistent applications, ignoring data.
     */
    public static boolean transactGetPersistentApplications(String descriptor,Parcel data,Parcel reply){
        Parcelable appSlice = DofunRef.get(ParceledListSlice.class).ctor(new ArrayList<>(0));
        reply.writeNoException();
        reply.writeTypedObject(appSlice,0);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Both out-lists are copied to command in order, followed by the host package, so the request
     * keeps its lists but names the host package.
     */
    public static boolean transactGetPreferredActivities(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        List<IntentFilter> outFilters = data.createTypedArrayList(IntentFilter.CREATOR);
        List<ComponentName> outActivities = data.createTypedArrayList(ComponentName.CREATOR);
        command.writeTypedList(outFilters);
        command.writeTypedList(outActivities);
        command.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Same 0/1/2 contract as the activity lookup, writing the provider with writeTypedObject.
     */
    public static int transactGetProviderInfo(String descriptor, Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        ComponentName componentName = data.readTypedObject(ComponentName.CREATOR);
        // Host components return 0 before flags are read.
        if(MethodProxy.getHostPkg().equals(componentName.getPackageName())){
            return 0;
        }
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        ProviderInfo target = VPackageManager.get().getProviderInfo(componentName,flags,userId);
        if (target != null) {
            reply.writeNoException();
            reply.writeTypedObject(target, 1);
            reply.setDataPosition(0);
            return 2;
        }
        return 1;
    }
    
    /**
     * Receiver lookup with the 0/1/2 contract; the virtual query is made for user 0, not the
     * current virtual user.
     */
    public static int transactGetReceiverInfo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        ComponentName componentName = data.readTypedObject(ComponentName.CREATOR);
        if(MethodProxy.getHostPkg().equals(componentName.getPackageName())){
            return 0;
        }
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        ActivityInfo target = VPackageManager.get().getReceiverInfo(componentName,flags,0);
        if (target == null) {
            return 1;
        }
        reply.writeNoException();
        reply.writeInt(1);
        // Presence int 1 followed by the body, matching the writeTypedObject layout.
        target.writeToParcel(reply,0);
        reply.setDataPosition(0);
        return 2;
    }
    
    /**
     * Unlike the activity, provider and receiver lookups, host-package services are not excluded
     * here; every service goes to the virtual manager first.
     */
    public static int transactGetServiceInfo(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        ComponentName componentName = data.readTypedObject(ComponentName.CREATOR);
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        ServiceInfo target = VPackageManager.get().getServiceInfo(componentName,flags,userId);
        if (target == null) {
            return 1; 
        }
        reply.writeNoException();
        reply.writeInt(1);
        target.writeToParcel(reply,0);
        reply.setDataPosition(0);
        return 2;      // 自已操作写入
    }

    /**
     * The uid comes straight from DravaRixCore; the system is never asked.
     */
    public static boolean transactGetUidForSharedUser(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String sharedUserName = data.readString();
        reply.writeNoException();
        reply.writeInt(DravaRixCore.get().getUidForSharedUser(sharedUserName));
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Reports true for packages installed in the virtual core; otherwise false is returned and
     * reply is left to the system.
     */
    public static boolean transactIsPackageAvailable(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        if(DravaRixCore.get().isAppInstalled(pkgName)){
            reply.writeNoException();
            reply.writeBoolean(true);
            reply.setDataPosition(0);
            return true;
        }
        return false;
    }

    /**
     * Every package is reported as not frozen.
     */
    public static boolean transactIsPackageForzen(String descriptor,Parcel data,Parcel reply){
        reply.writeNoException();
        reply.writeBoolean(false);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Post-processes a system reply: hidden or null activities return the same parcel rewound,
     * visible ones return a new parcel holding the rewritten info.
     */
    public static Parcel transactNewGetActivityInfo(Parcel parcel){
        // The exception header must be consumed before the typed object can be read; readException
        // throws if the system reported one.
        parcel.readException();
        ActivityInfo activityInfo = parcel.readTypedObject(ActivityInfo.CREATOR);
        // Null and hidden results are passed through unchanged, only rewound so the caller reads
        // from the start.
        if (activityInfo == null || !MethodProxy.isVisiblePackage(activityInfo.applicationInfo)) {
            parcel.setDataPosition(0);
            return parcel;
        }
        ComponentFixer.fixOutsideComponentInfo(activityInfo);
        // A fresh parcel is used so the original reply is not overwritten; the caller receives
        // whichever parcel is returned.
        Parcel hacked = Parcel.obtain();
        hacked.writeNoException();
        hacked.writeInt(1);
        activityInfo.writeToParcel(hacked,0);
        hacked.setDataPosition(0);
        return hacked;
    }
    
    /**
     * Always returns 2: hidden or null results become a null ApplicationInfo, visible ones are
     * rewritten after ComponentFixer.
     */
    public static int transactNewGetApplicationInfo(String descriptor,Parcel data,Parcel reply){
        // Reads the typed object directly, so reply is expected to be positioned just after the
        // exception header.
        ApplicationInfo applicationInfo = reply.readTypedObject(ApplicationInfo.CREATOR);
        // Writing int 0 after the exception header encodes a null typed object, so hidden packages
        // read as absent.
        if (applicationInfo == null || !MethodProxy.isVisiblePackage(applicationInfo)) {
            DofunRef.get(mirror.android.os.Parcel.class,reply).freeBuffer();
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return 2;
        } else{
            ComponentFixer.fixOutsideApplicationInfo(applicationInfo);
            DofunRef.get(mirror.android.os.Parcel.class,reply).freeBuffer();
            reply.writeNoException();
            reply.writeTypedObject(applicationInfo,1);
            reply.setDataPosition(0);
            return 2;
        }
    }
    
    /**
     * Hidden or null packages become a null PackageInfo; visible ones are left as the system wrote
     * them, only rewound.
     */
    public static void transactNewGetPackageInfo(Parcel data){
        data.readException();
        PackageInfo packageInfo = data.readTypedObject(PackageInfo.CREATOR);
        if(packageInfo == null || !MethodProxy.isVisiblePackage(packageInfo.applicationInfo)){
            DofunRef.get(mirror.android.os.Parcel.class,data).freeBuffer();
            data.writeNoException();
            data.writeInt(0);
            data.setDataPosition(0);
            return;
        }
        data.setDataPosition(0);
    }
    
    /**
     * Rewrites the reply in place: null presence for hidden or null providers, otherwise the
     * provider after ComponentFixer.
     */
    public static void transactNewGetProviderInfo(Parcel data){
        data.readException();
        ProviderInfo providerInfo = data.readTypedObject(ProviderInfo.CREATOR);
        // The old contents are discarded before writing, so both branches start from an empty
        // parcel.
        DofunRef.get(mirror.android.os.Parcel.class,data).freeBuffer();
        data.writeNoException();
        if(providerInfo == null || !MethodProxy.isVisiblePackage(providerInfo.applicationInfo)){
            data.writeInt(0);
            data.setDataPosition(0);
            return;
        }else{
            ComponentFixer.fixOutsideComponentInfo(providerInfo);
            data.writeTypedObject(providerInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            data.setDataPosition(0);
            return;
        }
    }

    /**
     * Same as transactNewGetActivityInfo for receivers: the original parcel for hidden results, a
     * new one for visible ones.
     */
    public static Parcel transactNewGetReceiverInfo(Parcel parcel){
        parcel.readException();
        ActivityInfo activityInfo = parcel.readTypedObject(ActivityInfo.CREATOR);
        if (activityInfo == null || !MethodProxy.isVisiblePackage(activityInfo.applicationInfo)) {
            parcel.setDataPosition(0);
            return parcel;
        }else{
            ComponentFixer.fixOutsideComponentInfo(activityInfo);
            Parcel hacked = Parcel.obtain();
            hacked.writeNoException();
            hacked.writeInt(1);
            activityInfo.writeToParcel(hacked,0);
            hacked.setDataPosition(0);
            return hacked;
        }
    }
    
    /**
     * Rewrites the reply in place; a hidden or null service becomes a null entry and a visible one
     * is written after ComponentFixer.
     */
    public static void transactNewGetServiceInfo(Parcel data){
        data.readException();
        ServiceInfo serviceInfo = data.readTypedObject(ServiceInfo.CREATOR);
        DofunRef.get(mirror.android.os.Parcel.class,data).freeBuffer();
        data.writeNoException();
        if(serviceInfo == null || !MethodProxy.isVisiblePackage(serviceInfo.applicationInfo)){
            data.writeInt(0);
        }else{
            ComponentFixer.fixOutsideComponentInfo(serviceInfo);
            data.writeTypedObject(serviceInfo, 0);
        }
        data.setDataPosition(0);
    }
    
    /**
     * Always returns 2; reply is rewritten only when the resolved activity belongs to a visible
     * package.
     */
    public static int transactNewResolveIntent(String descriptor,Parcel data,Parcel reply){
        // Two typed objects are read from reply; only the second is examined.
        ResolveInfo resolveInfoInRef = reply.readTypedObject(ResolveInfo.CREATOR);
        ResolveInfo resolveInfo = reply.readTypedObject(ResolveInfo.CREATOR);
        if (resolveInfo != null && MethodProxy.isVisiblePackage(resolveInfo.activityInfo.applicationInfo)) {
            ComponentFixer.fixOutsideComponentInfo(resolveInfo.activityInfo);
            // When the package is hidden, reply is neither cleared nor rewound, so it keeps the
            // position reached by the two reads.
            reply.setDataSize(0);
            reply.writeNoException();
            reply.writeTypedObject(resolveInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            reply.setDataPosition(0);
        }
        return 2;
    }
    
    /**
     * In-place rewrite of a resolved service: hidden or null becomes a null entry, visible is
     * written as presence 1 then body.
     */
    public static void transactNewResolveService(Parcel data){
        data.readException();
        ResolveInfo resolveInfo = data.readTypedObject(ResolveInfo.CREATOR);
        DofunRef.get(mirror.android.os.Parcel.class,data).freeBuffer();
        data.writeNoException();
        if(resolveInfo == null || !MethodProxy.isVisiblePackage(resolveInfo.serviceInfo.applicationInfo)){
            data.writeInt(0);
        }else{
            ComponentFixer.fixOutsideComponentInfo(resolveInfo.serviceInfo);
            data.writeInt(1);
            resolveInfo.writeToParcel(data,0);
        }
        data.setDataPosition(0);
    }
    
    /**
     * Reports that no dex optimisation was done, ignoring the arguments.
     */
    public static boolean transactPerformDexOptIfNeeded(String descriptor,Parcel data,Parcel reply){
        reply.writeNoException();
        reply.writeBoolean(false);
        reply.setDataPosition(0);   
        return true;
    }
    
    /**
     * Merges virtual providers with the visible providers from the system reply; the virtual ones
     * come first, e.g. virtual [A] and system [B hidden, C] gives [A, C].
     */
    public static boolean transactQueryContentProviders(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String processName = data.readString();
        int uid = data.readInt();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        // The request flags are read but the virtual query is made with flags 0.
        List<ProviderInfo> providers = VPackageManager.get().queryContentProviders(processName, uid, 0);
        // The system list is parsed from reply through the reflective ParceledListSlice(Parcel,
        // ClassLoader) constructor.
        Object slice = DofunRef.get(ParceledListSlice.class).ctor(reply,null);
        if (slice != null) {
            List<ProviderInfo> list = DofunRef.get(ParceledListSlice.class,slice).getList();
            Iterator<ProviderInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ProviderInfo component = iterator.next();
                // Hidden providers are removed from the list; ComponentFixer still runs on every
                // entry, removed or not.
                if (!MethodProxy.isVisiblePackage(component.applicationInfo)){
                    iterator.remove();
                }
                ComponentFixer.fixOutsideComponentInfo(component);
            }
            providers.addAll(list);
        }
        // The old reply is cleared and the merged list written as a fresh slice.
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(providers),1);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Queries the virtual manager and, for most actions, appends visible activities from the
     * system reply.
     */
    public static boolean transactQueryIntentActivities(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        int userId = VUserHandle.myUserId();
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int intentId = data.readInt();   // not used
        List<ResolveInfo> activities = VPackageManager.get().queryIntentActivities(intent, resolvedType, flags, userId);
        // For SEND and SENDTO only the virtual activities are returned; the system list is not
        // parsed, so outside share targets are left out.
        if (intent != null && ("android.intent.action.SEND".equals(intent.getAction())
                || "android.intent.action.SENDTO".equals(intent.getAction()))) {
            reply.setDataSize(0);
            reply.writeNoException();
            reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(activities),1);
            reply.setDataPosition(0);
            return true;
        }
        // The system list comes from the existing reply contents; if it cannot be built, only
        // virtual results are written.
        Object slice = DofunRef.get(ParceledListSlice.class).ctor(reply,null);
        if (slice != null) {
            List<ResolveInfo> list = DofunRef.get(ParceledListSlice.class,slice).getList();
            if (list != null) {
                Iterator<ResolveInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo component = iterator.next();
                    // Null entries, entries without activityInfo and hidden packages are dropped;
                    // the rest go through ComponentFixer before being appended.
                    if(component == null || component.activityInfo == null || !MethodProxy.isVisiblePackage(component.activityInfo.applicationInfo)){
                        iterator.remove();
                    }else{
                        ComponentFixer.fixOutsideComponentInfo(component.activityInfo);
                    }
                }
                activities.addAll(list);
            }
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(activities),1);
        reply.setDataPosition(0);
        return true;    
    }

    /**
     * Merges virtual content-provider resolutions with visible ones from the system reply, virtual
     * first.
     */
    public static boolean transactQueryIntentContentProviders(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        int userId = VUserHandle.myUserId();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        // The user id is VUserHandle.myUserId(); the request carries none in the order read here.
        List<ResolveInfo> resolves = VPackageManager.get().queryIntentContentProviders(intent, resolvedType, flags, userId);
        // The slice is built from reply and its list read straight away; a null list skips the
        // merge.
        Object slice = DofunRef.get(ParceledListSlice.class).ctor(reply,null);
        List<ResolveInfo> list = DofunRef.get(ParceledListSlice.class,slice).getList();
        if (list != null) {
            Iterator<ResolveInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ResolveInfo component = iterator.next();
                if(component == null || component.providerInfo == null || !MethodProxy.isVisiblePackage(component.providerInfo.applicationInfo)){
                    iterator.remove();
                } else{
                    ComponentFixer.fixOutsideComponentInfo(component.providerInfo);
                }
            }
            resolves.addAll(list);
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(resolves),1);
        reply.setDataPosition(0);
        return true;  
    }

    /**
     * Merges virtual receivers with visible ones from the system reply, virtual entries first.
     */
    public static boolean transactQueryIntentReceivers(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        // The user id in the request is read to advance data, while the virtual query uses the
        // current virtual user.
        int userId = data.readInt();
        int userId2 = VUserHandle.myUserId();
        List<ResolveInfo> receivers = VPackageManager.get().queryIntentReceivers(intent, resolvedType, flags, userId2);
        Object slice = DofunRef.get(ParceledListSlice.class).ctor(reply,null);
        if (slice != null) {
            List<ResolveInfo> list = DofunRef.get(ParceledListSlice.class,slice).getList();
            if (list != null) {
                Iterator<ResolveInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo component = iterator.next();
                    if(component == null || component.activityInfo == null || !MethodProxy.isVisiblePackage(component.activityInfo.applicationInfo)){
                            iterator.remove();
                    } else{
                        ComponentFixer.fixOutsideComponentInfo(component.activityInfo);
                    }
                }
                receivers.addAll(list);
            }
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(receivers),1);
        reply.setDataPosition(0);
        return true;    
    }
    
    /**
     * Merges virtual services with the system reply's visible services, parsing the system answer
     * only when it marks a list present.
     */
    public static boolean transactQueryIntentServices(String descriptor,Parcel data,Parcel reply){
        // This handler rewinds data and verifies the token with enforceInterface instead of using
        // the scratch-parcel offset.
        data.setDataPosition(0);
        data.enforceInterface(descriptor);
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        List<ResolveInfo> services = VPackageManager.get().queryIntentServices(intent, resolvedType, flags, userId);
        // reply must already hold the system answer; readException throws if it reported an
        // exception.
        reply.readException();
        // A presence int precedes the slice; only a positive value leads to parsing, so a null
        // list contributes nothing.
        int mlist_old = reply.readInt();
        Parcelable list_old = null;
        if (mlist_old > 0){
            list_old = DofunRef.get(ParceledListSlice.class).ctor(reply,null);
        }
        if (list_old != null) {
            List<ResolveInfo> list = DofunRef.get(ParceledListSlice.class,list_old).getList();
            if (list != null) {
                Iterator<ResolveInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ResolveInfo component = iterator.next();
                    // Entries kept here are appended as the system wrote them, without
                    // ComponentFixer.
                    if(component == null || component.serviceInfo == null || !MethodProxy.isVisiblePackage(component.serviceInfo.applicationInfo)){
                        iterator.remove();
                    }
                }
                services.addAll(list);
            }
        }
        // The old contents are discarded before the merged slice is written.
        DofunRef.get(mirror.android.os.Parcel.class,reply).freeBuffer();
        reply.writeNoException();
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(services),1);
        reply.setDataPosition(0);
        return true;   
    }
    
    /**
     * Same merge as transactQueryContentProviders: virtual providers first, then visible system
     * ones, with the request flags not passed on.
     */
    public static boolean transactQuerySliceContentProviders(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String processName = data.readString();
        int uid = data.readInt();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        List<ProviderInfo> providers = VPackageManager.get().queryContentProviders(processName, uid, 0);
        Object slice = DofunRef.get(ParceledListSlice.class).ctor(reply,null);
        if (slice != null) {
            List<ProviderInfo> list = DofunRef.get(ParceledListSlice.class,slice).getList();
            Iterator<ProviderInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                ProviderInfo component = iterator.next();
                if (!MethodProxy.isVisiblePackage(component.applicationInfo)){
                    iterator.remove();
                }
                ComponentFixer.fixOutsideComponentInfo(component);
            }
            providers.addAll(list);
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(providers),1);
        reply.setDataPosition(0);
        return true;   
    }
    
    /**
     * Host-package rewrite with no argument read; command holds only the token and the host
     * package.
     */
    public static boolean transactRemovePackageFromPreferred(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        command.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Asks the virtual manager first; when it has nothing, the provider from the system reply is
     * read and written back.
     */
    public static boolean transactResolveContentProvider(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String name = data.readString();
        int flag = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        ProviderInfo target = VPackageManager.get().resolveContentProvider(name,flag,userId);
        // Both branches below end with reply cleared and holding target, whether virtual, read
        // from the system reply, or null.
        if(target == null){
            target = reply.readTypedObject(ProviderInfo.CREATOR);
            if(target != null && MethodProxy.isVisiblePackage(target.applicationInfo)){
                reply.setDataSize(0);
                reply.writeNoException();
                reply.writeTypedObject(target, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                reply.setDataPosition(0);
                return true;
            }
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(target, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        reply.setDataPosition(0);
        return true;
    }
    
    /**
     * Returns 1 when the virtual manager resolves nothing, leaving reply untouched; 2 after
     * replacing reply with the virtual result.
     */
    public static int transactResolveIntent(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        ResolveInfo resolveInfo = VPackageManager.get().resolveIntent(intent,resolvedType,flags,userId);
        if (resolveInfo == null) {
            return 1;
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(resolveInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        reply.setDataPosition(0);
        return 2;
    }
    
    /**
     * Same 1/2 contract for services; reply is written without first being cleared.
     */
    public static int transactResolveService(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String resolvedType = data.readString();
        int flags = BuildCompat.isT() ? (int) data.readLong() : data.readInt();
        int userId = VUserHandle.myUserId();
        ResolveInfo target = VPackageManager.get().resolveService(intent,resolvedType,flags,userId);
        if(target != null){
            reply.writeNoException();
            reply.writeTypedObject(target, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            reply.setDataPosition(0);
            return 2;
        }
        return 1;
    }
     /* 函数体当且仅当：Boolean.TRUE */
    public static boolean transactResultTrueStatic(String descriptor,Parcel data,Parcel reply){
        // Writes a plain true answer whatever the request.
        reply.writeNoException();
        reply.writeBoolean(true);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Returns true without writing reply, so the reply keeps whatever it already holds.
     */
    public static boolean transactResultZeroStaticMethod(String descriptor,Parcel data,Parcel reply){
        return true;
    }
    
    /**
     * Revokes against the host package: the package argument is replaced while permission and user
     * id are kept.
     */
    public static boolean transactRevokeRuntimePermission(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String packageName = data.readString();
        String permName = data.readString();
        int userId = data.readInt();
        command.writeString(DravaRixCore.get().getHostPkg());
        command.writeString(permName);
        command.writeInt(userId);
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Applies the new state in the virtual manager for the app's user; the system is not called
     * and reply stays unwritten.
     */
    public static boolean transactSetComponentEnabledSetting(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        ComponentName componentName = data.readTypedObject(ComponentName.CREATOR);
        int newState = data.readInt();
        int flags = data.readInt();
        VPackageManager.get().setComponentEnabledSetting(componentName, newState, flags, MethodProxy.getAppUserId());
        return true;
    }
    
    /**
     * Re-sends the request with the host package and the original stop flag and user id.
     */
    public static boolean transactSetPackageStoppedState(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String pkgName = data.readString();
        boolean stop = data.readBoolean();
        int userId = data.readInt();
        command.writeString(DravaRixCore.get().getHostPkg());
        command.writeBoolean(stop);
        command.writeInt(userId);
        ParcelUtils.copyParcel(command,data);
        return false;
    }
    
    /**
     * Re-sends the request with the host package and the original theme name and user id.
     */
    public static boolean transactSetSplashScreenTheme(String descriptor,Parcel data,Parcel reply){
        Parcel command = Parcel.obtain();
        command.writeInterfaceToken(descriptor);
        data.setDataPosition(command.dataSize());
        String packageName = data.readString();
        String themeName = data.readString();
        int userId = data.readInt();
        command.writeString(DravaRixCore.get().getHostPkg());
        command.writeString(themeName);
        command.writeInt(userId);
        ParcelUtils.copyParcel(command,data);
        return false;
    }

    /**
     * Returns true without reading data or writing reply.
     */
    public static boolean transactNotifyDexLoad(String descriptor,Parcel data,Parcel reply){
        return true;
    }
    
    /**
     * Bit 22 of the flag word; transactGetPackageInfo clears this same value, written there as a
     * literal.
     */
    private static final int MATCH_ANY_USER = 0x00400000;
    /**
     * Bit 21 of the flag word; transactGetPackageInfo tests this same value as a literal before
     * skipping the virtual lookup.
     */
    private static final int MATCH_FACTORY_ONLY = 0x00200000;
}
