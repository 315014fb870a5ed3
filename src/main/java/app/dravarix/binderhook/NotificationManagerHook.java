/*
 * Static handlers for binder transactions to the notification manager, each taking the interface
 * name, the request parcel and the reply parcel. Request-side handlers build a fresh parcel
 * holding the interface token, skip the same token in the request, read the caller's arguments and
 * write replacements: the host package instead of the app package, and ids, tags, channels and
 * groups mapped through VNotificationManager for the current virtual user. The rebuilt parcel is
 * then passed with the request to ParcelUtils.copyParcel. The transactNew* handlers work on the
 * reply instead: they parse it, drop entries the current app does not own, map the survivors back
 * with the private rewrite helpers, and rewrite the reply from position zero.
 */
package app.dravarix.binderhook;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import app.dravarix.client.core.DravaRixCore;
import app.dravarix.client.hook.base.MethodProxy;
import app.dravarix.client.ipc.VNotificationManager;
import app.dravarix.helper.compat.BuildCompat;
import app.dravarix.helper.compat.ParceledListSliceCompat;

import java.util.ArrayList;
import java.util.List;

import mirror.android.app.NotificationO;
import mirror.android.content.pm.ParceledListSlice;
import mirror.reflection.DofunRef;

public final class NotificationManagerHook {

    /**
     * Maps a notification's channel id and group key from their system-side values back to the ids
     * the virtual app knows, through VNotificationManager's getReal* lookups; does nothing below
     * Android O.
     */
    private static void fixRealNotification(Notification notification, String pkg, int userId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each field is written only if the mirror found it on this platform (check* is
            // non-null); otherwise that value is left as it is.
            if(DofunRef.get(NotificationO.class).checkmChannelId() != null) {
                String realChannel = VNotificationManager.get().getRealNotificationChannel(notification.getChannelId(), pkg, userId);
                DofunRef.get(NotificationO.class, notification).mChannelId(realChannel);
            }
            if (notification.getGroup() != null) {
                if(DofunRef.get(NotificationO.class).checkmGroupKey() != null) {
                    String realGroup = VNotificationManager.get().getRealNotificationGroup(notification.getGroup(), pkg, userId);
                    DofunRef.get(NotificationO.class, notification).mGroupKey(realGroup);
                }
            }
        }
    }

