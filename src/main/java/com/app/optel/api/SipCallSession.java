/*
 * Parcelable record of one call, as SipService keeps it and as it travels over Binder or in an
 * Intent extra. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. A new field therefore has to go into both methods at the same position in the sequence.
 */
package com.app.optel.api;

import android.os.Parcel;
import android.os.Parcelable;

public class SipCallSession implements Parcelable {
    public int callId;
    public int callState;
    public boolean incoming;
    public boolean localHeld;
    public String remoteContact;
    public boolean sasConfirmed;

    public SipCallSession() {
    }

    SipCallSession(Parcel in) {
        callId = in.readInt();
        callState = in.readInt();
        // Booleans travel as ints: 1 is true and 0 is false.
        incoming = in.readInt() != 0;
        localHeld = in.readInt() != 0;
        remoteContact = in.readString();
        sasConfirmed = in.readInt() != 0;
    }

    public int getCallId() {
        return callId;
    }

    public int getCallState() {
        return callState;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public boolean isLocalHeld() {
        return localHeld;
    }

    public boolean isEnded() {
        // State 6 is the one SipService.hangup sets and the one InCallCard labels "Disconnected".
        return callState == 6;
    }

    public String getRemoteContact() {
        return remoteContact;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(callId);
        out.writeInt(callState);
        out.writeInt(incoming ? 1 : 0);
        out.writeInt(localHeld ? 1 : 0);
        out.writeString(remoteContact);
        out.writeInt(sasConfirmed ? 1 : 0);
    }

    /**
     * Parcelable requires this field; Android finds it by this name to rebuild sessions from a
     * Parcel.
     */
    public static final Parcelable.Creator<SipCallSession> CREATOR = new Parcelable.Creator<SipCallSession>() {
        public SipCallSession createFromParcel(Parcel in) {
            return new SipCallSession(in);
        }

        public SipCallSession[] newArray(int size) {
            return new SipCallSession[size];
        }
    };
}
