/*
 * Builds dynamic proxies whose calls are forwarded by reflection to a target object, and each call
 * re-resolves the interface method against the target's own class loader. wrapHandler makes the
 * forwarding handler, newProxy turns it into a typed proxy, and unwrap gives back the target. It
 * also checks membership in a collection, with a variant that applies only on debug builds.
 */
package reflect.proxy;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

public abstract class ProxyUtils {
    public static Object newProxy(Class type, InvocationHandler handler) {
        // The proxy class is defined in this class's loader, so the interface must be visible
        // there; a null handler yields null.
        return handler == null ? null : type.cast(Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(), new Class[]{type}, handler));
    }

    public static boolean containsOrDev(Collection values, String value) {
        // On eng or userdebug builds "name:dev" also matches, e.g. a set holding "foo:dev" matches
        // "foo" only on such builds.
        return values.contains(value) || isDebugBuild() && values.contains(value + ":dev");
    }

    public static InvocationHandler wrapHandler(Object target) {
        return target == null ? null : new ReflectiveInvocationHandler(target);
    }

    private static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }

    /**
     * Loads the declaring class by name through the given loader, initializing it, then finds the
     * method with the same name and parameter classes. getDeclaredMethod skips inherited methods,
     * so the method must be declared on that class itself.
     */
    public static Method resolveMethod(Method method, ClassLoader loader) throws ClassNotFoundException, NoSuchMethodException {
        Class declaringClass = Class.forName(method.getDeclaringClass().getName(), true, loader);
        Class[] parameterTypes = method.getParameterTypes();
        return declaringClass.getDeclaredMethod(method.getName(), parameterTypes);
    }

    public static Object unwrap(InvocationHandler handler) {
        // The cast accepts only handlers from wrapHandler; any other handler throws
        // ClassCastException.
        return handler == null ? null : ((ReflectiveInvocationHandler) handler).getTarget();
    }

    private static class ReflectiveInvocationHandler implements InvocationHandler {
        private final Object target;

        public ReflectiveInvocationHandler(Object target) {
            this.target = target;
        }

        public Object getTarget() {
            return this.target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Resolving through the target's loader makes the call reach the target's copy of the
            // declaring class.
            ClassLoader loader = this.target.getClass().getClassLoader();

            try {
                Method resolved = ProxyUtils.resolveMethod(method, loader);
                return resolved.invoke(this.target, args);
            } catch (InvocationTargetException e) {
                // The target's own exception is rethrown, so callers see it unwrapped.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Class and method lookup failures become unchecked exceptions that name the
                // method.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
