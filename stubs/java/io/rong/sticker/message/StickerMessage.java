// Stand-in for RongCloud IM SDK (not served by any registry here): the sticker message type.
package io.rong.sticker.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:StkMsg", flag = MessageTag.ISCOUNTED)
public class StickerMessage extends MessageContent {
    private String digest;

    public static StickerMessage obtain(String digest) {
        StickerMessage m = new StickerMessage();
        m.digest = digest;
        return m;
    }

    public String getDigest() {
        return digest;
    }

    @Override
    public byte[] encode() {
        // Only the digest's bytes are encoded here, whereas RongCloud's StickerMessage encodes a
        // JSON object of the sticker's fields.
        return (digest == null ? "" : digest).getBytes();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(digest);
    }
}
