/*
 * Result that can report an error as a code, a message and a details object.
 */
package result;

import messaging.Result;

public interface MethodResult extends Result {

    void error(String errorCode, String errorMessage, Object errorDetails);
}
