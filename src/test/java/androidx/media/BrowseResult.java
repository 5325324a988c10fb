package androidx.media;

/**
 * A browse result that a test reads, as the browser service hands one to onLoadChildren and
 * onLoadItem (its constructor is the package's own).
 */
public class BrowseResult<T> extends MediaBrowserServiceCompat.Result<T> {
    public T value;
    public boolean sent;

    public BrowseResult() {
        super("test");
    }

    @Override
    void onResultSent(T result) {
        value = result;
        sent = true;
    }
}
