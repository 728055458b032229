/*
 * Handles one incoming message and answers it through the supplied Reply.
 */
package messaging;

import reply.Reply;

public interface MessageHandler {

    void onMessage(Object message, Reply reply);
}
