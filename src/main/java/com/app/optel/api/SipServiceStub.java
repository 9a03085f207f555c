/*
 * Binder base that SipService's in-process binder extends. The constructor registers the object
 * under DESCRIPTOR, and asInterface returns whatever is registered under that descriptor, or null
 * for a null binder.
 */
package com.app.optel.api;

import android.os.Binder;
import android.os.IBinder;

public abstract class SipServiceStub extends Binder implements ISipService {
    private static final String DESCRIPTOR = "com.app.optel.api.ISipService";

    public SipServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static ISipService asInterface(IBinder ibinder) {
        return ibinder == null ? null : (ISipService) ibinder.queryLocalInterface(DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }
}
