// Stand-in for RongCloud IM SDK (not served by any registry here): the image message type.
package io.rong.message;

import android.os.Parcel;
import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private boolean full;

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * Gives only the local URI text, unlike RongCloud, which encodes the message as JSON.
     */
    @Override
    public byte[] encode() {
        return String.valueOf(localUri).getBytes();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumUri, 0);
        dest.writeParcelable(localUri, 0);
        dest.writeInt(full ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
