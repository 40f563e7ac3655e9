package app.wrapper;

import app.content.ContentCallbacks;
import app.content.ContentDelegate;
import app.source.ContentSource;

/**
 * Holds one ContentDelegate, built once from the given source and callbacks.
 */
public final class ContentHolder {
    public ContentDelegate delegate;

    public ContentHolder(ContentSource source, ContentCallbacks.Callback callbacks) {
        delegate = new ContentDelegate(source, callbacks);
    }
}
