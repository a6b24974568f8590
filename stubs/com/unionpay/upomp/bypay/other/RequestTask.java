/*
 * Stand-in for the UnionPay plug-in's request task base (com.unionpay.upomp.bypay.other.RequestTask).
 * A task does its work in call() or doRequest(); each subclass overrides one of them.
 */
package com.unionpay.upomp.bypay.other;

public abstract class RequestTask {

	/** Set when the user stopped waiting: the task then reports -1 whatever the server said. */
	protected boolean cancelled;
	protected boolean isCancelled;

	protected RequestTask(Object listener) {
	}

	public Object call() {
		return doRequest();
	}

	/** The task's request; a task that overrides call() instead sends none here (-2: no status). */
	public Object doRequest() {
		return Integer.valueOf(-2);
	}
}
