package unnamed;

/**
 * What a worklets Serializable holds.
 */
public enum SerializableKind {
    Worklet,
    Value
}
