/*
 * Holds the bookmarked urls in one process-wide set, so a url's like state can be checked without
 * a database query.
 */
package data;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bookmarked urls in memory: filled from the database by BookmarkViewModel.setDatabase and
 * kept in step by each add and remove.
 */
public class BookmarkChecker {
    private static final BookmarkChecker instance = new BookmarkChecker();
    /**
     * A concurrent set, since BookmarkViewModel writes it from its worker thread.
     */
    private final Set<String> urls = ConcurrentHashMap.newKeySet();

    public static BookmarkChecker getInstance() {
        return instance;
    }

    public boolean isBookmarked(String url) {
        return urls.contains(url);
    }

    public void setBookmarks(Collection<String> bookmarkedUrls) {
        // Replaces, rather than merges with, the previous contents.
        urls.clear();
        urls.addAll(bookmarkedUrls);
    }

    public void setBookmarked(String url, boolean bookmarked) {
        if (bookmarked) {
            urls.add(url);
        } else {
            urls.remove(url);
        }
    }
}
