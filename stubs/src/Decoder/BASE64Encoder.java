// Stand-in for the Decoder base64 classes (Decoder.BASE64Decoder/BASE64Encoder), written for this app.
package Decoder;

import java.util.Base64;

/** Base64 encoding in one line (standard alphabet, with padding). */
public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
