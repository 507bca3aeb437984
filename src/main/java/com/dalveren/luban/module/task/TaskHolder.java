package com.dalveren.luban.module.task;

/**
 * A module's task factory as TaskManager holds it: the task's property and the task it builds.
 */
public interface TaskHolder extends PropertyHolder {
    Task getTask();
}
