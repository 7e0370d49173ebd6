/*
 * Handles an exception by, on platform levels below 28 only, passing it with the current thread to
 * the Thread pre-handler obtained by reflection. The getUncaughtExceptionPreHandler lookup result,
 * possibly null, is cached in _preHandler after the first lookup; on level 28 and above the method
 * does nothing.
 */
package ac;

import android.os.Build;

import eb.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import zb.r_2;
import zb.s_2;

public final class b_2 extends eb.a_2 implements s_2 {
    // Holds this object until the reflective lookup has run, then the method found or null.
    private volatile Object _preHandler = this;

    public b_2() {
        super(r_2.f);
    }

    @Override
    public final void o(CoroutineContext context, Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static method can be invoked with the null receiver used
                    // below, so anything else is treated as absent.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                _preHandler = method;
            }
            Object preHandler;
            // With no usable method, preHandler stays null and the instanceof test below fails, so
            // no handler is called; the same test also filters a null returned by the invoked
            // method.
            if (method != null) {
                preHandler = method.invoke(null, new Object[0]);
            } else {
                preHandler = null;
            }
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
