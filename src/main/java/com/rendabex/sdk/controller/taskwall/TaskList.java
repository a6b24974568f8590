package com.rendabex.sdk.controller.taskwall;

import java.util.ArrayList;

/**
 * The tasks of the task wall (model.TaskInfo), in the server's order.
 */
public class TaskList {
	public ArrayList tasks = new ArrayList();
}
