/*
 * Receives the exception that made a task fail.
 */
package tasks;

public interface FailureListener {

    void onTaskFailure(Exception e);
}
