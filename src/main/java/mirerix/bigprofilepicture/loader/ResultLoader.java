package mirerix.bigprofilepicture.loader;

import android.content.Context;

/**
 * A helper class for a generic loader.
 */
abstract class ResultLoader<T> extends android.support.v4.content.AsyncTaskLoader<T> {

    /**
     * Last delivered value, kept so onStartLoading() can hand it out again without loading again.
     */
    protected T result;

    public ResultLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        if (isReset()) {
            // The Loader has been reset; release the data.
            if (data != null) {
                releaseResources(data);
            }
            return;
        }

        // Hold a reference to the old data so it doesn't get garbage collected.
        // We must protect it until the new data has been delivered.
        T oldResults = result;
        result = data;

        if (isStarted()) {
            // if the Loader has been started and it has not been stopped.
            super.deliverResult(data);
        }

        // Old data is released only after the new value is stored and passed on. When onStartLoading()
        // redelivers result, old and new are the same object, so an override that frees resources
        // must skip that case.
        if (oldResults != null) {
            releaseResources(oldResults);
        }
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            // Deliver any previously loaded data immediately.
            deliverResult(result);
        }

        if (takeContentChanged() || result == null) {
            // Force a new load
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(T data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with 'data'.
        releaseResources(data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped.
        onStopLoading();

        // At this point we can release the resources associated with 'data'.
        if (result != null) {
            releaseResources(result);
            // With result null, the next onStartLoading() call always takes the load branch.
            result = null;
        }
    }

    /**
     * Helper method to delete owned cache data.
     */
    protected void releaseResources(T data) {
        // For a simple List, there is nothing to do.
    }
}
