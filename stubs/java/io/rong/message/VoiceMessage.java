// Stand-in for RongCloud IM SDK (not served by any registry here): the voice message type.
package io.rong.message;

import android.os.Parcel;
import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Only the URI text here, where RongCloud encodes JSON.
     */
    @Override
    public byte[] encode() {
        return String.valueOf(uri).getBytes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, 0);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
