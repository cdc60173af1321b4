package support;

/** Names a service API for an RpcClient. */
public class ApiDescriptor {
}
