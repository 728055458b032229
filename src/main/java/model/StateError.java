/*
 * Pairs a numeric error code with the Throwable that caused it.
 */
package model;

public class StateError {

    public final int code;

    public final Throwable cause;

    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
