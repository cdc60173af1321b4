package interop;

import provider.ValueProvider;

/** The heartbeat and token sources an app offers to the components that call out. */
public class InteropProviders {
    public final ValueProvider heartbeatSource;
    public final ValueProvider tokenSource;

    public InteropProviders(ValueProvider heartbeatSource, ValueProvider tokenSource) {
        this.heartbeatSource = heartbeatSource;
        this.tokenSource = tokenSource;
    }
}
