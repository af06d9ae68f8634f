package app.core;

import java.lang.reflect.Proxy;

/**
 * Makes the proxy that stands for the object with the given id at the target.
 */
final class ProxyFactory {
	private ProxyFactory() {
	}

	static Object create(final DispatchTarget target, final int id) {
		// No interfaces, so the proxy answers only equals, hashCode and toString.
		return Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[0],
				new ProxyInvocationHandler(target, id));
	}
}
