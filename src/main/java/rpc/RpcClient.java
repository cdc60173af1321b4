package rpc;

import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.h_2;

import support.ApiDescriptor;

/** A client of the platform service API, kept with the values it was built with. */
public class RpcClient {
    public static final ApiDescriptor API = new ApiDescriptor();
    public final Context context;
    public final Object owner;
    public final ApiDescriptor api;
    public final a_2 options;
    public final h_2 settings;

    public RpcClient(Context context, Object owner, ApiDescriptor api, a_2 options, h_2 settings) {
        this.context = context;
        this.owner = owner;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
