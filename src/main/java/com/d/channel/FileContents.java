package com.d.channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads a value stored under an id in the APK Signing Block, the block that sits right before
 * the zip's central directory.
 */
final class FileContents {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private FileContents() {
    }

    /**
     * The value under id as UTF-8 text; null when the file, the block or the id is missing.
     */
    static String read(File apk, int id) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            // -1 when no end record is found, which fails the size check below and gives null.
            long cdOffset = findCentralDirectoryOffset(file);
            // footer: block size (8 bytes) and the magic (16 bytes)
            if (cdOffset < 24 + 8) {
                return null;
            }
            ByteBuffer footer = readAt(file, cdOffset - 24, 24);
            // The magic is the last 16 bytes before the directory, read as ASCII.
            if (!BLOCK_MAGIC.equals(new String(footer.array(), 8, 16, Charset.forName("US-ASCII")))) {
                return null;
            }
            long blockSize = footer.getLong(0);
            // The block opens with the same size, which counts everything after that first 8-byte
            // field. Example: cdOffset 5000, blockSize 200 gives blockStart 4792.
            long blockStart = cdOffset - blockSize - 8;
            // A size below 24 cannot hold the footer. A leading size that differs means this is
            // not a block.
            if (blockSize < 24 || blockStart < 0 || readAt(file, blockStart, 8).getLong(0) != blockSize) {
                return null;
            }
            // id-value pairs: each an 8-byte length, then a 4-byte id and the value
            ByteBuffer pairs = readAt(file, blockStart + 8, (int) (blockSize - 24));
            // Fewer than 12 bytes cannot hold a length and an id, so trailing bytes are ignored.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // A length counts the id and the value. One that runs past the pairs ends the
                // search with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int pairId = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (pairId == id) {
                    // The first pair with the id wins.
                    return new String(pairs.array(), pairs.position(), valueLength, Charset.forName("UTF-8"));
                }
                pairs.position(pairs.position() + valueLength);
            }
        } catch (IOException e) {
            // an unreadable file has no value
        }
        return null;
    }

    /**
     * Finds the end of central directory record, which may be followed by a comment of up to
     * 65535 bytes, and returns the central directory offset it holds; -1 when there is none.
     */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_SIZE) {
            return -1;
        }
        // At most 22 + 65535 bytes, the record with the longest comment; a smaller file is read
        // whole.
        int tailSize = (int) Math.min(length, EOCD_SIZE + 0xffff);
        ByteBuffer tail = readAt(file, length - tailSize, tailSize);
        // A signature only counts when its comment length reaches exactly to the file's end, so
        // signature bytes inside a comment are passed over.
        for (int commentLength = 0; commentLength <= tailSize - EOCD_SIZE; commentLength++) {
            int pos = tailSize - EOCD_SIZE - commentLength;
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == commentLength) {
                // The offset is an unsigned 32-bit field.
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    /**
     * Throws EOFException if fewer than size bytes remain. Little-endian, as zip numbers are
     * stored.
     */
    private static ByteBuffer readAt(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
