package com.rendabex.sdk.controller.listener;

/**
 * Marks a listener handed to the UnionPay plug-in's request tasks (HttpPostTask, FetchPageTask).
 */
public interface TaskListener {
}
