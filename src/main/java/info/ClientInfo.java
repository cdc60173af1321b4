package info;

/** Client information handed to the kind 0 helper, which only stores it. */
public class ClientInfo {
}
