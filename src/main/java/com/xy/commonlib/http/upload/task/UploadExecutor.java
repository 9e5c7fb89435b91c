package com.xy.commonlib.http.upload.task;

import com.xy.commonlib.http.task.pool.TaskPool;

/**
 * Another name of {@link TaskPool}, kept for its caller.
 */
public class UploadExecutor extends TaskPool {
}
