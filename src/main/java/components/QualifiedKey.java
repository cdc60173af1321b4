package components;

/** A component key, matched by identity. */
public class QualifiedKey {
}
