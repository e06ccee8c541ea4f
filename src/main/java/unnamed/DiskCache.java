/*
 * File cache keyed by Glide keys: look up, delete, or write through a Writer.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface DiskCache {
    File get(Key key);

    void delete(Key key);

    void put(Key key, Writer writer);

    interface Writer {
    }
}
