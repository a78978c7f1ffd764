package us.valtelor.down.common.data.entitiy;

/**
 * Answer of the registration server's postBackInstant call.
 */
public class PushConfig {
}
