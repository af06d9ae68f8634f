package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The handler of a proxy made by ProxyFactory: the target and the id that ProxyCodec writes.
 */
final class ProxyInvocationHandler implements InvocationHandler {
	final DispatchTarget target;
	final int id;

	ProxyInvocationHandler(final DispatchTarget target, final int id) {
		this.target = target;
		this.id = id;
	}

	/** A proxy with no interfaces gets only Object's equals, hashCode and toString. */
	public Object invoke(final Object proxy, final Method method, final Object[] args) throws Exception {
		// equals compares proxies by identity; forwarding it would compare this handler with the
		// proxy.
		if (method.getName().equals("equals"))
			return proxy == args[0];
		// hashCode and toString run on this handler.
		return method.invoke(this, args);
	}
}
