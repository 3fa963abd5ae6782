// Stand-in for the Decoder base64 classes (Decoder.BASE64Decoder/BASE64Encoder), written for this app.
package Decoder;

import java.io.IOException;
import java.util.Base64;

/** Base64 decoding; line breaks and other characters outside the alphabet are skipped. */
public class BASE64Decoder extends CharacterDecoder {
    @Override
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException("bad base64 text", e);
        }
    }
}
