package provider;

/** Gives a value on each call. */
public interface ValueProvider {
    Object get();
}
