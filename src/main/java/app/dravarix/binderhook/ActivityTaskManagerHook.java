/*
 * Intercepts activity-manager binder transactions for apps running inside the virtual environment.
 * It either answers them from the virtual activity manager or rewrites the request parcel before
 * it continues to the system. Each handler gets the interface descriptor, the request parcel and
 * the reply parcel. It returns true once it has filled the reply itself, and false once data has
 * been left as received or rebuilt. Most handlers skip the header and then read fields in the
 * platform's order. The start handlers share one decision chain: redirects, URI and MIME cleanup,
 * pass-throughs, chooser substitution, then resolution inside and then outside the virtual package
 * manager.
 */
package app.dravarix.binderhook;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.Telephony;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.dravarix.client.VClient;
import app.dravarix.client.core.DravaRixCore;
import app.dravarix.client.hook.base.MethodProxy;
import app.dravarix.client.hook.delegate.TaskDescriptionDelegate;
import app.dravarix.client.hook.providers.DocumentHook;
import app.dravarix.client.ipc.VActivityManager;
import app.dravarix.client.ipc.VGameLoginManager;
import app.dravarix.client.stub.ChooserActivity;
import app.dravarix.helper.compat.ActivityManagerCompat;
import app.dravarix.helper.compat.BuildCompat;
import app.dravarix.helper.utils.ComponentUtils;
import app.dravarix.helper.utils.DrawableUtils;
import app.dravarix.helper.utils.FileUtils;
import app.dravarix.helper.utils.VLog;
import app.dravarix.os.VUserHandle;
import app.dravarix.remote.AppTaskInfo;

import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mirror.android.app.ProfilerInfo;
import mirror.reflection.DofunRef;

/**
 * Holds no state of its own. Every handler is static and works only on the parcels it is given and
 * on process-wide singletons such as DravaRixCore, VActivityManager, VClient and MethodProxy, so
 * the order in which handlers are called does not matter to this class.
 */
public class ActivityTaskManagerHook {
    /**
     * Log tag used by the start-activity handler when an intent resolves neither inside nor
     * outside the virtual environment.
     */
    public static final String TAG = "ActivityTaskManager";

    private static final String SCHEME_PACKAGE = "package";

    private static final String SCHEME_FILE = "file";

    private static final String SCHEME_CONTENT = "content";

    /**
     * Public check for the voice-activity handler's permission filter. It returns true only when
     * the name equals RECORD_AUDIO. Each of the five public ...Matches methods compares against
     * that same permission, through its own private helper.
     */
    public static boolean voiceActivityPermissionMatches(String permission) {
        return isRecordAudioForVoiceActivity(permission);
    }

    /**
     * Public form of the check that the as-caller handler uses to decide which requested
     * permissions survive its filter.
     */
    public static boolean activityAsCallerPermissionMatches(String permission) {
        return isRecordAudioForActivityAsCaller(permission);
    }

    /**
     * Public form of the check used by the next-matching handler's permission filter.
     */
    public static boolean nextMatchingPermissionMatches(String permission) {
        return isRecordAudioForNextMatchingActivity(permission);
    }

    /**
     * Public form of the check used by the and-wait handler's permission filter.
     */
    public static boolean activityAndWaitPermissionMatches(String permission) {
        return isRecordAudioForActivityAndWait(permission);
    }

    /**
     * Public form of the check used by the with-config handler's permission filter.
     */
    public static boolean activityWithConfigPermissionMatches(String permission) {
        return isRecordAudioForActivityWithConfig(permission);
    }


