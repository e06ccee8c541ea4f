package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * All three operations address entries by a Glide Key.
 */
public interface DiskCache {
    File getFile(Key key);

    void put(Key key);

    void save(Key key, Writer writer);

    interface Writer {
    }
}
