package com.rendabex.sdk.testing;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A listener of any request's listener interface that keeps what the request hands it, by method:
 * {@code heard.as(ConnectionListener.class)}, then {@code heard.await("onTakeBattleSuccess")} gives
 * the first argument of that call (or true for a call without one) once it has come.
 */
public final class Heard {
	private final Map<String, Object> calls = new HashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public <T> T as(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(this, args);
			}
			synchronized (calls) {
				calls.put(method.getName(), args == null || args.length == 0 ? Boolean.TRUE : args[0]);
			}
			return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
		});
	}

	/** The first argument of the call of the method, once it has come; the call is then forgotten. */
	@SuppressWarnings("unchecked")
	public <T> T await(String method) {
		try {
			Sdk.waitUntil(method, () -> {
				synchronized (calls) {
					return calls.containsKey(method);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; heard " + calls);
		}
		synchronized (calls) {
			return (T) calls.remove(method);
		}
	}
}
