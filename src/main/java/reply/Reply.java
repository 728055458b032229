/*
 * Sends one answer object back to the sender of a message.
 */
package reply;

public interface Reply {

    void reply(Object reply);
}