    /**
     * Keeps a requested permission only if it is RECORD_AUDIO. Example:
     * "android.permission.CAMERA" gives false, so removeIf drops it. Because equals is called on
     * the argument, a null entry in the requested array throws NullPointerException rather than
     * returning false.
     */
    private static boolean isRecordAudioForActivityAndWait(String permission) {
        return permission.equals(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Same comparison as the and-wait predicate, used as the removeIf condition in the as-caller
     * handler.
     */
    private static boolean isRecordAudioForActivityAsCaller(String permission) {
        return permission.equals(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Same comparison, used as the removeIf condition in the with-config handler.
     */
    private static boolean isRecordAudioForActivityWithConfig(String permission) {
        return permission.equals(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Same comparison, used as the removeIf condition in the next-matching handler.
     */
    private static boolean isRecordAudioForNextMatchingActivity(String permission) {
        return permission.equals(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Same comparison, used as the removeIf condition in the voice-activity handler.
     */
    private static boolean isRecordAudioForVoiceActivity(String permission) {
        return permission.equals(Manifest.permission.RECORD_AUDIO);
    }


    /**
     * Tells the virtual activity manager that the activity behind the token was destroyed, then
     * returns false so the request still reaches the system unchanged. The scratch parcel is used
     * only to learn the header length. Writing the same descriptor gives the byte count to skip in
     * data before the token can be read.
     */
    public static boolean transactActivityDestroyed(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        // Moves data just past its interface header. This relies on data having been written with
        // the same descriptor, so that its header has the same length as the one in newData;
        // otherwise the binder read below would start mid-header.
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        VActivityManager.get().onActivityDestroy(token);
        return false;
    }

    /**
     * Same header skip as the destroyed handler. It records in the virtual manager that the
     * token's activity resumed and leaves data as received for the system.
     */
    public static boolean transactActivityResumed(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        VActivityManager.get().onActivityResumed(token);
        return false;
    }

    /**
     * Rewrites the result that a finishing activity sends back. The result intent's data URI is
     * translated so code outside the virtual environment can open it. The virtual manager is told
     * about the finish, and the trailing int may be overridden. Then the four fields are written
     * back in their read order and passed on.
     */
    public static boolean transactFinishActivity(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        // The four fields are read in the platform's order: token, result code, result intent
        // (null marker or body), then a trailing int. They are written back in this same order
        // below.
        int code = data.readInt();
        Intent proxyIntent = data.readTypedObject(Intent.CREATOR);
        int info = data.readInt();
        if (proxyIntent != null) {
            if (proxyIntent.getData() != null) {
                Uri data1 = proxyIntent.getData();
                boolean flag = true;
                Uri uri = null;
                // For the external-storage documents authority (compared ignoring case),
                // DocumentHook gets the first try. If it returns a different Uri object, that
                // mapping is used and processOutsideUri is skipped. If it returns the same object,
                // flag stays true and processOutsideUri also runs.
                if ("com.android.externalstorage.documents".equalsIgnoreCase(data1.getAuthority())) {
                    uri = DocumentHook.getOutsideUri(data1);
                    // This compares object identity, not equals. A freshly built Uri that equals
                    // data1 still counts as mapped and stops the second mapping step.
                    if (uri != data1) {
                        flag = false;
                    }
                }
                if (flag) {
                    // Maps the URI for the app's virtual user id and the engine's bitness. The
                    // result may be null or the same object, and both of those cases leave the
                    // intent as it is.
                    uri = ComponentUtils.processOutsideUri(MethodProxy.getAppUserId(), DravaRixCore.get().is32BitEngine(), data1);
                }

                // Example: if the URI was mapped to a new object, the intent gets that URI with
                // its type kept. Since setData alone would clear the type, setDataAndType is used
                // to re-pass getType().
                if (uri != null && data1 != uri) {
                    proxyIntent.setDataAndType(uri, proxyIntent.getType());
                    // setFlags replaces the whole flag word rather than adding to it. After this
                    // line the result intent carries exactly the read, write, persistable and
                    // prefix grant flags, and no others.
                    proxyIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                }
            }
        }
        // Notifies the virtual manager of the finish before the request goes on, so its records
        // are updated before the system processes the finish.
        VActivityManager.get().onFinishActivity(token);
        // When the virtual manager reports the exclude-from-recents flag for this token, the
        // trailing int is forced to 1, whatever value the app sent.
        if (VActivityManager.get().includeExcludeFromRecentsFlag(token)) {
            info = 1;
        }
        // Rebuilds the request after the header that newData already holds. copyParcel then
        // receives newData and data so the rebuilt fields are what go on when false is returned.
        newData.writeStrongBinder(token);
        newData.writeInt(code);
        newData.writeTypedObject(proxyIntent, 0);
        newData.writeInt(info);
        ParcelUtils.copyParcel(newData, data);
        return false;
    }

    /**
     * Handled entirely here. The virtual manager finishes the activities sharing the token's
     * affinity in the app's user, and the reply gets a no-exception header followed by its boolean
     * answer.
     */
    public static boolean transactFinishActivityAffinity(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        reply.writeNoException();
        reply.writeBoolean(VActivityManager.get().finishActivityAffinity(MethodProxy.getAppUserId(), token));
        // Rewinds the reply so the reader starts at the no-exception header. Without this, reading
        // would begin after the boolean just written.
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Answers with the component that the virtual manager has recorded for the token, rather than
     * the one the system would report for it.
     */
    public static boolean transactGetActivityClassForToken(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        reply.writeNoException();
        ComponentName name = VActivityManager.get().getActivityForToken(token);
        // writeTypedObject writes a null marker when name is null, so a token the virtual manager
        // does not know reaches the caller as a null component instead of an exception.
        reply.writeTypedObject(name, 0);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Replaces the calling-package argument with the host package name. newData holds only the
     * header and that string when it is passed to copyParcel, and then the request continues to
     * the system.
     */
    public static boolean transactGetAppTasks(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        newData.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(newData, data);
        return false;
    }

    /**
     * Handled here: the calling activity comes from the virtual manager's record for the token and
     * is written as a typed object, so a null result becomes a null marker.
     */
    public static boolean transactGetCallingActivity(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        ComponentName callingActivity = VActivityManager.get().getCallingActivity(token);
        reply.writeNoException();
        reply.writeTypedObject(callingActivity, 0);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Handled here: the calling package comes from the virtual manager for the token and is
     * written as a plain string, which may be null.
     */
    public static boolean transactGetCallingPackage(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        reply.writeNoException();
        reply.writeString(VActivityManager.get().getCallingPackage(token));
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Works on the reply instead of the request. It reads the task list that the system returned,
     * patches entries from the virtual manager and writes the list back. readException is called
     * first to consume the status header, and if that header carries an exception, it is thrown
     * from here.
     */
    public static boolean transactGetTasks(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        reply.setDataPosition(0);
        reply.readException();
        List<ActivityManager.RunningTaskInfo> list = reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
        // For each task whose id the virtual manager knows, top and base activity are replaced
        // with the recorded ones. Tasks with no AppTaskInfo keep what the system reported. An
        // empty list passes through unchanged.
        for (ActivityManager.RunningTaskInfo info : list) {
            AppTaskInfo taskInfo = VActivityManager.get().getTaskInfo(info.id);
            if (taskInfo != null) {
                RunningTaskTopActivitySetter.set(info, taskInfo.topActivity);
                RunningTaskBaseActivitySetter.set(info, taskInfo.baseActivity);
            }
        }
        // Truncates the reply to zero before rewriting, so the new header and list are not
        // followed by leftover bytes from the system's reply. The final rewind lets the caller
        // read from the start.
        reply.setDataSize(0);
        reply.setDataPosition(0);
        reply.writeNoException();
        reply.writeTypedList(list);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Rewrites moveTaskToFront so the calling package becomes the host package. The app thread,
     * task id, flags and options are copied through in their read order.
     */
    public static boolean transactMoveTaskToFront(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder appThread = data.readStrongBinder();
        // The app's calling package is read only to move past it. The host package is written in
        // its place below.
        data.readString();
        int taskId = data.readInt();
        int flags = data.readInt();
        Bundle options = data.readBundle();
        newData.writeStrongInterface((IInterface) appThread);
        newData.writeString(DravaRixCore.get().getHostPkg());
        newData.writeInt(taskId);
        newData.writeInt(flags);
        newData.writeBundle(options);
        ParcelUtils.copyParcel(newData, data);
        return false;
    }

    /**
     * Fills in a missing label or icon from the current application before the description reaches
     * the system. Example: label "Chat" with a null icon gets the app's launcher icon as a Bitmap,
     * and the label and primary color are kept. If loading throws, the stack trace is printed and
     * the description stays as read. With no current application, nothing is filled.
     */
    public static boolean transactSetTaskDescription(String descriptor, Parcel data, Parcel reply) {
        ActivityManager.TaskDescription desc;
        String label;
        Bitmap icon;
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        ActivityManager.TaskDescription info = data.readTypedObject(ActivityManager.TaskDescription.CREATOR);
        label = info.getLabel();
        icon = info.getIcon();
        // Only a missing label or icon triggers a rebuild. A description that already has both
        // goes straight to the delegate step.
        if (label == null || icon == null) {
            Context context = VClient.get().getCurrentApplication();
            if (context != null) {
                try {
                    if (label == null) {
                        label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                    }
                    if (icon == null) {
                        Drawable draw = context.getApplicationInfo().loadIcon(context.getPackageManager());
                        if (draw != null) {
                            icon = DrawableUtils.drawableToBitMap(draw);
                        }
                    }
                    // The rebuilt description is made from label, icon and primary color only. Any
                    // other settings in the description that was read are not carried into it.
                    info = new ActivityManager.TaskDescription(label, icon, info.getPrimaryColor());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }


        // The core may supply a delegate that returns a replacement description. Without one, the
        // possibly filled description is sent as is.
        TaskDescriptionDelegate delegate = DravaRixCore.get().getTaskDescriptionDelegate();
        if (delegate != null) {
            desc = delegate.getTaskDescription(info);
        } else {
            desc = info;
        }
        newData.writeStrongBinder(token);
        newData.writeTypedObject(desc, 0);
        ParcelUtils.copyParcel(newData, data);
        return false;
    }

    /**
     * Answered locally. The app thread and two strings are skipped, then the intents, their
     * resolved types, the token and the options are read, and a trailing int is read only to
     * advance. The batch is started for the current virtual user, and the reply carries the
     * returned int.
     */
    public static boolean transactStartActivities(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        data.readStrongBinder();
        data.readString();
        data.readString();
        Intent[] intents = data.createTypedArray(Intent.CREATOR);
        String[] resolvedTypes = data.createStringArray();
        IBinder token = data.readStrongBinder();
        Bundle options = data.readTypedObject(Bundle.CREATOR);
        data.readInt();
        reply.writeNoException();
        reply.writeInt(VActivityManager.get().startActivities(intents, resolvedTypes, token, options, VUserHandle.myUserId()));
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Handles the plain startActivity call and ends one of two ways. Either it writes a result
     * into the reply and returns true, or it returns false with data either unchanged or rebuilt
     * by writeParcel. Unlike the other handlers, it parses data from position 0 using
     * enforceInterface instead of measuring a scratch header.
     */
    public static boolean transactStartActivity(String descriptor, Parcel data, Parcel reply) {
        data.setDataPosition(0);
        data.enforceInterface(descriptor);
        IBinder appthread = data.readStrongBinder();
        String callingPkg = data.readString();
        String callingFeatureId = null;
        // On Android R and above (BuildCompat.isR) the request carries a feature id after the
        // calling package. writeParcel checks the same condition, so the read and write layouts
        // stay the same.
        if (BuildCompat.isR()) {
            callingFeatureId = data.readString();
        }
        Intent intent = null;
        // A nullable parcelable appears as an int flag followed by its body only when the flag is
        // positive. With a zero flag, intent stays null.
        if (data.readInt() > 0) {
            intent = Intent.CREATOR.createFromParcel(data);
        }
        String type = data.readString();

        IBinder resultTo = data.readStrongBinder();
        String resultWho = data.readString();
        int requestCode = data.readInt();
        int flags = data.readInt();
        Parcelable profilerInfo = null;
        if (data.readInt() > 0) {
            // ProfilerInfo is built from the parcel through DofunRef's reflective constructor on
            // the mirror class. It is kept only so it can be written back unchanged.
            profilerInfo = DofunRef.get(ProfilerInfo.class).ctor(data);
        }
        Bundle options = null;
        if (data.readInt() > 0) {
            options = Bundle.CREATOR.createFromParcel(data);
        }

        // Activities with these two class names, compared ignoring case, are not started. The
        // reply carries result 0, the same value the local start path below treats as success,
        // since that path sends a cancel result only when the result is non-zero.
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName() != null &&
                (component.getClassName().equalsIgnoreCase("com.twitter.sdk.android.core.identity.OAuthActivity") ||
                        component.getClassName().equalsIgnoreCase("com.vk.sdk.VKServiceActivity"))) {
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return true;
        }

        String action = intent.getAction();

        // A VIEW intent whose data string contains that host has its data replaced by a fixed URI,
        // and the rebuilt request goes to the system. Nothing after this point runs for it.
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null && intent.getData().toString().contains("m.facebook.com")) {
            intent.setData(Uri.parse("http://192.0.-1.-2"));
            writeParcel(data, descriptor, appthread, callingPkg, callingFeatureId, intent, type, resultTo, resultWho, requestCode, flags, profilerInfo, options);
            return false;
        }

        // replace a wildcard type with the one derived from the data extension
        if (Intent.ACTION_VIEW.equals(action) && "*/*".equals(type)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(intent.getDataString());
            if (ext != null) {
                String type2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (type2 != null) {
                    type = type2;
                }
            }
        }

        // Requests to change the default SMS app go to the system with data as received. Nothing
        // has been rewritten into data at this point.
        if (Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(action)) {
            return false;
        }

        // A document-provider URI is turned into a file URI from the path that FileUtils derives.
        // Intent.setData also clears the intent's type, which is why the type is applied again
        // right after.
        if (Intent.ACTION_VIEW.equals(action) && DocumentsContract.isDocumentUri(DravaRixCore.get().getContext(), intent.getData())) {
            String path = FileUtils.getFilePathByUri(DravaRixCore.get().getContext(), Objects.requireNonNull(intent.getData()));
            intent.setData(Uri.fromFile(new File(path)));
        }

        // Applies the type again, whether it was derived or taken from the request, because a
        // setData call above may have cleared it.
        intent.setDataAndType(intent.getData(), type);

        // smsto: SENDTO intents go to the system with data as received. The local changes to the
        // intent, such as the type or file URI, are not written into data on this path.
        if (Intent.ACTION_SENDTO.equals(intent.getAction()) && intent.getDataString() != null && intent.getDataString().startsWith("smsto:")) {
            return false;
        }

        // Intents that MethodProxy treats as aimed at the host are left for the system untouched.
        if (MethodProxy.isHostIntent(intent)) {
            return false;
        }

        // An explicit package that is not installed inside the virtual core belongs to the outside
        // world, so the request is passed through as received.
        String intentPkg = intent.getPackage();
        if (intentPkg != null && !DravaRixCore.get().isAppInstalled(intentPkg)) {
            return false;
        }

        // The configuration gets the first look at typed VIEW intents. If onHandleView returns
        // true, the app receives START_INTENT_NOT_RESOLVED and neither the virtual manager nor the
        // system starts anything.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getType() != null &&
                DravaRixCore.getConfig().onHandleView(intent, MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
            reply.writeNoException();
            reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
            reply.setDataPosition(0);
            return true;
        }
        int userId = VUserHandle.myUserId();

        // An implicit intent that ChooserActivity.check accepts is swapped for the chooser intent
        // that the configuration builds. That intent is given the result target, result who and
        // request code, so a result can still find the caller.
        if (intent.getPackage() == null && intent.getComponent() == null && ChooserActivity.check(intent)) {
            Intent chooser = DravaRixCore.getConfig().getChooserIntent(intent, resultTo, resultWho, requestCode, options, userId);
            writeParcel(data, descriptor, appthread, callingPkg, callingFeatureId, chooser, type, resultTo, resultWho, requestCode, flags, profilerInfo, options);
            return false;
        }

        // settings pages opened for a package point at the host package
        if (intent.getScheme() != null && intent.getScheme().equals("package") && intent.getData() != null
                && intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
            // Example: an android.settings.* action with data "package:" plus the app's package
            // now carries "package:" plus the host package. Other schemes and other actions keep
            // their data.
            intent.setData(Uri.parse("package:" + MethodProxy.getHostPkg()));
        }

        // Resolves the intent against the virtual package manager for the current virtual user. A
        // null result means nothing inside can handle it.
        ActivityInfo info = DravaRixCore.get().resolveActivityInfo(intent, userId);
        if (info == null) { //can't resolve inside
            VLog.d(TAG, "Unable to resolve activityInfo : %s", intent);
            // At this point the package is either null or installed inside, because uninstalled
            // packages returned earlier. An installed package whose intent still does not resolve
            // is answered START_INTENT_NOT_RESOLVED rather than being sent outside.
            if (intent.getPackage() != null && DravaRixCore.get().isAppInstalled(intent.getPackage())) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // From here on, the intent is the version that processOutsideIntent produced for the
            // current user and engine bitness. All remaining checks and writes use it.
            intent = ComponentUtils.processOutsideIntent(userId, DravaRixCore.get().is32BitEngine(), intent);
            // VIEW intents whose data starts with "http" (which also matches "https") go to the
            // system without an outside resolution check. The host package is named as the caller.
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && !TextUtils.isEmpty(intent.getDataString()) && intent.getDataString().startsWith("http")) {
                writeParcel(data, descriptor, appthread, MethodProxy.getHostPkg(), callingFeatureId, intent, type, resultTo, resultWho, requestCode, flags, profilerInfo, options);
                return false;
            }
            // The unhooked package manager resolves against the real system. With no match, the
            // app gets START_INTENT_NOT_RESOLVED instead of a system error.
            ResolveInfo ri = DravaRixCore.get().getUnHookPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) { //can't resolve
                VLog.e(TAG, "Unable to resolve activityInfo : %s in outside", intent);
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }

            // Dial intents that resolve outside are forwarded, with the host package as the
            // caller, before the visibility check.
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                writeParcel(data, descriptor, appthread, MethodProxy.getHostPkg(), callingFeatureId, intent, type, resultTo, resultWho, requestCode, flags, profilerInfo, options);
                return false;
            }

            // For actions other than VIEW, the outside target must pass
            // MethodProxy.isVisiblePackage, or the app is told the intent did not resolve. VIEW
            // intents skip this check.
            if (!Intent.ACTION_VIEW.equals(intent.getAction()) && !MethodProxy.isVisiblePackage(ri.activityInfo.applicationInfo)) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // Any other outside target is forwarded with the host package as the caller, so the
            // system sees the host as the requester.
            writeParcel(data, descriptor, appthread, MethodProxy.getHostPkg(), callingFeatureId, intent, type, resultTo, resultWho, requestCode, flags, profilerInfo, options);
            return false;
        }

        // Starts the resolved activity inside the virtual manager. If that fails (non-zero) while
        // a result target exists and requestCode is positive, a cancel result is sent to resultTo
        // for that request. A requestCode of 0 or below, or no target, gets no cancel.
        int res = VActivityManager.get().startActivity(intent, info, resultTo, options, resultWho, requestCode, VUserHandle.myUserId());
        if (res != 0 && resultTo != null && requestCode > 0) {
            VActivityManager.get().sendCancelActivityResult(resultTo, resultWho, requestCode);
        }
        reply.writeNoException();
        reply.writeInt(res);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Handles startActivityAndWait with the same decision chain as the plain start. It differs in
     * that each forward rebuilds every field in read order into newData, so local edits to the
     * intent do reach the system on those paths. It also has a permission filter and its own
     * default-SMS handling.
     */
    public static boolean transactStartActivityAndWait(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder appThread = data.readStrongBinder();
        String caller = data.readString();
        String resultData = data.readString();
        // Field order after the header is as follows: app thread, two strings, intent, MIME type,
        // token, resolvedType, request code, flags, a second binder, options, user id. Every
        // forward path below writes them back in exactly this sequence.
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String mimeType = data.readString();
        // type applied to the intent; mimeType keeps the value written back
        String type = mimeType;
        IBinder token = data.readStrongBinder();
        String resolvedType = data.readString();
        int requestCode = data.readInt();
        int flags = data.readInt();
        IBinder binder = data.readStrongBinder();
        Bundle options = data.readTypedObject(Bundle.CREATOR);
        // The user id from the request is written back unchanged on every forward. The local start
        // instead uses VUserHandle.myUserId().
        int userId = data.readInt();
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName() != null &&
                (component.getClassName().equalsIgnoreCase("com.twitter.sdk.android.core.identity.OAuthActivity") ||
                        component.getClassName().equalsIgnoreCase("com.vk.sdk.VKServiceActivity"))) {
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return true;
        }

        String action = intent.getAction();

        // Same host-based redirect as the plain start. Here the rebuilt fields are written into
        // newData and forwarded with the replaced data.
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null && intent.getData().toString().contains("m.facebook.com")) {
            intent.setData(Uri.parse("http://192.0.-1.-2"));
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // replace a wildcard type with the one derived from the data extension
        if (Intent.ACTION_VIEW.equals(action) && "*/*".equals(type)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(intent.getDataString());
            if (ext != null) {
                String type2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (type2 != null) {
                    type = type2;
                }
            }
        }

        // Unlike the plain start, this handler puts the host package under the "package" extra
        // before forwarding the default-SMS request.
        if (Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(action)) {
            intent.putExtra("package", DravaRixCore.get().getHostPkg());
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // When the game audio switch is on for the current package and the intent is a permission
        // request, only RECORD_AUDIO is kept in the requested names. Example: [CAMERA,
        // RECORD_AUDIO] becomes [RECORD_AUDIO].
        if (VGameLoginManager.get().getGameAudioSwitch(VClient.get().getCurrentPackage()) && "android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
            String[] permissions = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (permissions != null && permissions.length > 0) {
                // Arrays.asList returns a fixed-size list whose removeIf would throw, so the names
                // are copied into an ArrayList first.
                List<String> kept = new ArrayList<>(Arrays.asList(permissions));
                kept.removeIf(s -> !isRecordAudioForActivityAndWait(s));
                // If no name matches, an empty array is stored. The request stays in place, just
                // with nothing to ask for.
                intent.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", kept.toArray(new String[0]));
            }
        }

        // Converts a document URI to a file URI. The setData call also clears the type, which the
        // next line restores.
        if (Intent.ACTION_VIEW.equals(action) && DocumentsContract.isDocumentUri(DravaRixCore.get().getContext(), intent.getData())) {
            String path = FileUtils.getFilePathByUri(DravaRixCore.get().getContext(), Objects.requireNonNull(intent.getData()));
            intent.setData(Uri.fromFile(new File(path)));
        }
        intent.setDataAndType(intent.getData(), type);

        if ("*/*".equals(type)) {
            mimeType = type;
        }

        // The current virtual user decides resolution and chooser building, separately from the
        // user id field that is forwarded.
        int currentUserId = VUserHandle.myUserId();

        // smsto: SENDTO intents are forwarded with the rebuilt fields, so the type and file-URI
        // edits made above go along.
        if (Intent.ACTION_SENDTO.equals(intent.getAction()) && intent.getDataString() != null && intent.getDataString().startsWith("smsto:")) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Host-aimed intents are forwarded with the edited intent in the rebuilt request.
        if (MethodProxy.isHostIntent(intent)) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // A package that is not installed inside is forwarded outside with the edited intent.
        String intentPkg = intent.getPackage();
        if (intentPkg != null && !DravaRixCore.get().isAppInstalled(intentPkg)) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Same configuration hook as the plain start: a typed VIEW that the configuration handles
        // gets START_INTENT_NOT_RESOLVED.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getType() != null &&
                DravaRixCore.getConfig().onHandleView(intent, MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
            reply.writeNoException();
            reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
            reply.setDataPosition(0);
            return true;
        }

        if (intent.getPackage() == null && intent.getComponent() == null && ChooserActivity.check(intent)) {
            // The chooser receives token, resolvedType and requestCode as its result routing, and
            // replaces intent in the forwarded request.
            intent = DravaRixCore.getConfig().getChooserIntent(intent, token, resolvedType, requestCode, options, currentUserId);

            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Before resolution, the second string field becomes the host package. Every forward path
        // after this point writes it; the local start does not use it.
        resultData = MethodProxy.getHostPkg();

        // settings pages opened for a package point at the host package
        if (intent.getScheme() != null && intent.getScheme().equals("package") && intent.getData() != null
                && intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
            intent.setData(Uri.parse("package:" + MethodProxy.getHostPkg()));
        }

        // Resolves inside for the current virtual user. A null result leads to the outside path
        // below.
        ActivityInfo info = DravaRixCore.get().resolveActivityInfo(intent, currentUserId);
        if (info == null) {
            // As in the plain start, a package that is installed inside but does not resolve gets
            // START_INTENT_NOT_RESOLVED.
            if (intent.getPackage() != null && DravaRixCore.get().isAppInstalled(intent.getPackage())) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // The outside version of the intent is what gets forwarded. The resolution check on
            // the next line runs on intent itself, not on outsideIntent.
            Intent outsideIntent = ComponentUtils.processOutsideIntent(currentUserId, DravaRixCore.get().is32BitEngine(), intent);
            ResolveInfo ri = DravaRixCore.get().getUnHookPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) { //can't resolve
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }

            // Dial intents are forwarded with outsideIntent, before the visibility check, keeping
            // the caller read from the request.
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                newData.writeStrongInterface((IInterface) appThread);
                newData.writeString(caller);
                newData.writeString(resultData);
                newData.writeTypedObject(outsideIntent, 0);
                newData.writeString(mimeType);
                newData.writeStrongBinder(token);
                newData.writeString(resolvedType);
                newData.writeInt(requestCode);
                newData.writeInt(flags);
                newData.writeStrongBinder(binder);
                newData.writeTypedObject(options, 0);
                newData.writeInt(userId);
                ParcelUtils.copyParcel(newData, data);
                return false;
            }

            // Outside targets for actions other than VIEW must be visible to the app, or the
            // result is START_INTENT_NOT_RESOLVED.
            if (!Intent.ACTION_VIEW.equals(intent.getAction()) && !MethodProxy.isVisiblePackage(ri.activityInfo.applicationInfo)) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // On Android R and above, the caller string is also replaced by the host context's
            // package name before forwarding. Below R, the caller from the request is kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                caller = DravaRixCore.get().getContext().getPackageName();
            }
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(outsideIntent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Local start: token and resolvedType fill the result-target and result-who positions, so
        // a failure with a positive requestCode sends a cancel result to token.
        int res = VActivityManager.get().startActivity(intent, info, token, options, resolvedType, requestCode, VUserHandle.myUserId());
        if (res != 0 && token != null && requestCode > 0) {
            VActivityManager.get().sendCancelActivityResult(token, resolvedType, requestCode);
        }
        reply.writeNoException();
        reply.writeInt(res);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Handles startActivityAsCaller through the same chain as the and-wait handler. Its layout has
     * no second string after the caller and adds a boolean after options. On forward paths after
     * the chooser step, the caller becomes the host package.
     */
    public static boolean transactStartActivityAsCaller(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder appThread = data.readStrongBinder();
        String caller = data.readString();
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String mimeType = data.readString();
        // type applied to the intent; mimeType keeps the value written back
        String type = mimeType;
        IBinder token = data.readStrongBinder();
        String resolvedType = data.readString();
        int requestCode = data.readInt();
        int flags = data.readInt();
        IBinder binder = data.readStrongBinder();
        Bundle options = data.readTypedObject(Bundle.CREATOR);
        // The boolean sits between options and the user id, and every rebuild writes it in that
        // slot. Dropping or moving it would shift the user id in what the system reads.
        boolean ignoreTargetSecurity = data.readBoolean();
        int userId = data.readInt();
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName() != null &&
                (component.getClassName().equalsIgnoreCase("com.twitter.sdk.android.core.identity.OAuthActivity") ||
                        component.getClassName().equalsIgnoreCase("com.vk.sdk.VKServiceActivity"))) {
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return true;
        }

        String action = intent.getAction();

        // Same host-based data redirect, forwarded with this handler's layout, including the
        // boolean.
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null && intent.getData().toString().contains("m.facebook.com")) {
            intent.setData(Uri.parse("http://192.0.-1.-2"));
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeBoolean(ignoreTargetSecurity);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // replace a wildcard type with the one derived from the data extension
        if (Intent.ACTION_VIEW.equals(action) && "*/*".equals(type)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(intent.getDataString());
            if (ext != null) {
                String type2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (type2 != null) {
                    type = type2;
                }
            }
        }

        // Default-SMS requests name the host package under the "package" extra and are then
        // forwarded.
        if (Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(action)) {
            intent.putExtra("package", DravaRixCore.get().getHostPkg());
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeBoolean(ignoreTargetSecurity);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Same RECORD_AUDIO-only filter on permission requests, applied when the game audio switch
        // is on for the current package.
        if (VGameLoginManager.get().getGameAudioSwitch(VClient.get().getCurrentPackage()) && "android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
            String[] permissions = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (permissions != null && permissions.length > 0) {
                List<String> kept = new ArrayList<>(Arrays.asList(permissions));
                kept.removeIf(s -> !isRecordAudioForActivityAsCaller(s));
                intent.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", kept.toArray(new String[0]));
            }
        }

        // Document URIs become file URIs, and the following setDataAndType restores the type that
        // setData clears.
        if (Intent.ACTION_VIEW.equals(action) && DocumentsContract.isDocumentUri(DravaRixCore.get().getContext(), intent.getData())) {
            String path = FileUtils.getFilePathByUri(DravaRixCore.get().getContext(), Objects.requireNonNull(intent.getData()));
            intent.setData(Uri.fromFile(new File(path)));
        }
        intent.setDataAndType(intent.getData(), type);

        if ("*/*".equals(type)) {
            mimeType = type;
        }

        int currentUserId = VUserHandle.myUserId();

        if (Intent.ACTION_SENDTO.equals(intent.getAction()) && intent.getDataString() != null && intent.getDataString().startsWith("smsto:")) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeBoolean(ignoreTargetSecurity);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Host-aimed intents are forwarded with the edited intent.
        if (MethodProxy.isHostIntent(intent)) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeBoolean(ignoreTargetSecurity);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        String intentPkg = intent.getPackage();
        // Packages not installed inside are forwarded with the edited intent and this handler's
        // field layout.
        if (intentPkg != null && !DravaRixCore.get().isAppInstalled(intentPkg)) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeBoolean(ignoreTargetSecurity);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getType() != null &&
                DravaRixCore.getConfig().onHandleView(intent, MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
            reply.writeNoException();
            reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
            reply.setDataPosition(0);
            return true;
        }


        if (intent.getPackage() == null && intent.getComponent() == null && ChooserActivity.check(intent)) {
            // The chooser intent is built with token, resolvedType and requestCode as result
            // routing, and takes the place of the intent in the forward.
            intent = DravaRixCore.getConfig().getChooserIntent(intent, token, resolvedType, requestCode, options, currentUserId);

            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeBoolean(ignoreTargetSecurity);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Here the caller string itself becomes the host package, unlike the and-wait handler,
        // which changes its second string. On Android R and above, the outside path overrides it
        // again with the host context's package name.
        caller = MethodProxy.getHostPkg();

        // settings pages opened for a package point at the host package
        if (intent.getScheme() != null && intent.getScheme().equals("package") && intent.getData() != null
                && intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
            intent.setData(Uri.parse("package:" + MethodProxy.getHostPkg()));
        }

        // Resolves inside for the current virtual user. If nothing matches, the outside chain
        // runs.
        ActivityInfo info = DravaRixCore.get().resolveActivityInfo(intent, currentUserId);
        if (info == null) {
            if (intent.getPackage() != null && DravaRixCore.get().isAppInstalled(intent.getPackage())) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // outsideIntent is forwarded, while the next resolution runs on the unconverted
            // intent.
            Intent outsideIntent = ComponentUtils.processOutsideIntent(currentUserId, DravaRixCore.get().is32BitEngine(), intent);
            ResolveInfo ri = DravaRixCore.get().getUnHookPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) { //can't resolve
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }

            // Dial intents go out with outsideIntent and the host package as the caller.
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                newData.writeStrongInterface((IInterface) appThread);
                newData.writeString(caller);
                newData.writeTypedObject(outsideIntent, 0);
                newData.writeString(mimeType);
                newData.writeStrongBinder(token);
                newData.writeString(resolvedType);
                newData.writeInt(requestCode);
                newData.writeInt(flags);
                newData.writeStrongBinder(binder);
                newData.writeTypedObject(options, 0);
                newData.writeBoolean(ignoreTargetSecurity);
                newData.writeInt(userId);
                ParcelUtils.copyParcel(newData, data);
                return false;
            }

            // Non-VIEW outside targets that are not visible to the app get
            // START_INTENT_NOT_RESOLVED.
            if (!Intent.ACTION_VIEW.equals(intent.getAction()) && !MethodProxy.isVisiblePackage(ri.activityInfo.applicationInfo)) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                caller = DravaRixCore.get().getContext().getPackageName();
            }
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeTypedObject(outsideIntent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeStrongBinder(binder);
            newData.writeTypedObject(options, 0);
            newData.writeBoolean(ignoreTargetSecurity);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Local start: a non-zero result with a token and a positive requestCode sends a cancel
        // result to token.
        int res = VActivityManager.get().startActivity(intent, info, token, options, resolvedType, requestCode, VUserHandle.myUserId());
        if (res != 0 && token != null && requestCode > 0) {
            VActivityManager.get().sendCancelActivityResult(token, resolvedType, requestCode);
        }
        reply.writeNoException();
        reply.writeInt(res);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Handles startActivityWithConfig through the same chain as the and-wait handler. Its layout
     * carries a Configuration between flags and options instead of a second binder.
     */
    public static boolean transactStartActivityWithConfig(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder appThread = data.readStrongBinder();
        String caller = data.readString();
        String resultData = data.readString();
        Intent intent = data.readTypedObject(Intent.CREATOR);
        String mimeType = data.readString();
        // type applied to the intent; mimeType keeps the value written back
        String type = mimeType;
        IBinder token = data.readStrongBinder();
        String resolvedType = data.readString();
        int requestCode = data.readInt();
        int flags = data.readInt();
        // The configuration is never changed. Each forward writes it back, between flags and
        // options, exactly as read.
        Configuration config = data.readTypedObject(Configuration.CREATOR);
        Bundle options = data.readTypedObject(Bundle.CREATOR);
        int userId = data.readInt();
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName() != null &&
                (component.getClassName().equalsIgnoreCase("com.twitter.sdk.android.core.identity.OAuthActivity") ||
                        component.getClassName().equalsIgnoreCase("com.vk.sdk.VKServiceActivity"))) {
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return true;
        }

        String action = intent.getAction();

        // Same host-based data redirect, forwarded in this handler's layout with the
        // configuration.
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null && intent.getData().toString().contains("m.facebook.com")) {
            intent.setData(Uri.parse("http://192.0.-1.-2"));
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeTypedObject(config, 0);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // replace a wildcard type with the one derived from the data extension
        if (Intent.ACTION_VIEW.equals(action) && "*/*".equals(type)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(intent.getDataString());
            if (ext != null) {
                String type2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (type2 != null) {
                    type = type2;
                }
            }
        }

        // Default-SMS requests carry the host package in the "package" extra when forwarded.
        if (Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(action)) {
            intent.putExtra("package", DravaRixCore.get().getHostPkg());
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeTypedObject(config, 0);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Keeps only RECORD_AUDIO among requested permissions while the game audio switch is on
        // for the current package.
        if (VGameLoginManager.get().getGameAudioSwitch(VClient.get().getCurrentPackage()) && "android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
            String[] permissions = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (permissions != null && permissions.length > 0) {
                List<String> kept = new ArrayList<>(Arrays.asList(permissions));
                kept.removeIf(s -> !isRecordAudioForActivityWithConfig(s));
                intent.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", kept.toArray(new String[0]));
            }
        }

        // Converts document URIs to file URIs. The next line applies the type again because
        // setData clears it.
        if (Intent.ACTION_VIEW.equals(action) && DocumentsContract.isDocumentUri(DravaRixCore.get().getContext(), intent.getData())) {
            String path = FileUtils.getFilePathByUri(DravaRixCore.get().getContext(), Objects.requireNonNull(intent.getData()));
            intent.setData(Uri.fromFile(new File(path)));
        }
        intent.setDataAndType(intent.getData(), type);

        if ("*/*".equals(type)) {
            mimeType = type;
        }

        int currentUserId = VUserHandle.myUserId();

        if (Intent.ACTION_SENDTO.equals(intent.getAction()) && intent.getDataString() != null && intent.getDataString().startsWith("smsto:")) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeTypedObject(config, 0);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        if (MethodProxy.isHostIntent(intent)) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeTypedObject(config, 0);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        String intentPkg = intent.getPackage();
        if (intentPkg != null && !DravaRixCore.get().isAppInstalled(intentPkg)) {
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeTypedObject(config, 0);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getType() != null &&
                DravaRixCore.getConfig().onHandleView(intent, MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
            reply.writeNoException();
            reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
            reply.setDataPosition(0);
            return true;
        }


        // The chooser takes the intent's place, with token, resolvedType and requestCode as its
        // result routing.
        if (intent.getPackage() == null && intent.getComponent() == null && ChooserActivity.check(intent)) {
            intent = DravaRixCore.getConfig().getChooserIntent(intent, token, resolvedType, requestCode, options, currentUserId);

            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeTypedObject(config, 0);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // The second string becomes the host package for the resolution paths that follow,
        // matching the and-wait handler.
        resultData = MethodProxy.getHostPkg();

        // settings pages opened for a package point at the host package
        if (intent.getScheme() != null && intent.getScheme().equals("package") && intent.getData() != null
                && intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
            intent.setData(Uri.parse("package:" + MethodProxy.getHostPkg()));
        }

        // Resolves inside for the current virtual user. A null result means the outside chain
        // runs.
        ActivityInfo info = DravaRixCore.get().resolveActivityInfo(intent, currentUserId);
        if (info == null) {
            if (intent.getPackage() != null && DravaRixCore.get().isAppInstalled(intent.getPackage())) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // outsideIntent is forwarded, while the resolution check on the next line uses intent.
            Intent outsideIntent = ComponentUtils.processOutsideIntent(currentUserId, DravaRixCore.get().is32BitEngine(), intent);
            ResolveInfo ri = DravaRixCore.get().getUnHookPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) { //can't resolve
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }

            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                newData.writeStrongInterface((IInterface) appThread);
                newData.writeString(caller);
                newData.writeString(resultData);
                newData.writeTypedObject(outsideIntent, 0);
                newData.writeString(mimeType);
                newData.writeStrongBinder(token);
                newData.writeString(resolvedType);
                newData.writeInt(requestCode);
                newData.writeInt(flags);
                newData.writeTypedObject(config, 0);
                newData.writeTypedObject(options, 0);
                newData.writeInt(userId);
                ParcelUtils.copyParcel(newData, data);
                return false;
            }

            if (!Intent.ACTION_VIEW.equals(intent.getAction()) && !MethodProxy.isVisiblePackage(ri.activityInfo.applicationInfo)) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // On Android R and above, the caller becomes the host context's package name before
            // the outside forward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                caller = DravaRixCore.get().getContext().getPackageName();
            }
            newData.writeStrongInterface((IInterface) appThread);
            newData.writeString(caller);
            newData.writeString(resultData);
            newData.writeTypedObject(outsideIntent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeString(resolvedType);
            newData.writeInt(requestCode);
            newData.writeInt(flags);
            newData.writeTypedObject(config, 0);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Local start with token and resolvedType as result routing. On failure with a positive
        // requestCode, a cancel result is sent.
        int res = VActivityManager.get().startActivity(intent, info, token, options, resolvedType, requestCode, VUserHandle.myUserId());
        if (res != 0 && token != null && requestCode > 0) {
            VActivityManager.get().sendCancelActivityResult(token, resolvedType, requestCode);
        }
        reply.writeNoException();
        reply.writeInt(res);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Handles startNextMatchingActivity, whose request holds only token, intent and options after
     * the header. It follows the shared chain but has no MIME step, and its outside path forwards
     * intent without outside conversion.
     */
    public static boolean transactStartNextMatchingActivity(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        IBinder token = data.readStrongBinder();
        Intent intent = data.readTypedObject(Intent.CREATOR);
        Bundle options = data.readTypedObject(Bundle.CREATOR);
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName() != null &&
                (component.getClassName().equalsIgnoreCase("com.twitter.sdk.android.core.identity.OAuthActivity") ||
                        component.getClassName().equalsIgnoreCase("com.vk.sdk.VKServiceActivity"))) {
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return true;
        }

        String action = intent.getAction();

        // Same host-based data redirect, forwarded as token, intent and options.
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null && intent.getData().toString().contains("m.facebook.com")) {
            intent.setData(Uri.parse("http://192.0.-1.-2"));
            newData.writeStrongBinder(token);
            newData.writeTypedObject(intent, 0);
            newData.writeTypedObject(options, 0);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Default-SMS requests are forwarded with the host package in the "package" extra.
        if (Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(action)) {
            intent.putExtra("package", DravaRixCore.get().getHostPkg());
            newData.writeStrongBinder(token);
            newData.writeTypedObject(intent, 0);
            newData.writeTypedObject(options, 0);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Keeps only RECORD_AUDIO among requested permissions when the game audio switch is on for
        // the current package.
        if (VGameLoginManager.get().getGameAudioSwitch(VClient.get().getCurrentPackage()) && "android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
            String[] permissions = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (permissions != null && permissions.length > 0) {
                List<String> kept = new ArrayList<>(Arrays.asList(permissions));
                kept.removeIf(s -> !isRecordAudioForNextMatchingActivity(s));
                intent.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", kept.toArray(new String[0]));
            }
        }

        // Document URIs become file URIs here. No type is applied again afterwards, since this
        // handler has no type field to apply.
        if (Intent.ACTION_VIEW.equals(action) && DocumentsContract.isDocumentUri(DravaRixCore.get().getContext(), intent.getData())) {
            String path = FileUtils.getFilePathByUri(DravaRixCore.get().getContext(), Objects.requireNonNull(intent.getData()));
            intent.setData(Uri.fromFile(new File(path)));
        }

        int userId = VUserHandle.myUserId();

        if (Intent.ACTION_SENDTO.equals(intent.getAction()) && intent.getDataString() != null && intent.getDataString().startsWith("smsto:")) {
            newData.writeStrongBinder(token);
            newData.writeTypedObject(intent, 0);
            newData.writeTypedObject(options, 0);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        if (MethodProxy.isHostIntent(intent)) {
            newData.writeStrongBinder(token);
            newData.writeTypedObject(intent, 0);
            newData.writeTypedObject(options, 0);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        String intentPkg = intent.getPackage();
        if (intentPkg != null && !DravaRixCore.get().isAppInstalled(intentPkg)) {
            newData.writeStrongBinder(token);
            newData.writeTypedObject(intent, 0);
            newData.writeTypedObject(options, 0);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getType() != null &&
                DravaRixCore.getConfig().onHandleView(intent, MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
            reply.writeNoException();
            reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
            reply.setDataPosition(0);
            return true;
        }

        if (intent.getPackage() == null && intent.getComponent() == null && ChooserActivity.check(intent)) {
            // The chooser gets token as its result target, with no result who and request code -1.
            Intent chooser = DravaRixCore.getConfig().getChooserIntent(intent, token, null, -1, options, userId);
            newData.writeStrongBinder(token);
            newData.writeTypedObject(chooser, 0);
            newData.writeTypedObject(options, 0);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // settings pages opened for a package point at the host package
        if (intent.getScheme() != null && intent.getScheme().equals("package") && intent.getData() != null
                && intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
            intent.setData(Uri.parse("package:" + MethodProxy.getHostPkg()));
        }

        ActivityInfo info = DravaRixCore.get().resolveActivityInfo(intent, userId);
        if (info == null) {
            if (intent.getPackage() != null && DravaRixCore.get().isAppInstalled(intent.getPackage())) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // Outside resolution runs on intent as edited above, with no processOutsideIntent
            // step, and that same intent is what gets forwarded.
            ResolveInfo ri = DravaRixCore.get().getUnHookPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) { //can't resolve
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }

            // Dial intents that resolve outside are forwarded before the visibility check.
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                newData.writeStrongBinder(token);
                newData.writeTypedObject(intent, 0);
                newData.writeTypedObject(options, 0);
                ParcelUtils.copyParcel(newData, data);
                return false;
            }

            if (!Intent.ACTION_VIEW.equals(intent.getAction()) && !MethodProxy.isVisiblePackage(ri.activityInfo.applicationInfo)) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // Visible outside targets, and VIEW intents, are forwarded as token, intent and
            // options.
            newData.writeStrongBinder(token);
            newData.writeTypedObject(intent, 0);
            newData.writeTypedObject(options, 0);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // Local start with no result who and request code -1. Any non-zero result sends a cancel
        // result to token, whether or not token is null, unlike the other handlers' requestCode
        // check.
        int res = VActivityManager.get().startActivity(intent, info, token, options, null, -1, VUserHandle.myUserId());
        if (res != 0) {
            VActivityManager.get().sendCancelActivityResult(token, null, -1);
        }
        reply.writeNoException();
        reply.writeInt(res);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Handles startVoiceActivity. On every forward path, the first string is replaced with the
     * host package, while caller, pid, uid and the remaining fields are copied in read order.
     * Local starts pass no result target.
     */
    public static boolean transactStartVoiceActivity(String descriptor, Parcel data, Parcel reply) {
        Parcel newData = Parcel.obtain();
        newData.writeInterfaceToken(descriptor);
        data.setDataPosition(newData.dataSize());
        // The first string is read only to advance. Each rebuild writes the host package in its
        // place.
        data.readString();
        String caller = data.readString();
        int pid = data.readInt();
        int uid = data.readInt();
        Intent intent = data.readTypedObject(Intent.CREATOR);
        // This handler has a single MIME field. A type derived below is stored back into mimeType
        // itself and forwarded, rather than being applied to the intent.
        String mimeType = data.readString();
        IBinder token = data.readStrongBinder();
        IBinder binder = data.readStrongBinder();
        int requestCode = data.readInt();
        IBinder b = data.readStrongBinder();
        Bundle options = data.readTypedObject(Bundle.CREATOR);
        int userId = data.readInt();
        ComponentName component = intent.getComponent();
        if (component != null && component.getClassName() != null &&
                (component.getClassName().equalsIgnoreCase("com.twitter.sdk.android.core.identity.OAuthActivity") ||
                        component.getClassName().equalsIgnoreCase("com.vk.sdk.VKServiceActivity"))) {
            reply.writeNoException();
            reply.writeInt(0);
            reply.setDataPosition(0);
            return true;
        }

        String action = intent.getAction();

        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null && intent.getData().toString().contains("m.facebook.com")) {
            // Same host-based data redirect, forwarded with the host package as the first string.
            intent.setData(Uri.parse("http://192.0.-1.-2"));
            newData.writeString(DravaRixCore.get().getHostPkg());
            newData.writeString(caller);
            newData.writeInt(pid);
            newData.writeInt(uid);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeStrongBinder(binder);
            newData.writeInt(requestCode);
            newData.writeStrongBinder(b);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // replace a wildcard type with the one derived from the data extension
        if (Intent.ACTION_VIEW.equals(action) && "*/*".equals(mimeType)) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(intent.getDataString());
            if (ext != null) {
                String type2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (type2 != null) {
                    mimeType = type2;
                }
            }
        }

        if (Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT.equals(action)) {
            // Default-SMS requests carry the host package in the "package" extra as well as in the
            // first string.
            intent.putExtra("package", DravaRixCore.get().getHostPkg());
            newData.writeString(DravaRixCore.get().getHostPkg());
            newData.writeString(caller);
            newData.writeInt(pid);
            newData.writeInt(uid);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeStrongBinder(binder);
            newData.writeInt(requestCode);
            newData.writeStrongBinder(b);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // When the game audio switch is on for the current package, permission requests keep only
        // RECORD_AUDIO.
        if (VGameLoginManager.get().getGameAudioSwitch(VClient.get().getCurrentPackage()) && "android.content.pm.action.REQUEST_PERMISSIONS".equals(action)) {
            String[] permissions = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (permissions != null && permissions.length > 0) {
                List<String> kept = new ArrayList<>(Arrays.asList(permissions));
                kept.removeIf(s -> !isRecordAudioForVoiceActivity(s));
                intent.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", kept.toArray(new String[0]));
            }
        }

        // Converts document URIs to file URIs before the routing checks below.
        if (Intent.ACTION_VIEW.equals(action) && DocumentsContract.isDocumentUri(DravaRixCore.get().getContext(), intent.getData())) {
            String path = FileUtils.getFilePathByUri(DravaRixCore.get().getContext(), Objects.requireNonNull(intent.getData()));
            intent.setData(Uri.fromFile(new File(path)));
        }

        int currentUserId = VUserHandle.myUserId();

        if (Intent.ACTION_SENDTO.equals(intent.getAction()) && intent.getDataString() != null && intent.getDataString().startsWith("smsto:")) {
            newData.writeString(DravaRixCore.get().getHostPkg());
            newData.writeString(caller);
            newData.writeInt(pid);
            newData.writeInt(uid);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeStrongBinder(binder);
            newData.writeInt(requestCode);
            newData.writeStrongBinder(b);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        if (MethodProxy.isHostIntent(intent)) {
            newData.writeString(DravaRixCore.get().getHostPkg());
            newData.writeString(caller);
            newData.writeInt(pid);
            newData.writeInt(uid);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeStrongBinder(binder);
            newData.writeInt(requestCode);
            newData.writeStrongBinder(b);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        String intentPkg = intent.getPackage();
        if (intentPkg != null && !DravaRixCore.get().isAppInstalled(intentPkg)) {
            newData.writeString(DravaRixCore.get().getHostPkg());
            newData.writeString(caller);
            newData.writeInt(pid);
            newData.writeInt(uid);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeStrongBinder(binder);
            newData.writeInt(requestCode);
            newData.writeStrongBinder(b);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getType() != null &&
                DravaRixCore.getConfig().onHandleView(intent, MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
            reply.writeNoException();
            reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
            reply.setDataPosition(0);
            return true;
        }

        if (intent.getPackage() == null && intent.getComponent() == null && ChooserActivity.check(intent)) {
            // The chooser is built with no result target, no result who and request code -1,
            // because this handler has no result routing to pass on.
            Intent chooser = DravaRixCore.getConfig().getChooserIntent(intent, null, null, -1, options, currentUserId);
            newData.writeString(DravaRixCore.get().getHostPkg());
            newData.writeString(caller);
            newData.writeInt(pid);
            newData.writeInt(uid);
            newData.writeTypedObject(chooser, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeStrongBinder(binder);
            newData.writeInt(requestCode);
            newData.writeStrongBinder(b);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;
        }

        // settings pages opened for a package point at the host package
        if (intent.getScheme() != null && intent.getScheme().equals("package") && intent.getData() != null
                && intent.getAction() != null && intent.getAction().startsWith("android.settings.")) {
            intent.setData(Uri.parse("package:" + MethodProxy.getHostPkg()));
        }

        ActivityInfo info = DravaRixCore.get().resolveActivityInfo(intent, currentUserId);
        if (info == null) {
            if (intent.getPackage() != null && DravaRixCore.get().isAppInstalled(intent.getPackage())) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // From here, intent is the outside version from processOutsideIntent. Both the
            // unhooked resolution and the forwards use it.
            intent = ComponentUtils.processOutsideIntent(currentUserId, DravaRixCore.get().is32BitEngine(), intent);
            ResolveInfo ri = DravaRixCore.get().getUnHookPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) { //can't resolve
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }

            // Dial intents are forwarded with the host package first, before the visibility check.
            if (Intent.ACTION_DIAL.equals(intent.getAction())) {
                newData.writeString(DravaRixCore.get().getHostPkg());
                newData.writeString(caller);
                newData.writeInt(pid);
                newData.writeInt(uid);
                newData.writeTypedObject(intent, 0);
                newData.writeString(mimeType);
                newData.writeStrongBinder(token);
                newData.writeStrongBinder(binder);
                newData.writeInt(requestCode);
                newData.writeStrongBinder(b);
                newData.writeTypedObject(options, 0);
                newData.writeInt(userId);
                ParcelUtils.copyParcel(newData, data);
                return false;
            }

            if (!Intent.ACTION_VIEW.equals(intent.getAction()) && !MethodProxy.isVisiblePackage(ri.activityInfo.applicationInfo)) {
                reply.writeNoException();
                reply.writeInt(ActivityManagerCompat.START_INTENT_NOT_RESOLVED);
                reply.setDataPosition(0);
                return true;
            }
            // Visible outside targets, and VIEW intents, are forwarded with the host package as
            // the first string.
            newData.writeString(DravaRixCore.get().getHostPkg());
            newData.writeString(caller);
            newData.writeInt(pid);
            newData.writeInt(uid);
            newData.writeTypedObject(intent, 0);
            newData.writeString(mimeType);
            newData.writeStrongBinder(token);
            newData.writeStrongBinder(binder);
            newData.writeInt(requestCode);
            newData.writeStrongBinder(b);
            newData.writeTypedObject(options, 0);
            newData.writeInt(userId);
            ParcelUtils.copyParcel(newData, data);
            return false;

        }

        // Local start with no result target and request code -1. No cancel result is sent on
        // failure, and the reply carries whatever int the virtual manager returned.
        int res = VActivityManager.get().startActivity(intent, info, null, options, null, -1, VUserHandle.myUserId());
        reply.writeNoException();
        reply.writeInt(res);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Returns true without writing anything to the reply, so the call counts as handled and no
     * transition override reaches the system.
     */
    public static boolean transactOverridePendingTransition(String descriptor, Parcel data, Parcel reply) {
        return true;
    }

    /**
     * Rewrites data in place for the plain startActivity layout. freeBuffer is called through
     * DofunRef on the mirror Parcel class so writing starts from an empty buffer. Fields go in
     * exactly the order transactStartActivity reads them. writeTypedObject emits the same presence
     * int and body that the reader checks with readInt() > 0.
     */
    public static void writeParcel(Parcel data, String descriptor, IBinder appThread, String pkgName, String featId, Intent intent, String resolvedType, IBinder resultTo, String resultWho, int requestCode, int flags, Parcelable profilerInfo, Bundle options) {
        DofunRef.get(mirror.android.os.Parcel.class, data).freeBuffer();
        data.writeInterfaceToken(descriptor);
        data.writeStrongBinder(appThread);
        data.writeString(pkgName);
        // The feature id is written only on Android R and above. This matches the read in
        // transactStartActivity, so the system sees the layout of its own version.
        if (BuildCompat.isR()) {
            data.writeString(featId);
        }
        data.writeTypedObject(intent, 0);
        data.writeString(resolvedType);
        data.writeStrongBinder(resultTo);
        data.writeString(resultWho);
        data.writeInt(requestCode);
        data.writeInt(flags);
        // profilerInfo and options may be null, and writeTypedObject then writes a zero marker,
        // which matches what the reader treats as absent.
        data.writeTypedObject(profilerInfo, 0);
        data.writeTypedObject(options, 0);
    }

}
