package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.Flushable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import okhttp3.internal.io.FileSystem;

public final class DiskLruCache implements Closeable, Flushable {
    /**
     * Keys are 1 to 120 characters of lowercase letters, digits, underscore or hyphen.
     */
    static final Pattern legalKeyPattern = Pattern.compile("[a-z0-9_-]{1,120}");

    FileSystem fileSystem;

    int valueCount;

    boolean requireRebuild;

    private long maxSize;
    boolean initialized;
    boolean closed;

    private long size;
    okio.BufferedSink journalWriter;
    LinkedHashMap<String, Entry> lruEntries;

    int redundantOpCount;
    private long sequenceNumber;

    synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        // Only the entry's current editor may complete it. A detached or replaced editor gets an
        // exception.
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }

        // If this edit is creating the entry for the first time, every index must have a value.
        if (success && !entry.readable) {
            // editor.abort re-enters this method with success false
            // under the same lock. A missing write throws; a missing dirty file just ends the
            // edit.
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i]) {
                    editor.abort();
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
                if (!fileSystem.exists(entry.dirtyFiles[i])) {
                    editor.abort();
                    return;
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFiles[i];
            if (success) {
                if (fileSystem.exists(dirty)) {
                    File clean = entry.cleanFiles[i];
                    fileSystem.rename(dirty, clean);
                    long oldLength = entry.lengths[i];
                    long newLength = fileSystem.size(clean);
                    entry.lengths[i] = newLength;
                    // Size moves by the change in length: 100 bytes replaced by 250 adds 150.
                    size = size - oldLength + newLength;
                }
            } else {
                // A failed edit discards its dirty files but keeps the clean ones.
                fileSystem.delete(dirty);
            }
        }

        redundantOpCount++;
        entry.currentEditor = null;
        // The entry survives if it was already readable or this edit succeeded, and it is recorded
        // as CLEAN. Only a success takes a new sequence number.
        if (entry.readable | success) {
            entry.readable = true;
            journalWriter.writeUtf8("CLEAN").writeByte(' ');
            journalWriter.writeUtf8(entry.key);
            entry.writeLengths(journalWriter);
            journalWriter.writeByte('\n');
            if (success) {
                entry.sequenceNumber = sequenceNumber++;
            }
        } else {
            // A never-readable entry whose first edit failed is dropped from the map and recorded
            // as REMOVE.
            lruEntries.remove(entry.key);
            journalWriter.writeUtf8("REMOVE").writeByte(' ');
            journalWriter.writeUtf8(entry.key);
            journalWriter.writeByte('\n');
        }
        journalWriter.flush();

        if (size > maxSize || needsCompaction()) {
            executor.execute(cleanupRunnable);
        }
    }

    boolean needsCompaction() {
        // Compaction needs at least 2000 redundant operations and no fewer than the live entries.
        // With 3000 entries it waits for 3000.
        return redundantOpCount >= 2000
                && redundantOpCount >= lruEntries.size();
    }

    boolean removeEntry(Entry entry) throws IOException {
        // Detaching first deletes the dirty files and clears currentEditor, so a later abort of
        // that editor skips completeEdit.
        if (entry.currentEditor != null) {
            entry.currentEditor.detach(); // Prevent the edit from completing normally.
        }

        for (int i = 0; i < valueCount; i++) {
            fileSystem.delete(entry.cleanFiles[i]);
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }

        redundantOpCount++;
        journalWriter.writeUtf8("REMOVE").writeByte(' ')
                .writeUtf8(entry.key).writeByte('\n');
        lruEntries.remove(entry.key);

        if (needsCompaction()) {
            executor.execute(cleanupRunnable);
        }

        // Always returns true.
        return true;
    }

    /**
     * Returns true if this cache has been closed.
     */
    public synchronized boolean isClosed() {
        return closed;
    }

    private synchronized void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException("cache is closed");
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        if (!initialized) return; // Nothing to flush.

        checkNotClosed();
        // Evicts down to maxSize before the journal is flushed.
        trimToSize();
        journalWriter.flush();
    }

    @Override
    public synchronized void close() throws IOException {
        // Marks the cache closed even when it was never initialized, so later checkNotClosed calls
        // fail.
        if (!initialized || closed) {
            closed = true;
            return; // Not initialized or already closed.
        }

        // Iterates over a copy because abort can remove a never-readable entry from lruEntries
        // during the loop.
        for (Entry entry : lruEntries.values().toArray(new Entry[lruEntries.size()])) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }

        trimToSize();
        journalWriter.close();
        journalWriter = null;
        closed = true;
    }

    void trimToSize() throws IOException {
        while (size > maxSize) {
            // Takes the first entry in the map's iteration order until size fits. Each removal
            // lowers size by that entry's lengths.
            Entry toEvict = lruEntries.values().iterator().next();
            removeEntry(toEvict);
        }
        requireRebuild = false;
    }

    /**
     * Executes the cleanup task.
     */
    private Executor executor;
    private Runnable cleanupRunnable;

    private final class Entry {
        long[] lengths;
        Editor currentEditor;
        File[] cleanFiles;
        String key;
        long sequenceNumber;
        File[] dirtyFiles;
        boolean readable;

        void writeLengths(okio.BufferedSink d) throws IOException {
            for (long length : lengths) {
                d.writeByte(' ').writeDecimalLong(length);
            }
        }

    }
    /**
     * Edits the values for an entry.
     */
    public final class Editor {
        DiskLruCache diskLruCache;

        Entry entry;

        boolean[] written;
        private boolean done;



        void detach() {
            // Does nothing unless this is still the current editor. Clean files and the journal
            // are left untouched.
            if (entry.currentEditor == this) {
                for (int i = 0; i < diskLruCache.valueCount; i++) {
                    try {
                        diskLruCache.fileSystem.delete(entry.dirtyFiles[i]);
                    } catch (IOException e) {
                        // The dirty file may be left behind.
                    }
                }
                entry.currentEditor = null;
            }
        }



        /**
         * Ends this edit without success, discarding its changes, and releases the
         * edit lock so another edit may be started on the same key.
         */
        public void abort() throws IOException {
            synchronized (diskLruCache) {
                // A second call on the same editor throws.
                if (done) {
                    throw new IllegalStateException();
                }
                // After detach or completion the editor is no longer current, so this only marks
                // it done.
                if (entry.currentEditor == this) {
                    diskLruCache.completeEdit(this, false);
                }
                done = true;
            }
        }

    }
}
