/*
 * Controls the soft keyboard of whichever Activity is current, through a lazily created singleton
 * that holds a weak reference to that Activity. The Activity is either set with setAttachContext
 * or found by reflecting over ActivityThread's activity records. Every show, hide and toggle call
 * reaches the Activity's InputMethodManager through getCurrentActivity. A shown/hidden flag is
 * kept in memory: hideInput clears it, and the listener installed by setKeyBoardListener sets it
 * from the caller's return value. The class also stores a keyboard offset, spots rapid repeat
 * calls through a shared timestamp, and turns JSON objects into IME list and switch message beans.
 */
package com.privilin.hmcp.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.privilin.hmcp.beans.IMEListMessage;
import com.privilin.hmcp.beans.IMESwitchMessage;
import com.privilin.hmcp.countly.CountlyUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 输入法管理类
 */
public class HmIMEManager {

    /**
     *输入法未启用
     */
    public static final String ERROR_CODE_NOT_ENABLE="1001";
    /**
     *服务器当前状态不支持输入法
     */
    public static final String ERROR_CODE_NOT_SUPPORT="1002";
    /**
     *其它错误
     */
    public static final String ERROR_CODE_OTHER="1003";
    /**
     *成功
     */
    public static final String CODE_SUCCESS="1";
    /**
     *失败
     */
    public static final String CODE_FAIL="0";
    /**
     * 输入法切换成功
     */
    public static final int IME_SWITCH_SUCCESS = 1;
    /**
     *输入法切换失败
     */
    public static final int IME_SWITCH_FAIL = 0;

    public static final int IME_SWITCHING = 2;

    public static int LOCAL_TYPE_IDLE = 0;

    public static int LOCAL_TYPING = 1;

    public static String TAG = HmIMEManager.class.getSimpleName();
    /**
     * Weak, so this manager does not keep a finished Activity alive; when the referent is
     * collected, getCurrentActivity fills it again by reflection.
     */
    private WeakReference<Activity> mAttachContext;
    /**
     * Cleared by a successful hideInput and set from the listener's return value in
     * setKeyBoardListener; showInput and toggleInput leave it unchanged.
     */
    private boolean mIsShowInput = false;
    /**
     * Stored as given, negatives included; getInputOffset clamps on read.
     */
    private int mShowInputOffset = 0;
    private static HmIMEManager mHmIMEManager = null;

    private HmIMEManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance. After release(), the next call builds a fresh instance with
     * no attached Activity, no offset and the flag false.
     */
    public static HmIMEManager getInstance() {

        if (mHmIMEManager == null) {
            synchronized (HmIMEManager.class) {
                if (mHmIMEManager == null) {
                    mHmIMEManager = new HmIMEManager();
                }
            }
        }
        return mHmIMEManager;
    }

    /**
     *获取当前的Activity
     * @throws ClassNotFoundException
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     * @throws NoSuchMethodException
     * @throws NoSuchFieldException
     */
    public static Activity getGlobleActivity() throws ClassNotFoundException,
            IllegalArgumentException, SecurityException,
            IllegalAccessException, InvocationTargetException,
            NoSuchMethodException, NoSuchFieldException {

        // currentActivityThread is static, so it is invoked with a null receiver; any missing
        // class, method or field surfaces as one of the declared exceptions.
        Class<?> clazz = Class.forName("android.app.ActivityThread");
        Method method = clazz.getMethod("currentActivityThread");

        Object activityThread = method.invoke(null);
        Field field = clazz.getDeclaredField("mActivities");
        field.setAccessible(true);
        Map activities = (Map) field.get(activityThread);

        Iterator iterator = activities.values().iterator();

        // Returns the activity of the first record whose paused field is false, in the map's
        // iteration order; returns null when the map is empty or every record is paused.
        while (iterator.hasNext()) {
            Object activityRecord = iterator.next();
            Class<?> recordClass = activityRecord.getClass();
            Field pausedField = recordClass.getDeclaredField("paused");
            pausedField.setAccessible(true);
            if (!pausedField.getBoolean(activityRecord)) {
                Field activityField = recordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                return (Activity) activityField.get(activityRecord);
            }
        }
        return null;
    }

