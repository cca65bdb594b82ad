/*
 * Shares one audio-priority playback HandlerThread among several callers by counting references
 * under a single lock. acquireLooper starts the thread on the first call, caches its Looper and
 * increments refCount. Each releaseLooper decrements the count and quits the thread when the count
 * reaches zero, clearing the cached looper so that a later acquire starts a fresh thread. Every
 * acquire must be matched by exactly one release. A second constructor reuses the same fields to
 * hold a name, a type, an item list and raw bytes, and flags() reads the type back through
 * refCount.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds a {@link HandlerThread} with reference counting.
 *
 * <p>Use {@link #acquireLooper()} and {@link #releaseLooper()} to acquire and release the thread.
 */
public final class PlaybackThreadHolder {

  /**
   * Monitor for acquireLooper and releaseLooper. The default constructor creates a private object
   * here, while the other constructor stores the name here.
   */
  public final Object lock;

  /**
   * Cached Looper of the running thread, or null when no thread runs. The second constructor
   * stores a read-only item list here instead.
   */
  public Object looper;

  /**
   * The started HandlerThread, or the raw data array when the second constructor was used.
   */
  public Object thread;

  /**
   * Number of acquireLooper calls not yet released. The second constructor stores the type here,
   * and flags() reads it.
   */
  public int refCount;

  /** Constructs instance. */
  public PlaybackThreadHolder() {
    lock = new Object();
    looper = null;
    thread = null;
    refCount = 0;
  }

  /** Stores a name, a type, a list and raw data in the same fields. */
  public PlaybackThreadHolder(int id, String name, int type, ArrayList items, byte[] data) {
    this.lock = name;
    this.refCount = type;
    // A null list becomes the shared empty list; any other list is wrapped in a read-only view of
    // the caller's list.
    looper = items == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(items);
    this.thread = data;
  }

  /** Returns 2048 for type 2, 512 for type 3 and 0 otherwise. */
  public int flags() {
    int type = this.refCount;
    if (type != 2) {
      if (type != 3) {
        return 0;
      }
      return 512;
    }
    return 2048;
  }

  /** Acquires the looper. The looper must be released by calling {@link #releaseLooper()}. */
  public Looper acquireLooper() {
    synchronized (lock) {
      // Only the first acquirer after a full release creates a thread. Later acquirers reuse the
      // cached looper.
      if (looper == null) {
        // Internal thread can't be initialized if refCount is not 0 or if thread is not null.
        CommonUtil.checkState(
            ((refCount == 0) && (((HandlerThread) thread) == null)));
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO);
        this.thread = thread;
        // The thread must be started before getLooper is called, because getLooper waits until the
        // running thread has prepared its looper.
        thread.start();
        looper = ((HandlerThread) this.thread).getLooper();
      }
      // The count rises for both the creating caller and reusing callers, so two acquires need two
      // releases before the thread quits.
      refCount++;
      return ((Looper) looper);
    }
  }

  /**
   * Releases the looper acquired by calling {@link #acquireLooper()}. The looper is shut down as
   * soon as no more references are pending.
   */
  public void releaseLooper() {
    synchronized (lock) {
      // Releasing more times than acquiring fails this check, so the count never goes negative.
      CommonUtil.checkState((refCount > 0));
      refCount--;
      if (refCount == 0) {
        if (((HandlerThread) thread) != null) {
          ((HandlerThread) thread).quit();
          // Clearing both references lets the next acquireLooper pass its state check and start a
          // new thread. For example, with acquire, acquire, release, release, the thread quits
          // only on the second release.
          thread = null;
          looper = null;
        }
      }
    }
  }
}
