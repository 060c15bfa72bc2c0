package F1;

/** HTTP/2 error codes (library copy of okhttp's ErrorCode). */
public enum b {
    PROTOCOL_ERROR
}