    /**
     * Applies the same reverse mapping to a NotificationChannel. The id is written through the
     * mirror field, but the group goes through the public setter.
     */
    private static void fixRealNotificationChannel(NotificationChannel channel, String pkg, int userId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (DofunRef.get(NotificationO.NotificationChannel.class).checkmId() != null) {
                String realChannel = VNotificationManager.get().getRealNotificationChannel(channel.getId(), pkg, userId);
                DofunRef.get(NotificationO.NotificationChannel.class, channel).mId(realChannel);
            }
            if (channel.getGroup() != null) {
                channel.setGroup(VNotificationManager.get().getRealNotificationGroup(channel.getGroup(), pkg, userId));
            }
        }
    }

    /**
     * Maps a group's id back, then does the same for every channel the group holds. The channel
     * list is read through the mirror, so it is skipped when the field is not found or is null.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void fixRealNotificationChannelGroup(NotificationChannelGroup channelGroup, String pkg, int userId) {
        if (DofunRef.get(NotificationO.NotificationChannelGroup.class).checkmId() != null) {
            String realId = VNotificationManager.get().getRealNotificationGroup(channelGroup.getId(), pkg, userId);
            DofunRef.get(NotificationO.NotificationChannelGroup.class, channelGroup).mId(realId);
        }
        if (DofunRef.get(NotificationO.NotificationChannelGroup.class).checkmChannels() != null) {
            List<NotificationChannel> channels = DofunRef.get(NotificationO.NotificationChannelGroup.class, channelGroup).mChannels();
            if (channels != null) {
                for (NotificationChannel channel : channels) {
                    fixRealNotificationChannel(channel, pkg, userId);
                }
            }
        }
    }


    /**
     * Prepares a StatusBarNotification from the system for the virtual app: package and op package
     * become the app package, id and tag are mapped back, and the embedded notification goes
     * through the notification helper.
     */
    private static void fixRealStatusBarNotification(StatusBarNotification sbn, String pkg, int userId) {
        if (DofunRef.get(mirror.android.service.notification.StatusBarNotification.class).checkpkg() != null) {
            DofunRef.get(mirror.android.service.notification.StatusBarNotification.class, sbn).pkg(pkg);
        }
        if (DofunRef.get(mirror.android.service.notification.StatusBarNotification.class).checkopPkg() != null) {
            DofunRef.get(mirror.android.service.notification.StatusBarNotification.class, sbn).opPkg(pkg);
        }
        if(DofunRef.get(mirror.android.service.notification.StatusBarNotification.class).checkid() != null) {
            // The id is mapped before the tag field is overwritten, so dealNotificationId still
            // sees the system-side tag; swapping these two steps would feed it the already mapped
            // tag.
            int id = VNotificationManager.get().dealNotificationId(sbn.getId(), pkg, sbn.getTag(), userId);
            DofunRef.get(mirror.android.service.notification.StatusBarNotification.class, sbn).id(id);
        }
        if (DofunRef.get(mirror.android.service.notification.StatusBarNotification.class).checktag() != null) {
            String tag = VNotificationManager.get().getRealNotificationTag(sbn.getTag(), pkg, userId);
            DofunRef.get(mirror.android.service.notification.StatusBarNotification.class, sbn).tag(tag);
        }
        fixRealNotification(sbn.getNotification(), pkg, userId);
    }


    /**
     * Answers locally for any package but the host: writes a no-exception header and the enabled
     * flag for the current virtual user. For the host package it returns false and leaves the
     * reply untouched.
     */
    public static boolean transactAreNotificationsEnabledForPackage(String name, Parcel data, Parcel reply) {
        // data2 holds only the interface token, so its size equals the token's length in data;
        // moving data there puts the next read on the first real argument. Every handler below
        // depends on data starting with the token for the same name.
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String packageName = data.readString();
        if (MethodProxy.getHostPkg().equals(packageName)) {
            return false;
        }
        reply.writeNoException();
        reply.writeBoolean(VNotificationManager.get().areNotificationsEnabledForPackage(packageName, MethodProxy.getAppUserId()));
        // Rewinds the reply so the reader starts at the header just written.
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Only packages installed in the virtual environment are handled: the request is rebuilt with
     * the host package and the caller's user id, and the app's own notifications are cancelled
     * through VNotificationManager. Any other package returns false without a rebuilt parcel.
     */
    public static boolean transactCancelAllNotifications(String name, Parcel data, Parcel reply) {
                                Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
                String pkg = data.readString();
        int userId = data.readInt();
        if(DravaRixCore.get().isAppInstalled(pkg)) {
            data2.writeString(DravaRixCore.get().getHostPkg());
            data2.writeInt(userId);
            ParcelUtils.copyParcel(data2, data);
            VNotificationManager.get().cancelAllNotification(pkg, MethodProxy.getAppUserId());
            return true;
        }
        return false;
    }

    /**
     * The request carries pkg, an op package from Android R on, then tag, id and user id, and is
     * rebuilt in that same order.
     */
    public static boolean transactCancelNotificationWithTag(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        String opPkg = null;
        // The op package field exists only from Android R on; reading it on older versions would
        // shift tag, id and user id by one field.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            opPkg = data.readString();
        }else{
            opPkg = null;
        }
        String tag = data.readString();
        int id = data.readInt();
        int userId = data.readInt();
        // stays null unless the package belongs to an installed virtual app
        String appPkg = null;
        if(DravaRixCore.get().isAppInstalled(pkg)) {
            data2.writeString(DravaRixCore.get().getHostPkg());
            appPkg = pkg;
        } else {
            data2.writeString(pkg);
        }
        if (MethodProxy.getHostPkg().equals(appPkg)) {
            return false;
        }
        // The id is mapped first and the tag is then derived from the mapped id.
        // transactEnqueueNotificationWithTag uses the same order, so a cancel resolves to the same
        // values as the enqueue did.
        id = VNotificationManager.get().dealNotificationId(id, appPkg, tag, MethodProxy.getAppUserId());
        tag = VNotificationManager.get().dealNotificationTag(id, appPkg, tag, MethodProxy.getAppUserId());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            data2.writeString(opPkg);
        }
        data2.writeString(tag);
        data2.writeInt(id);
        data2.writeInt(userId);
        // An installed app's notification is cancelled locally and true is returned without
        // passing the rebuilt parcel on. For any other package the rebuilt arguments go to
        // copyParcel and false is returned.
        if(DravaRixCore.get().isAppInstalled(appPkg)) {
            VNotificationManager.get().cancelNotification(pkg, tag, id, MethodProxy.getAppUserId());
            return true;
        }else{
            ParcelUtils.copyParcel(data2, data);
        }
        return false;
    }

    /**
     * Reads the package argument and writes the host package in its place, then returns true.
     */
    public static boolean transactCancelToast(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String packageName = data.readString();
        data2.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Rebuilds the group list for the host package. Each group becomes a new
     * NotificationChannelGroup that keeps only its name, under an id mapped for the current
     * virtual app and user.
     */
    public static boolean transactCreateNotificationChannelGroups(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        // An int ahead of the list marks whether a typed object follows; the list is read only
        // when it is positive.
        int nonNull = data.readInt();
        Parcelable pkgPList = null;
        if (nonNull > 0) {
            pkgPList = DofunRef.get(ParceledListSlice.class).ctor(data, null);
        }
        // If no ParceledListSlice was read, data2 holds only the token and is not passed on; the
        // method still returns false.
        if(ParceledListSliceCompat.isParceledListSlice(pkgPList)) {
            List channelGroupList = DofunRef.get(ParceledListSlice.class, pkgPList).getList();
            List<NotificationChannelGroup> newGroups = new ArrayList<>();
            for (NotificationChannelGroup channelGroup : (List<NotificationChannelGroup>) channelGroupList) {
                String id = VNotificationManager.get().dealNotificationGroup(channelGroup.getId(), MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
                NotificationChannelGroup fakeGroup = new NotificationChannelGroup(id, channelGroup.getName());
                newGroups.add(fakeGroup);
            }
            data2.writeString(DravaRixCore.get().getHostPkg());
            // The new groups are wrapped in a fresh ParceledListSlice and written as a typed
            // object after the host package, keeping the request's layout.
            data2.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(newGroups), 0);
            ParcelUtils.copyParcel(data2, data);
        }
        return false;
    }

    /**
     * Rebuilds a channel list the same way as the group variant. Each channel's id, and its group
     * if set, are mapped for the current virtual app.
     */
    public static boolean transactCreateNotificationChannels(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        // The host package is written before the list is read, because in the rebuilt parcel it
        // must come before the list.
        data2.writeString(DravaRixCore.get().getHostPkg());
        int nonNull = data.readInt();
        Parcelable pkgPList = null;
        if (nonNull > 0) {
            pkgPList = DofunRef.get(ParceledListSlice.class).ctor(data, null);
        }
        if(ParceledListSliceCompat.isParceledListSlice(pkgPList)) {
            List channelList = DofunRef.get(ParceledListSlice.class, pkgPList).getList();
            List<NotificationChannel> newChannels = new ArrayList<>();
            for (NotificationChannel channel : (List<NotificationChannel>) channelList) {
                String id = VNotificationManager.get().dealNotificationChannel(channel.getId(), MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
                // With the id field writable the channel is changed in place and keeps all its
                // settings. The copy built below carries only the group, bypass-DND, description,
                // light colour, lockscreen visibility, badge, sound with audio attributes and
                // vibration pattern.
                if(DofunRef.get(NotificationO.NotificationChannel.class).checkmId() == null) {
                    // the id field is not writable, so build a copy under the new id
                    NotificationChannel fakeChannel = new NotificationChannel(id, channel.getName(), channel.getImportance());
                    if (channel.getGroup() != null) {
                        fakeChannel.setGroup(VNotificationManager.get().dealNotificationGroup(channel.getGroup(), MethodProxy.getAppPkg(), MethodProxy.getAppUserId()));
                    }
                    fakeChannel.setBypassDnd(channel.canBypassDnd());
                    fakeChannel.setDescription(channel.getDescription());
                    fakeChannel.setLightColor(channel.getLightColor());
                    fakeChannel.setLockscreenVisibility(channel.getLockscreenVisibility());
                    fakeChannel.setShowBadge(channel.canShowBadge());
                    fakeChannel.setSound(channel.getSound(), channel.getAudioAttributes());
                    fakeChannel.setVibrationPattern(channel.getVibrationPattern());
                    newChannels.add(fakeChannel);
                }else {
                    DofunRef.get(NotificationO.NotificationChannel.class, channel).mId(id);
                    if (channel.getGroup() != null) {
                        channel.setGroup(VNotificationManager.get().dealNotificationGroup(channel.getGroup(), MethodProxy.getAppPkg(), MethodProxy.getAppUserId()));
                    }
                    newChannels.add(channel);
                }
            }
            data2.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(newChannels), 0);
            ParcelUtils.copyParcel(data2, data);
        }
        return false;
    }

    /**
     * Replaces the package with the host and the channel id with its mapped value.
     */
    public static boolean transactDeleteNotificationChannel(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        String channelId = data.readString();
        data2.writeString(DravaRixCore.get().getHostPkg());
        data2.writeString(VNotificationManager.get().dealNotificationChannel(channelId, MethodProxy.getAppPkg(), MethodProxy.getAppUserId()));
        ParcelUtils.copyParcel(data2, data);
        return false;
    }

    /**
     * Replaces the package with the host and maps the group id. Nothing is passed on when the
     * request is one byte or less, or when the group id is null or empty.
     */
    public static boolean transactDeleteNotificationChannelGroup(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        String groupId = data.readString();
        data2.writeString(DravaRixCore.get().getHostPkg());
        if(data.dataSize() > 1) {
            if (!TextUtils.isEmpty(groupId)) {
                String newGroupId = VNotificationManager.get().dealNotificationGroup(groupId, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
                data2.writeString(newGroupId);
                ParcelUtils.copyParcel(data2, data);
            }
        }
        return false;
    }

    /**
     * Handles the untagged enqueue call. The host package returns false before anything is read
     * past the package; otherwise the package is replaced by the host.
     */
    public static boolean transactEnqueueNotification(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
                String pkg = data.readString();
        if (MethodProxy.getHostPkg().equals(pkg)) {
            return false;
        }
        data2.writeString(DravaRixCore.get().getHostPkg());
        // These four arguments are copied through unchanged, in the order they were read.
        data2.writeString(data.readString());
        data2.writeInt(data.readInt());
        data2.writeInt(data.readInt());
        data2.writeString(data.readString());
        int id = data.readInt();
        Notification notification = data.readTypedObject(Notification.CREATOR);
        int userId = data.readInt();
        // The id is mapped with a null tag, matching the null tag later recorded by
        // addNotification.
        id = VNotificationManager.get().dealNotificationId(id, pkg, null, MethodProxy.getAppUserId());
        data2.writeInt(id);
        VNotificationManager.Result result = VNotificationManager.get().dealNotification(id, notification, pkg, MethodProxy.getAppUserId());
        // Mode 0 returns true at once, so nothing is recorded. Mode 2 writes the notification
        // returned by dealNotification plus the user id and passes the parcel on. Any other mode
        // leaves data2 unfinished and unused. Every non-zero mode reaches addNotification.
        switch (result.mode) {
            case 0: return true;
            case 2:
                data2.writeTypedObject(result.notification, 0);
                data2.writeInt(userId);
                ParcelUtils.copyParcel(data2, data);
        }
        VNotificationManager.get().addNotification(id, null, pkg, MethodProxy.getAppUserId());
        return false;
    }

    /**
     * Handles the tagged enqueue call. Every argument is read before the host check, so the full
     * layout is consumed even when the method returns false.
     */
    public static boolean transactEnqueueNotificationWithTag(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        String opPkg = data.readString();
        String tag = data.readString();
        int id = data.readInt();
        Notification notification = data.readTypedObject(Notification.CREATOR);
        int userId = data.readInt();
        if (MethodProxy.getHostPkg().equals(pkg)) {
            return false;
        }
        // Both the package and the op package become the host package.
        data2.writeString(DravaRixCore.get().getHostPkg());
        data2.writeString(DravaRixCore.get().getHostPkg());
        id = VNotificationManager.get().dealNotificationId(id, pkg, tag, MethodProxy.getAppUserId());
        tag = VNotificationManager.get().dealNotificationTag(id, pkg, tag, MethodProxy.getAppUserId());
        data2.writeString(tag);
        data2.writeInt(id);
        VNotificationManager.Result result = VNotificationManager.get().dealNotification(id, notification, pkg, MethodProxy.getAppUserId());
        // Mode 0 returns true without recording anything. Mode 2 sends the notification returned
        // by dealNotification, and every other mode sends the app's original notification. Except
        // for mode 0, the rebuilt request is passed on and the mapped id and tag are recorded.
        switch (result.mode) {
            case 0: return true;
            case 2:
                data2.writeTypedObject(result.notification, 0);
                break;
            default:
                data2.writeTypedObject(notification, 0);
        }
        data2.writeInt(userId);
        ParcelUtils.copyParcel(data2, data);
        VNotificationManager.get().addNotification(id, tag, pkg, MethodProxy.getAppUserId());
        return false;
    }

    /**
     * Rebuilds a text toast request with the host package. The callback, text, duration, display
     * id and token are written back in the order they were read.
     */
    public static boolean transactEnqueueTextToast(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String packageName = data.readString();
        IBinder callback = data.readStrongBinder();
        // The text is read as a plain string and written back with toString, so any styling a
        // CharSequence could carry is not kept in this layout.
        CharSequence text = data.readString();
        int duration = data.readInt();
        int displayId = data.readInt();
        IBinder token = data.readStrongBinder();

        data2.writeString(MethodProxy.getHostPkg());
        data2.writeStrongBinder(callback);
        data2.writeString(text.toString());
        data2.writeInt(duration);
        data2.writeInt(displayId);
        data2.writeStrongBinder(token);
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Same as the text toast handler, for a layout with a canQueue flag after the duration and a
     * trailing string after the token. The field order must match the request exactly.
     */
    public static boolean transactEnqueueTextToastForDex(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        IBinder callback = data.readStrongBinder();
        CharSequence text = data.readString();
        int duration = data.readInt();
        boolean canQueue = data.readBoolean();
        int displayId = data.readInt();
        IBinder token = data.readStrongBinder();
        String pkg2 = data.readString();

        data2.writeString(MethodProxy.getHostPkg());
        data2.writeStrongBinder(callback);
        data2.writeString(text.toString());
        data2.writeInt(duration);
        data2.writeBoolean(canQueue);
        data2.writeInt(displayId);
        data2.writeStrongBinder(token);
        data2.writeString(pkg2);
        ParcelUtils.copyParcel(data2, data);
        return true;
    }



    /**
     * Generic handler for calls whose first argument is a package: only that argument is replaced
     * by the host package, and true is returned.
     */
    public static boolean transactFirstPkgMethod(String name, Parcel data, Parcel reply) {
                Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
                String packageName = data.readString();
        data2.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Replaces the package with the host package and the user id with 0, whatever user id the
     * caller sent.
     */
    public static boolean transactGetAppActiveNotifications(String method, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(method);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        int userId = data.readInt();
        data2.writeString(MethodProxy.getHostPkg());
        data2.writeInt(0);
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Maps the channel id for the current virtual app. The package becomes the host only if it is
     * installed in the virtual environment.
     */
    public static boolean transactGetNotificationChannel(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        if(DravaRixCore.get().isAppInstalled(pkg)) {
            pkg = DravaRixCore.get().getHostPkg();
        }
        // From Android Q the request is package, user id, calling package and channel id. The
        // calling package is replaced by the host package and the user id is kept.
        if(BuildCompat.isQ()) {
            int userId = data.readInt();
            String callingPkg = data.readString();
            String channelId = data.readString();
            String postPkg = DravaRixCore.get().getHostPkg();
            String newChannelId = VNotificationManager.get().dealNotificationChannel(channelId, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
            data2.writeString(pkg);
            data2.writeInt(userId);
            data2.writeString(postPkg);
            data2.writeString(newChannelId);
        }else{
            data2.writeString(pkg);
            String channelId = data.readString();
            // Concatenating with "" turns a null channel id into the string "null" before it is
            // mapped; a non-null id passes unchanged.
            data2.writeString(VNotificationManager.get().dealNotificationChannel(channelId + "", MethodProxy.getAppPkg(), MethodProxy.getAppUserId()));
        }
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Returns false for packages not installed in the virtual environment. Otherwise writes the
     * host package, then the mapped group id only when the id is non-empty.
     */
    public static boolean transactGetNotificationChannelGroup(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        if (!DravaRixCore.get().isAppInstalled(pkg)) {
            return false;
        }
        data2.writeString(DravaRixCore.get().getHostPkg());
        String groupId = data.readString();
        if(!TextUtils.isEmpty(groupId)) {
            String newGroupId = VNotificationManager.get().dealNotificationGroup(groupId, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
            data2.writeString(newGroupId);
        }
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Clears the request buffer through the mirror and writes back only the token and the host
     * package. Unlike the other handlers, no copy is made, and any argument after the package is
     * not rewritten.
     */
    public static boolean transactGetNotificationChannelGroups(String name, Parcel data, Parcel reply) {
        DofunRef.get(mirror.android.os.Parcel.class, data).freeBuffer();
        data.writeInterfaceToken(name);
        data.writeString(DravaRixCore.get().getHostPkg());
        return true;
    }

    /**
     * Only the package argument changes, and only for installed virtual apps; other packages are
     * written back as they came.
     */
    public static boolean transactGetNotificationChannels(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        data2.writeString(DravaRixCore.get().isAppInstalled(pkg) ? DravaRixCore.get().getHostPkg() : pkg);
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * The package argument is not read; the host package is written straight after the token in
     * its place.
     */
    public static boolean transactGetPackageImportance(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        data2.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(data2, data);
        return true;
    }


    /**
     * Works on the reply of the active-notifications call. The list may come as a
     * ParceledListSlice or, on older versions, as a plain list, and the reply is rewritten in the
     * same form.
     */
    public static boolean transactNewGetAppActiveNotifications(String name, Parcel data, Parcel reply) {
        // The reply is read from its current position, with no exception header read first.
        Parcelable pkgPList = DofunRef.get(ParceledListSlice.class).ctor(reply, null);
        if (pkgPList != null) {
            boolean newSdk = false;
            List appActiveNotifications = null;
            if(ParceledListSliceCompat.isParceledListSlice(pkgPList)){
                newSdk = true;
                appActiveNotifications = DofunRef.get(ParceledListSlice.class, pkgPList).getList();
            }else{
                appActiveNotifications = (List) pkgPList;
            }
            if (appActiveNotifications != null) {
                // The loop runs from the end so a removal does not shift entries still to be
                // visited. With three entries, removing index 2 and then 1 leaves index 0
                // untouched. Entries whose tag fails checkNotificationTag for the current app are
                // removed; the rest are mapped back.
                for (int i = appActiveNotifications.size() - 1; i >= 0; i--) {
                    StatusBarNotification sbn = (StatusBarNotification) appActiveNotifications.get(i);
                    if (!VNotificationManager.get().checkNotificationTag(sbn.getTag(), MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
                        appActiveNotifications.remove(i);
                        continue;
                    }
                    fixRealStatusBarNotification(sbn, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
                }
            }
            // setDataSize(0) empties the reply before the header and the filtered list are
            // written, and the position is reset to 0 for the reader. Flag 1 is
            // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
            if(newSdk) {
                reply.setDataSize(0);
                reply.writeNoException();
                reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(appActiveNotifications), 1);
                reply.setDataPosition(0);
            }else{
                reply.setDataSize(0);
                reply.writeNoException();
                reply.writeTypedList(appActiveNotifications);
                reply.setDataPosition(0);
            }
        }
        return true;
    }

    /**
     * Reads the channel from the reply, maps it back if it is present, and writes it again behind
     * a fresh no-exception header. A null channel is written back as null.
     */
    public static boolean transactNewGetNotificationChannel(String name, Parcel data, Parcel reply) {
        NotificationChannel channel = reply.readTypedObject(NotificationChannel.CREATOR);
        if (channel != null) {
            fixRealNotificationChannel(channel, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(channel, 0);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Same as the channel variant, for one NotificationChannelGroup, whose channels are mapped
     * back too.
     */
    public static boolean transactNewGetNotificationChannelGroup(String name, Parcel data, Parcel reply) {
        NotificationChannelGroup group = reply.readTypedObject(NotificationChannelGroup.CREATOR);
        if (group != null) {
            fixRealNotificationChannelGroup(group, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
        }
        reply.setDataSize(0);
        reply.writeNoException();
        reply.writeTypedObject(group, 0);
        reply.setDataPosition(0);
        return true;
    }

    /**
     * Unlike the other reply handlers, this one reads the exception header first, then the
     * non-null marker, before the group list.
     */
    public static boolean transactNewGetNotificationChannelGroups(String name, Parcel data, Parcel reply) {
        reply.readException();
        int null_check = reply.readInt();
        Parcelable pkgPList = null;
        if (null_check > 0) {
            pkgPList = DofunRef.get(ParceledListSlice.class).ctor(reply, null);
        }
        List groupList = null;
        if (pkgPList != null) {
            groupList = DofunRef.get(ParceledListSlice.class, pkgPList).getList();
        }
        if (groupList != null) {
            // Walks backwards, keeping the groups checkNotificationGroup accepts for the current
            // app and mapping them back; the others are removed.
            for (int i = groupList.size() - 1; i >= 0; i--) {
                NotificationChannelGroup group = (NotificationChannelGroup) groupList.get(i);
                if (VNotificationManager.get().checkNotificationGroup(group.getId(), MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
                    fixRealNotificationChannelGroup(group, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
                    continue;
                }
                groupList.remove(i);
            }
            // The reply is cleared and rewritten only when a list was read. Otherwise it keeps its
            // original bytes, and only the position is reset below.
            DofunRef.get(mirror.android.os.Parcel.class, reply).freeBuffer();
            reply.writeNoException();
            reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(groupList), 1);
        }
        reply.setDataPosition(0);
        return true;
    }

    public static boolean transactNewGetNotificationChannels(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        boolean newSdk = false;
        // The list is read from the reply as either a ParceledListSlice or a plain list, and
        // newSdk records which so it can be written back in the same form.
        Parcelable pkgPList = DofunRef.get(ParceledListSlice.class).ctor(reply, null);
        List channelList;
        if(ParceledListSliceCompat.isParceledListSlice(pkgPList)) {
            newSdk = true;
            channelList = DofunRef.get(ParceledListSlice.class, pkgPList).getList();
        }else {
            channelList = (List) pkgPList;
        }
        if (channelList != null) {
            // Channels that checkNotificationChannel rejects for the current app are removed,
            // iterating backwards so indexes stay valid. Accepted ones get their id and group
            // mapped back.
            for (int i = channelList.size() - 1; i >= 0; i--) {
                NotificationChannel channel = (NotificationChannel) channelList.get(i);
                if (VNotificationManager.get().checkNotificationChannel(channel.getId(), MethodProxy.getAppPkg(), MethodProxy.getAppUserId())) {
                    fixRealNotificationChannel(channel, MethodProxy.getAppPkg(), MethodProxy.getAppUserId());
                } else {
                    channelList.remove(i);
                }
            }
        }
        if(newSdk) {
            reply.setDataSize(0);
            reply.writeNoException();
            reply.writeTypedObject(DofunRef.get(ParceledListSlice.class).ctor(channelList), 0);
            reply.setDataPosition(0);
        }else{
            reply.setDataSize(0);
            reply.writeNoException();
            reply.writeTypedList(channelList);
            reply.setDataPosition(0);
        }
        return true;
    }

    /**
     * Replaces the package with the host package and writes the filter value back unchanged.
     */
    public static boolean transactSetInterruptionFilter(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        int filter = data.readInt();

        data2.writeString(DravaRixCore.get().getHostPkg());
        data2.writeInt(filter);
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Replaces only the package argument with the host package.
     */
    public static boolean transactSetNotificationPolicy(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();

        data2.writeString(DravaRixCore.get().getHostPkg());
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * Replaces the package with the host package and keeps the access flag.
     */
    public static boolean transactSetNotificationPolicyAccessGranted(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String pkg = data.readString();
        boolean policyAccess = data.readBoolean();

        data2.writeString(DravaRixCore.get().getHostPkg());
        data2.writeBoolean(policyAccess);
        ParcelUtils.copyParcel(data2, data);
        return true;
    }

    /**
     * For any package but the host, the flag is recorded in VNotificationManager for the current
     * virtual user and true is returned without writing to the reply. The host package returns
     * false.
     */
    public static boolean transactSetNotificationsEnabledForPackage(String name, Parcel data, Parcel reply) {
        Parcel data2 = Parcel.obtain();
        data2.writeInterfaceToken(name);
        data.setDataPosition(data2.dataSize());
        String packageName = data.readString();
        if (MethodProxy.getHostPkg().equals(packageName)) {
            return false;
        }
        int uid = data.readInt();
        boolean enabled = data.readBoolean();
        VNotificationManager.get().setNotificationsEnabledForPackage(packageName, enabled, MethodProxy.getAppUserId());
        return true;
    }

}
