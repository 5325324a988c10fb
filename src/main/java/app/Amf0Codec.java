/*
 * Decodes AMF0 values from an Okio source. readValue reads a one-byte type marker, creates the
 * matching value class, and lets that value read its own body from the same source. readDouble and
 * readLength read the fixed-size big-endian fields those bodies use, and encodeLength writes a
 * two-byte length back out.
 */
package app;

import app.serial.node.BooleanValue;
import app.serial.node.DoubleValue;
import app.serial.node.Encodable;
import app.serial.node.ListValue;
import app.serial.node.MapValue;
import app.serial.node.MarkerValue;
import app.serial.node.NullValue;
import app.serial.node.PrefixedMapValue;
import app.serial.node.StringValue;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * AMF0 reading helpers of the app.serial.node values: the value type marker, doubles and the
 * 16-bit string length.
 */
public class Amf0Codec {

    public static double readDouble(BufferedSource source) throws IOException {
        // Reads eight bytes big-endian and reinterprets their bits as an IEEE 754 double; bytes 3F
        // F0 00 00 00 00 00 00 give 1.0.
        return Double.longBitsToDouble(source.readLong());
    }

    /** Reads a type marker and the value it announces. */
    public static Encodable readValue(BufferedSource source) throws IOException {
        // readByte is signed, so a marker byte above 0x7F arrives negative and falls to the
        // default case.
        int marker = source.readByte();
        Encodable value;
        switch (marker) {
            case 0:
                value = new DoubleValue();
                break;
            case 1:
                value = new BooleanValue();
                break;
            case 2:
                value = new StringValue();
                break;
            case 3:
                value = new MapValue();
                break;
            case 5:
                value = new NullValue();
                break;
            case 6:
                value = new MarkerValue();
                break;
            case 8:
                value = new PrefixedMapValue();
                break;
            case 10:
                value = new ListValue();
                break;
            default:
                throw new IOException("Unknown AMF0 type marker: " + marker);
        }
        // The source is now just past the marker, so each value reads only its own body.
        value.read(source);
        return value;
    }

    public static int readLength(Buffer buffer) throws IOException {
        // Masking turns the signed short into an unsigned length from 0 to 65535: bytes FF FE read
        // as -2 and return 65534.
        return buffer.readShort() & 0xffff;
    }

    public static ByteString encodeLength(int length) {
        // Writes the length as two big-endian bytes, the same layout readLength reads; 300 becomes
        // 01 2C.
        return new Buffer().writeShort(length).readByteString();
    }
}
