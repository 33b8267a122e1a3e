package streams;

import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.InputStream;

/**
 * Streams of a known length: available() reports the bytes left, and a stream that ends before
 * its declared length fails instead of passing as complete.
 */
public abstract class SizedInputStream {

    /** The stream with its declared length; a length of -1 (unknown) leaves it unchecked. */
    public static InputStream wrap(InputStream in, long contentLength) {
        return ContentLengthInputStream.obtain(in, contentLength);
    }
}
