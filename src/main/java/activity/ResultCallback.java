/*
 * Single-method callback that receives an activity result as an untyped Object.
 */
package activity;

public interface ResultCallback {

    void onActivityResult(Object result);
}
