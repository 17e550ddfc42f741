/*
 * Maps a command interface to the pipe implementation registered for it, kept in one static map
 * for the whole process. Callers register an implementation once, then obtain it by interface
 * class. When nothing is registered, obtain returns a dynamic proxy instead of null. That proxy
 * reports an error to every PipeCallback argument and returns a harmless default for the method's
 * return type. Callers can therefore invoke commands unconditionally and handle a missing pipe
 * through their callbacks.
 */
package com.renrafen.mall.protocol.pipe.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * 管道的注册和获取
 */
public final class PipeRegistry {
    /**
     * 管道登记处
     * key为对应的命令集接口,自定义即可.
     */
    private static Map<Class, PipeService> registry = new HashMap<>();

    /**
     * 找到相应的管道类
     */
    private static <T extends PipeService> T lookup(Class<T> clz) {
        PipeService pipe = registry.get(clz);
        if (pipe == null) {
            // A key mapped to a null pipe is dropped here, so the entry does not linger; for an
            // absent key the remove changes nothing.
            registry.remove(clz);   // 做个清空
            return null;
        }

        // The cast holds because register only accepts a pipe of the same type T as its key class.
        return (T) pipe;
    }


    public static <T extends PipeService> T obtain(Class<T> clz) {
        // The check is needed because Proxy can only implement interfaces, and the fallback below
        // relies on a proxy.
        if (!clz.isInterface()) {
            // 限制如果调用PipeRegistry.obtain()传入T.class不是Pipe接口,那么不进行处理,并抛出命令接口必须是接口的异常
            throw new RuntimeException(
                    String.format("clz %s should be a interface class", clz.getCanonicalName()));
        }
        // A registered pipe always wins over the fallback proxy.
        T result = lookup(clz);
        if (result == null) {
            // A new proxy is built on every call while nothing is registered. All of these proxies
            // share the single stateless handler.
            result = (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class<?>[]{clz},
                    DefaultHandler.getInstance());
        }

        return result;
    }

    private static <T extends PipeService> void store(Class<T> clz, T pipe) {
        // 唯一管道,存于map中,所以做下处理
        registry.remove(clz);
        registry.put(clz, pipe);
    }

    /**
     * Register a {@code Pipe} to a {@code clz}, replacing any pipe
     * registered for it before.
     */
    public static <T extends PipeService> void register(Class<T> clz, T pipe) {
        // Registering again for the same class replaces the earlier pipe. Later obtain calls
        // return the new one, but references already handed out are unaffected.
        store(clz, pipe);
    }

    /**
     * 默认的异常抛出
     * 当我们命令接口,发送的命令没有找到相应的管道类时,这里会处理掉,拦截
     * 并调用被调用类的方法后,返回命令接口方法所声明的返回类型.
     */
    private static class DefaultHandler implements InvocationHandler {
        /**
         * One instance serves every fallback proxy, since the handler holds no per-interface
         * state.
         */
        private static DefaultHandler instance = new DefaultHandler();

        public static DefaultHandler getInstance() {
            return instance;
        }

        /**
         * 拦截代理
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // 处理这些参数,因为他们提供了回调,
            // 因为当找不到相应管道的时候,先弹个错误回去,
            failCallbacks(args);
            // then 返回它所声明的默认类型
            return defaultValue(method);
        }

        /**
         * 当调用者提供了回调,将进行回调
         */
        private void failCallbacks(Object[] args) {

            // Proxy passes null args for methods that take no parameters, so that case counts as
            // zero arguments.
            int len = args == null ? 0 : args.length;
            for (int i = 0; i < len; i++) {
                Object arg = args[i];
                // Each callback argument gets its own exception instance, delivered synchronously
                // before invoke returns.
                if (arg != null && arg instanceof PipeCallback) {
                    ((PipeCallback) arg)
                            .onError(new PipeException("You've not registered for this pipe class"));
                }
            }
        }

        /**
         * A primitive return type needs a non-null boxed value, because a proxy returning null for
         * it throws NullPointerException. For example, a method declared to return long gets 0L,
         * and one returning boolean gets false.
         */
        Object defaultValue(Method method) {
            Class<?> returnType = method.getReturnType();
            if (returnType == int.class) {
                return 0;
            } else if (returnType == boolean.class) {
                return false;
            } else if (returnType == byte.class) {
                return (byte) 0;
            } else if (returnType == short.class) {
                return (short) 0;
            } else if (returnType == long.class) {
                return (long) 0;
            } else if (returnType == char.class) {
                return (char) 0;
            } else if (returnType == float.class) {
                return (float) 0;
            } else if (returnType == double.class) {
                return (double) 0;
            } else if (returnType == String.class) {
                // String methods get an empty string rather than null.
                return "";
            }

            // Void methods, boxed types and all other objects get null; for void the value is
            // ignored.
            return null;
        }
    }
}
