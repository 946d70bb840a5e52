/*
 * Serializes database access across threads and, on request, through a lock file. Every instance
 * for the same lock-file path shares one ReentrantLock. With blocking true, an exclusive lock on a
 * ".lck" file in lockDir is taken on top of it. Calls must pair lock with unlock on the same
 * instance and thread. unlock closes the channel, which frees the file lock, and then releases the
 * thread lock.
 */
package database.lock;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class SqliteFileLock {
    /**
     * The map is shared by every instance, guarded by synchronizing on itself, and its entries are
     * never removed.
     */
    public static final HashMap LOCKS_BY_PATH = new HashMap<>();
    public final File lockFile;
    public final Lock threadLock;
    public FileChannel channel;

    public SqliteFileLock(File lockDir, String databaseName) {
        this.lockFile = new File(lockDir, databaseName.concat(".lck"));
        String path = this.lockFile.getAbsolutePath();
        HashMap hashMap = LOCKS_BY_PATH;
        Lock jlock;
        // Looking up and inserting under the map's monitor ensures that two instances built for
        // the same path get the same lock.
        synchronized (hashMap) {
            jlock = (Lock) hashMap.get(path);
            if (jlock == null) {
                jlock = new ReentrantLock();
                hashMap.put(path, jlock);
            }
        }
        this.threadLock = jlock;
    }

    public final void lock(boolean blocking) {
        Lock lock = this.threadLock;
        lock.lock();
        if (!blocking) {
            return;
        }
        try {
            File dir = this.lockFile.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            FileChannel channel = new FileOutputStream(this.lockFile).getChannel();
            // FileChannel.lock blocks until this process holds an exclusive lock on the file.
            channel.lock();
            this.channel = channel;
        } catch (IOException ex) {
            this.channel = null;
            Log.w("SupportSQLiteLock", "Unable to grab file lock.", ex);
        }
    }

    public final void unlock() {
        Lock lock = this.threadLock;

        try {
            // Closing the channel releases any file lock taken through it; close errors are
            // ignored.
            AbstractInterruptibleChannel abstractInterruptibleChannel = this.channel;
            if (abstractInterruptibleChannel != null) {
                abstractInterruptibleChannel.close();
            }
        } catch (IOException ex) {
        }
        // The thread lock is released last, even if closing the channel failed.
        lock.unlock();
    }
}
