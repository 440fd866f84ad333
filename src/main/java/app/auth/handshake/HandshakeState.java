/*
 * Handshake stages from UNINITIATED through three message types, plus FAILED.
 */
package app.auth.handshake;

public enum HandshakeState {
    UNINITIATED,
    CHALLENGE_RECEIVED,
    MSG_TYPE1_GENERATED,
    MSG_TYPE2_RECEVIED,
    MSG_TYPE3_GENERATED,
    FAILED
}
