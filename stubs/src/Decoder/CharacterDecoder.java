// Stand-in for the Decoder base64 classes (Decoder.BASE64Decoder/BASE64Encoder), written for this app.
package Decoder;

import java.io.IOException;

/** Turns text back into the bytes it encodes. */
public abstract class CharacterDecoder {
    public abstract byte[] decodeBuffer(String text) throws IOException;
}
