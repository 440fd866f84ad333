package conflict.resolution;

/**
 * Represents the types of variance conflicts that can occur.
 */
public enum ConflictKind {
    /**
     * No conflict.
     */
    NO_CONFLICT,
    /**
     * An 'in' variance found in an 'out' position.
     */
    IN_IN_OUT_POSITION,
    /**
     * An 'out' variance found in an 'in' position.
     */
    OUT_IN_IN_POSITION
}
