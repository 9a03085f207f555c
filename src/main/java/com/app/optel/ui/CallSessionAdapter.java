/*
 * Adapts the activity's shared callsInfo array into in-call cards for a list. Depending on
 * showIncoming, the list shows either the sessions not held locally or only the held ones. Count,
 * item and id lookups all walk callsInfo under callMutex and filter it with isVisible, which also
 * maintains a per-call timestamp cache that decides whether ended calls stay listed. getView binds
 * each card to its session and, as a side effect, sets the activity's currentCall and contact
 * photo.
 */
package com.app.optel.ui;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.app.optel.api.NumberUtils;
import com.app.optel.api.SipCallSession;
import com.app.optel.ui.incall.InCallCard;

class CallSessionAdapter extends BaseAdapter {
    final InCallActivity22 activity;
    /**
     * True lists the sessions not held locally; false lists only the held ones.
     */
    private boolean showIncoming;
    /**
     * Maps a call id to the time in milliseconds when that call was last seen live.
     */
    private SparseArray sessionCache;

    public CallSessionAdapter(InCallActivity22 activity1, boolean showIncoming) {
        activity = activity1;
        sessionCache = new SparseArray();
        this.showIncoming = showIncoming;
    }

    /**
     * Returns true when there is no call array or every session in it has ended; a single live
     * session makes it false.
     */
    private boolean allSessionsEnded() {
        synchronized (activity.callMutex) {
            if (activity.callsInfo == null) {
                return true;
            } else {
                SipCallSession sipcallsession[] = activity.callsInfo;
                int j = sipcallsession.length;
                for (int i = 0; i < j; i++) {
                    SipCallSession sipcallsession1 = sipcallsession[i];
                    if (!sipcallsession1.isEnded())
                        return false;
                }
            }
        }
        return true;
    }

    private boolean isVisible(SipCallSession sipcallsession) {
        boolean visible = true;
        boolean matchesUnheld = showIncoming && !sipcallsession.isLocalHeld();
        boolean matchesHeld = !showIncoming && sipcallsession.isLocalHeld();
        if (!matchesUnheld && !matchesHeld)
            return false;
        long currentSystemTime = System.currentTimeMillis();
        // Live sessions record a timestamp; ended ones are dropped unless all sessions have ended recently
        if (!sipcallsession.isEnded())
            sessionCache.put(sipcallsession.getCallId(), currentSystemTime);
        else if (!allSessionsEnded() || ((Long) sessionCache.get(sipcallsession.getCallId(), Long.valueOf(currentSystemTime + 4000L))).longValue() >= currentSystemTime + 2000L) {
            // Worked example: a call cached at t=1000 and checked at t=9000 compares 1000 with
            // 11000, so it stays visible while all sessions are ended. An ended call with no
            // cached entry gets now+4000, which always passes the now+2000 test, so it is hidden
            // and its entry is removed. It is also hidden while any other session is still live.
            visible = false;
            sessionCache.delete(sipcallsession.getCallId());
        }
        return visible;
    }

    /**
     * Counts the visible sessions; because isVisible writes and deletes cache entries, counting
     * also changes the cache.
     */
    public int getCount() {
        int j = 0;
        synchronized (activity.callMutex) {
            if (activity.callsInfo == null)
                return j;
            SipCallSession sipcallsession[] = activity.callsInfo;
            int k = sipcallsession.length;
            for (int i = 0; i < k; i++) {
                SipCallSession sipcallsession1 = sipcallsession[i];
                if (isVisible(sipcallsession1))
                    j++;
            }
        }
        return j;
    }

    /**
     * Returns the i-th visible session in array order, or null when i is past the last visible
     * session or callsInfo is null.
     */
    public Object getItem(int i) {
        int k = 0;
        synchronized (activity.callMutex) {
            if (activity.callsInfo != null) {
                SipCallSession sipcallsession[] = activity.callsInfo;
                int l = sipcallsession.length;
                for (int j = 0; j < l; j++) {
                    SipCallSession sipcallsession1 = sipcallsession[j];
                    if (isVisible(sipcallsession1)) {
                        if (k == i)
                            return sipcallsession1;
                        k++;
                    }
                }

            }
        }
        return null;
    }

    /**
     * An index with no session gets id 0.
     */
    public long getItemId(int i) {
        SipCallSession sipcallsession = (SipCallSession) getItem(i);
        return sipcallsession != null ? sipcallsession.getCallId() : 0L;
    }

    /**
     * Reuses the supplied view when there is one; a recycled view that isn't an InCallCard is
     * returned unchanged.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        Object obj;
        if (view != null)
            obj = view;
        else
            obj = new InCallCard(activity, null);
        if (obj instanceof InCallCard) {
            InCallCard incallcard = (InCallCard) obj;
            incallcard.setOnTriggerListener(activity);
            // currentCall is overwritten by every bound item, so after a layout pass it holds the
            // last session drawn, which the other listeners then act on.
            activity.currentCall = (SipCallSession) getItem(i);
            incallcard.setCallState(activity.currentCall);
            if (activity.currentCall != null)
                try {
                    // The photo is scaled with 300 before it is set on the static view; any
                    // failure to load or scale it is swallowed, leaving the previous photo in
                    // place.
                    Bitmap bitmap = activity.loadContactPhoto(NumberUtils.extractNumber(activity.currentCall.getRemoteContact()));
                    if (bitmap != null) {
                        Bitmap bmp = InCallActivity22.scaleBitmap(bitmap, 300);
                        InCallActivity22.contactPhoto.setImageBitmap(bmp);
                    }
                } catch (Exception e) {
                }
        }
        return ((View) (obj));
    }
}
