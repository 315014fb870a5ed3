/*
 * Collects error reports and passes them to one externally set ErrorHandler, and in debug or test
 * mode also turns them into thrown exceptions. The instance is a lazily created singleton. The
 * first setHandler call registers a crash callback that reads the handler field each time it runs,
 * so crashes go to whichever handler is current.
 */
package app.apm.exception;

import java.util.HashSet;

import crash.CrashCallbacks;
import crash.CrashMonitor;

/**
 * 统一使用ExceptionReporter上报异常和错误。
 */
public class ExceptionReporter {
    
    public interface ErrorHandler {
        void onException(Throwable t, String errorMsg);

        void ensureNotReachHere(String msg);
        void ensureNotReachHere(Throwable throwable, String msg);
    }
    
    /**
     * Keys already passed to ensureNotReachHere; reportNotReached and reportNotReachedWithCause
     * share this set, so the same string from either method is forwarded only once.
     */
    private HashSet reported = new HashSet();
    private ErrorHandler handler;
    private boolean callbackRegistered;

    private abstract static class InstanceHolder {
        private static final ExceptionReporter instance = new ExceptionReporter();
    }

    public static ExceptionReporter getInstance() {
        return InstanceHolder.instance;
    }

    private void registerCallback() {
        CrashMonitor.getInstance().addCallback(new CrashCallbacks.CrashCallback() {
            @Override
            public void onException(Throwable t, String data) {
                //主动上报到外部
                if (handler != null) {
                    handler.onException(t, data);
                }
            }
        });
    }

    private ExceptionReporter() {
    }

    /**
     * 对外提供的入口
     */
    public void reportException(Throwable t, String exceptionMsg) {

        // Exceptions from the handler are swallowed, so the debug-mode rethrow below still runs.
        try {
            if (handler != null)
                handler.onException(t, exceptionMsg);
        } catch (Throwable e) {
            // 忽略处理器自身抛出的异常
        }

        // In these modes every report ends in a RuntimeException that wraps t.
        if (ApmConfig.isDebugMode() || ApmConfig.isTestMode()) {
            throw new RuntimeException(t);
        }
    }

    /**
     * 逻辑不该到这里来，此开关开了debug模式就挂
     *
     * @param text 上报使用的key
     */
    public void reportNotReached(String text) {

        // A key is recorded only while a handler is set, so a key seen before setHandler is still
        // forwarded later.
        if (handler != null && !reported.contains(text)) {
            reported.add(text);
            // For example, the text "foo" is reported as "apm_foo".
            handler.ensureNotReachHere("apm_" + text);
        }
        // In debug mode this throws on every call, even for keys that were already reported.
        if (ApmConfig.isDebugMode()) {
            throw new RuntimeException(text);
        }
    }

    /**
     * 逻辑不该到这里来，debug模式下打印堆栈
     */
    public void reportNotReachedWithCause(Throwable cause, String errorMsg) {

        if (handler != null && !reported.contains(errorMsg)) {
            reported.add(errorMsg);
            handler.ensureNotReachHere(cause, "apm_" + errorMsg);
        }
        // Unlike reportNotReached, debug mode only prints the cause and does not throw.
        if (ApmConfig.isDebugMode()) {
            cause.printStackTrace();
        }
    }

    /**
     * The crash callback is added on the first call only, and it reads the current handler, so
     * each crash reaches it once.
     */
    public void setHandler(ErrorHandler handler) {
        // Passing null stops forwarding; the crash callback stays registered and does nothing
        // while the handler is null.
        this.handler = handler;
        if (!callbackRegistered) {
            callbackRegistered = true;
            registerCallback();
        }
    }

}
