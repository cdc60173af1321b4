package support;

/** Gives a value on each call. */
public interface ValueSource {
    Object get();
}