    /**
     * 释放内存
     */
    public static void release() {
        // Only the static reference is dropped; lastCallTime is static and keeps its value.
        if (mHmIMEManager != null) {
            mHmIMEManager = null;
        }
    }

    /**
     * A live attached Activity is kept; reflection runs only when none was set or it was
     * collected. If reflection throws, the error is printed and recorded and null is returned. If
     * it returns null, the empty weak reference makes the next call try again.
     */
    public Activity getCurrentActivity() {
        if (mAttachContext == null || mAttachContext.get() == null) {
            try {
                mAttachContext = new WeakReference<Activity>(getGlobleActivity());
            } catch (Exception e) {
                e.printStackTrace();
                CountlyUtil.recordErrorEvent("getGlobleActivity error:" + e.getMessage());
            }
        }

        return mAttachContext == null ? null : mAttachContext.get();
    }

    /**
     * 获取当前默认输入法
     */
    public String getInputMethodName() {
        String defaultPackagePath = "";
        try {
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return "";
            }
            // The setting holds a component name such as "com.example.ime/.ImeService"; keeping
            // the text before the first slash gives "com.example.ime". A missing setting (null) is
            // returned as null, while a missing Activity gives "".
            defaultPackagePath = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(defaultPackagePath)) {
                defaultPackagePath = defaultPackagePath.split("/")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "getInputMethodName error" + e.getMessage());
        }
        return defaultPackagePath;
    }

    /**
     * 获取输入法弹出的高度
     */
    public int getInputOffset() {
        // Negative stored offsets read as zero, so -120 gives 0 and 300 gives 300.
        return mShowInputOffset < 0 ? 0 : mShowInputOffset;
    }

    /**
     * 收起键盘
     */
    public boolean hideInput() {
        LogUtils.i(TAG, "键盘 收起开始============>");
        Activity activity;
        boolean result = false;
        // The do/while(false) lets each failure break out to the single return with result still
        // false.
        do {
            try {
                activity = getCurrentActivity();
                if (activity == null) {
                    CountlyUtil.recordErrorEventRaw("键盘收起失败:activity==null");
                    break;
                }
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // peekDecorView does not create the decor view, so a window with no decor yet
                // counts as failure instead of building one.
                final View v = activity.getWindow().peekDecorView();
                if (v != null && inputManager != null) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    result = true;
                    mIsShowInput = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "弹出收起报错:" + e.getMessage());
                break;
            }
        } while (false);
        return result;
    }

    private static final int MIN_CALL_INTERVAL = 500;
    private static long lastCallTime = 0;

    /**
     * 判断键盘是否连点
     *
     * @return 是否连点
     */
    public boolean isFastCall() {
        // The timestamp is updated on every call, even one reported as fast. Calls at 1000 ms and
        // 1400 ms give 400 < 500, so true; a chain of calls each 400 ms apart keeps returning
        // true. The very first call compares against 0 and returns false.
        long time = System.currentTimeMillis();
        boolean isFlashCall = (time - lastCallTime) < MIN_CALL_INTERVAL;
        lastCallTime = time;
        return isFlashCall;
    }

    /**
     * 返回键盘当前状态
     */
    public boolean isShowInput() {
        LogUtils.i(TAG, "键盘弹出状态:" + mIsShowInput);
        return mIsShowInput;
    }

    public void setAttachContext(Activity ctx) {
        // A null argument is ignored and the previous reference is kept.
        if (ctx != null) {
            mAttachContext = new WeakReference<Activity>(ctx);
        }

    }

    /**
     * 设置弹出输入法的偏移高度
     */
    public void setInputOffset(int offset) {
        mShowInputOffset = offset;
    }

    /**
     * 设置键盘状态监听
     */
    public void setKeyBoardListener(final HmKeyBoardListener listener) {
        try {
            // The listener is attached to whatever getCurrentActivity returns at this moment. Any
            // exception while attaching is reported through onError.
            SoftKeyBoardListener.setListener(getCurrentActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                @Override
                public void keyBoardShowHeight(int height) {
                    // The caller's return value, not the reported height, decides the stored shown
                    // flag.
                    mIsShowInput = listener.onKeyBoardShowHeight(height);
                }

                @Override
                public void keyBoardFlowMode() {
                    listener.onKeyBoardFlowMode();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError();
        }
    }

    /**
     * 弹出键盘
     */
    public boolean showInput(final EditText et) {
        LogUtils.i(TAG, "键盘 弹出开始============>");
        Activity activity;
        try {
            activity = getCurrentActivity();
            if (activity == null) {
                CountlyUtil.recordErrorEventRaw("弹出键盘失败：getCurrentActivity=null");
                return false;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With an EditText, the field is focused before the forced show. The delayed step then
            // re-lays out the window and refocuses the field after 500 ms, on the decor view's
            // message queue.
            if (et != null) {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                if (imm != null) {
                    imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
                    final View rootView = activity.getWindow().getDecorView();
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (rootView != null) {
                                rootView.requestLayout();
                                et.requestFocus();
                            }

                        }
                    }, 500);
                } else {
                    return false;
                }
            } else {
                // Without an EditText, the window's decor view is made focusable and used as the
                // view the keyboard attaches to.
                View rootView = activity.getWindow().getDecorView();
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                if (imm != null) {
                    imm.showSoftInput(rootView, InputMethodManager.SHOW_FORCED);
                } else {
                    LogUtils.e(TAG, "弹出键盘失败：InputMethodManager=null");
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "弹出键盘报错:" + e.getMessage());
            return false;
        }
        // True means only that the show request was made: showSoftInput's own result is ignored
        // and mIsShowInput is not set.
        return true;
    }

    /**
     * 切换键盘显示的状态
     */
    public boolean toggleInput() {
        Activity activity;
        boolean result = false;
        try {
            activity = getCurrentActivity();
            if (activity == null) {

                return false;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                // toggleSoftInput flips the current keyboard state, so result reports only that
                // the call was made, not which state followed.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }
    /**
     * 先收起键盘，再切换键盘显示状态
     */
    public boolean showInputNoFocus() {
        // Hiding first means the toggle that follows opens the keyboard; the result of hideInput
        // is ignored.
        hideInput();
        return toggleInput();
    }
    /**
     * This class calls onKeyBoardShowHeight, onKeyBoardFlowMode and onError; onKeyBoardHide is not
     * called anywhere here.
     */
    public interface HmKeyBoardListener {
        /**
         * 键盘弹出，返回键盘是否处于弹出状态
         *
         * @param keyBoardHeight 键盘高度
         */
        boolean onKeyBoardShowHeight(int keyBoardHeight);

        void onKeyBoardFlowMode();

        boolean onKeyBoardHide();

        void onError();
    }

    /**
     * optString with a null fallback leaves absent keys as null fields instead of empty strings; a
     * null object gives a null bean.
     */
    public IMEListMessage toIMEListBean(JSONObject object) {
        if(object == null){
            return null;
        }
        IMEListMessage msg=new IMEListMessage();
        msg.type=object.optString("type",null);
        msg.event=object.optString("event",null);
        msg.payload=object.optString("payload",null);
        msg.code=object.optString("code",null);
        msg.message=object.optString("message",null);
        return msg;
    }

    /**
     * Same mapping as toIMEListBean without payload; type is assigned directly, the other fields
     * through setters.
     */
    public IMESwitchMessage toIMESwitchBean(JSONObject object) {
        if(object == null){
            return null;
        }
        IMESwitchMessage msg=new IMESwitchMessage();
        msg.type=object.optString("type",null);
        msg.setEvent(object.optString("event",null));
        msg.setCode(object.optString("code",null));
        msg.setMessage(object.optString("message",null));
        return msg;
    }

}
