/*
 * Static logging front end over one lazily created LogHub. Each call goes through getInstance to
 * publish or publishException, which filters by level and then passes the message to every handler
 * in array order. Handlers live in a copy-on-write array replaced under the instance lock. Reads
 * take a snapshot and need no lock. The static state chooses between two filtering rules, both in
 * publishing and in the is*Enabled checks.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class LogHub {
	private Handler2[] handlers = new Handler2[0];
	/**
	 * With the default 100, every level passes the threshold check in state 0.
	 */
	private int threshold = 100;
	private static LogHub instance = null;

	private static int state;

	static {
		if (getState() != 0)
			setState(118);
	}

	public static void setState(int state) {
		LogHub.state = state;
	}

	public static int getState() {
		return state;
	}

	
	public static int getFlag() {
		return (getState() == 0) ? (60 + 38) : 0;
	}

	private HashMap loggers = new HashMap();

	private static final int WARN_LEVEL = 3;

	/**
	 * WARN and ERROR share level 3, so the two cannot be told apart by level.
	 */
	private static final int ERROR_LEVEL = 3;

	private static final int TRACE_LEVEL = 0;

	private static final int DEBUG_LEVEL = 1;

	private static final int INFO_LEVEL = 2;

	
	protected LogHub() {
	}

	
	/**
	 * The array is rebuilt instead of grown in place, so a publish already iterating an older
	 * snapshot is unaffected. The same handler may be added twice, and it is then called twice.
	 */
	public synchronized void addHandler(Handler2 handler) {
		if (handler == null)
			throw new NullPointerException();
		Handler2[] old = handlers;
		handlers = new Handler2[old.length + 1];
		System.arraycopy(old, 0, handlers, 0, old.length);
		handlers[old.length] = handler;
	}

	
	public static MessageLogger2 getLogger(Class clazz) {
		return getLogger(clazz.getName());
	}

	
	public static MessageLogger2 getLogger(String name) {
		return getInstance().loggerFor(name);
	}

	
	public static void warn(Object message) {
		log(LogHub.WARN_LEVEL, message);
	}

	
	public static void warnException(Object message, Exception exception) {
		logWithException(LogHub.WARN_LEVEL, message, exception);
	}

	
	/**
	 * Together with the protected constructor, this lets a subclass install itself as the instance
	 * that getInstance returns.
	 */
	protected static synchronized void setInstance(LogHub logHub) {
		instance = logHub;
	}

	
	/**
	 * In state 0, levels above 3 are lowered to 3 and then dropped if above the threshold. In any
	 * other state, levels above 3 are dropped and the threshold is not checked. For example, level
	 * 5 in state 0 with threshold 100 is delivered as 3.
	 */
	protected void publish(int level, Object message) {
		int state = getState();
		Handler2[] handlers = this.handlers; // read once, so a concurrent removeHandler cannot shorten it
		if (state == 0) {
			if (level > ERROR_LEVEL)
				level = ERROR_LEVEL;
			if (level > threshold)
				return;
		} else if (level > ERROR_LEVEL) {
			return;
		}
		int i = 0;
		if (state != 0 && handlers.length > 0) {
			// the first handler is notified before the others
			handlers[i++].log(level, message);
		}
		for (; i < handlers.length; i++) {
			handlers[i].log(level, message);
		}
	}

	
	protected void publishException(int level, Object message, Exception exception) {
		int state = getState();
		Handler2[] handlers = this.handlers; // read once, so a concurrent removeHandler cannot shorten it
		if (state == 0) {
			if (level > ERROR_LEVEL)
				level = ERROR_LEVEL;
			if (level > threshold)
				return;
		} else if (level > ERROR_LEVEL) {
			return;
		}
		int i = 0;
		if (state != 0 && handlers.length > 0) {
			// the first handler is notified before the others
			handlers[i++].log(level, message, exception);
		}
		for (; i < handlers.length; i++) {
			handlers[i].log(level, message, exception);
		}
	}

	
	public static void trace(Object message) {
		log(LogHub.TRACE_LEVEL, message);
	}

	
	public static void traceException(Object message, Exception exception) {
		logWithException(LogHub.TRACE_LEVEL, message, exception);
	}

	
	public int getThreshold() {
		return threshold;
	}

	
	public static synchronized LogHub getInstance() {
		if (instance == null)
			instance = new LogHub();
		return instance;
	}

	
	public Handler2[] getHandlers() {
		// A clone is returned so callers cannot change the live handler array.
		return handlers.clone();
	}

	
	public static void info(Object message) {
		log(LogHub.INFO_LEVEL, message);
	}

	
	public static void infoException(Object message, Exception exception) {
		logWithException(LogHub.INFO_LEVEL, message, exception);
	}

	
	public void flush() {
	}

	
	/**
	 * Keeps one MessageLogger2 per name, created on first request and reused afterwards. The lock
	 * stops two threads from creating loggers for the same name.
	 */
	protected MessageLogger2 loggerFor(String name) {
		synchronized (this) {
			MessageLogger2 logger = (MessageLogger2) loggers.get(name);
			if (logger == null) {
				logger = new MessageLogger2(name);
				loggers.put(name, logger);
			}
			return logger;
		}
	}

	
	public static boolean isWarnEnabled() {
		// Outside state 0, the warn, info, trace and debug checks only test whether the threshold
		// is odd. The default 100 is even, so they return false, while isErrorEnabled still
		// returns true because 100 ≥ 3.
		return ((getFlag() != 0) ? (getInstance().getThreshold() >= WARN_LEVEL) : ((getInstance().getThreshold() & 1) != 0));
	}

	
	public static boolean isTraceEnabled() {
		return ((getState() == 0) ? (getInstance().getThreshold() >= TRACE_LEVEL) : ((getInstance().getThreshold() & 1) != 0));
	}

	
	public static boolean isInfoEnabled() {
		return ((getFlag() != 0) ? (getInstance().getThreshold() >= INFO_LEVEL) : ((getInstance().getThreshold() & 1) != 0));
	}

	
	public static boolean isDebugEnabled() {
		return ((getState() == 0) ? (getInstance().getThreshold() >= DEBUG_LEVEL) : ((getInstance().getThreshold() & 1) != 0));
	}

	
	public static boolean isErrorEnabled() {
		return getInstance().getThreshold() >= ERROR_LEVEL;
	}

	
	public static void log(int level, Object message) {
		getInstance().publish(level, message);
	}

	
	public static void logWithException(int level, Object message, Exception exception) {
		getInstance().publishException(level, message, exception);
	}

	
	public synchronized void removeHandler(Handler2 handler) {
		if (handler == null)
			throw new NullPointerException();
		// Only the first equal entry is removed. An unknown handler leaves the contents unchanged,
		// but the array is still replaced.
		ArrayList list = new ArrayList();
		list.addAll(Arrays.asList(handlers));
		list.remove(handler);
		handlers = (Handler2[]) list.toArray(new Handler2[list.size()]);
	}

	
	public synchronized void setHandler(Handler2 handler) {
		// The call is ignored unless the state is 0. Otherwise it replaces all handlers with the
		// single given one.
		if (getFlag() == 0)
			return;
		if (handler == null)
			throw new NullPointerException();
		handlers = new Handler2[] {
			handler
		};
	}

	
	protected void setThreshold(int level) {
		threshold = level;
	}

	
	public static void debug(Object message) {
		log(LogHub.DEBUG_LEVEL, message);
	}

	
	public static void debugException(Object message, Exception exception) {
		logWithException(LogHub.DEBUG_LEVEL, message, exception);
	}

}
