/*
 * A checked throwable that only carries a message for its callers.
 */
package us.valtelor.down.common.exception;

public class PushServiceExaption extends Throwable {

    public PushServiceExaption(String message) {
        super(message);
    }
}
