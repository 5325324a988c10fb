/*
 * Supplies the coroutine scheduler with a fixed task mode integer. afterTask does nothing, so the
 * context keeps no per-task state.
 */
package app.blocking;

import kotlinx.coroutines.scheduling.TaskContext;

/**
 * 用來設定 TaskMode
 * */
public final class TaskModeContext implements TaskContext {
    public final int taskMode;
    public TaskModeContext(final int taskMode) {
        this.taskMode = taskMode;
    }
    @Override
    public int getTaskMode() {
        return taskMode;
    }

    @Override
    public void afterTask() {
        //Not need anything
    }
}
