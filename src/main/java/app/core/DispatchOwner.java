package app.core;

/**
 * Owns the dispatcher that a DispatchTask runs its target through.
 */
class DispatchOwner {
	/**
	 * Package-private and not final; null until a dispatcher is assigned.
	 */
	Dispatcher dispatcher;

	interface Dispatcher {
		void dispatch(DispatchTarget target);
	}
}
