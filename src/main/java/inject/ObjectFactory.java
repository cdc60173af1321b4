package inject;

/** Gives a value on each call. */
public interface ObjectFactory {
    Object get();
}
