/*
 * Key status; KeysetWrapper accepts a keyset only if its primary key is ENABLED.
 */
package proto;

public enum KeyStatus {
    ENABLED,
    DISABLED
}
