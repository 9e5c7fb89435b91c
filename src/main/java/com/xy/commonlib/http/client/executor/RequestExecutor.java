package com.xy.commonlib.http.client.executor;

import com.xy.commonlib.http.task.pool.TaskPool;

/**
 * Another name of {@link TaskPool}, kept for its caller.
 */
public class RequestExecutor extends TaskPool {
}
