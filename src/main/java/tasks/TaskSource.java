/*
 * Stores a task result; setResult records it and marks the task complete.
 */
package tasks;

public class TaskSource {

    public boolean complete;

    public Object result;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }
}
