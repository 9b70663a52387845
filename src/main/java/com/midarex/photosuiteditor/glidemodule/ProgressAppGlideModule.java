/*
 * Keeps a static map from a key, such as an image URL, to a progress listener, which loaders set
 * before a Glide load and clear once it ends. ProgressStore holds the maps. Clearing a key removes
 * it from both maps, and clearing an absent key does nothing.
 */
package com.midarex.photosuiteditor.glidemodule;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.module.AppGlideModule;

public class ProgressAppGlideModule extends AppGlideModule {

    /**
     * Registers a listener for the given key.
     */
    public static void setProgressListener(String key, ProgressListener listener) {
        ProgressStore.putListener(key, listener);
    }

    /**
     * Removes the listener and stored state for the given key.
     */
    public static void clearProgress(String key) {
        ProgressStore.removeListener(key);
    }

    private interface ProgressStoreApi {
    }

    private static class ProgressStore implements ProgressStoreApi {
        private static final Map<String, ProgressListener> listeners = new HashMap<>();
        private static final Map<String, Long> lastUpdateTimes = new HashMap<>();

        static void removeListener(String key) {
            listeners.remove(key);
            lastUpdateTimes.remove(key);
        }

        static void putListener(String key, ProgressListener listener) {
            // A second put under the same key replaces the earlier listener.
            listeners.put(key, listener);
        }
    }

    public interface ProgressListener {
    }

}
