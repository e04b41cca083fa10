package app.timer.main.util.wear;

import java.nio.ByteBuffer;

/**
 * The codes exchanged with the watch app on /message-from-phone and /message-from-wear: one int
 * sent as 4 bytes, most significant first, as the watch writes and reads them.
 */
public final class MessageDecoder {

    public static byte[] toBytes(int code) {
        return ByteBuffer.allocate(4).putInt(code).array();
    }

    public static int decodeCode(byte[] data) {
        return ByteBuffer.wrap(data).getInt();
    }
}
