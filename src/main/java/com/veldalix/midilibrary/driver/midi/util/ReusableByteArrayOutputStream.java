package com.veldalix.midilibrary.driver.midi.util;

import java.io.ByteArrayOutputStream;

public class ReusableByteArrayOutputStream extends ByteArrayOutputStream {
    private final static int DEFAULT_BUFFER_LIMIT = 1024;

    private final byte[] fixedSizeBuffer;

    /**
     * Creates a new byte array output stream.
     * @param defaultSize default buffer size. Bigger objects will be created in the heap
     */
    public ReusableByteArrayOutputStream(int defaultSize) {
        super(defaultSize);
        fixedSizeBuffer = new byte[defaultSize];
        // Use the preallocated array so writes up to defaultSize allocate nothing.
        buf = fixedSizeBuffer;
    }

    /**
     * Creates a new byte array output stream.
     */
    public ReusableByteArrayOutputStream() {
        this(DEFAULT_BUFFER_LIMIT);
    }


    @Override
    public synchronized void reset() {
        super.reset();

        // Writes past defaultSize swap buf for a larger heap array; reset goes back to the fixed
        // array.
        if (buf.length > fixedSizeBuffer.length) {
            buf = fixedSizeBuffer;
        }
    }
}
