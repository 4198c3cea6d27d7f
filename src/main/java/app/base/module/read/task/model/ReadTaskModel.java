package app.base.module.read.task.model;

/**
 * One reading task: the minutes to read (duration) and its state (status).
 */
public class ReadTaskModel {
    public int duration;
    public int status;
}
