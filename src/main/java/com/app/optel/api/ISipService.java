/*
 * Binder interface through which the UI reads the call list and audio state from SipService and
 * acts on a single call, named by its callId. Every method may throw RemoteException.
 */
package com.app.optel.api;

import android.os.IInterface;
import android.os.RemoteException;

public interface ISipService extends IInterface {
    SipCallSession[] getCalls() throws RemoteException;

    MediaState getCurrentMediaState() throws RemoteException;

    void answer(int callId, int code) throws RemoteException;

    void hold(int callId) throws RemoteException;

    void hangup(int callId, int code) throws RemoteException;

    void confirmSas(int callId) throws RemoteException;

    void setMicrophoneMute(boolean on) throws RemoteException;

    void sendDtmf(int callId, int keyCode) throws RemoteException;
}
