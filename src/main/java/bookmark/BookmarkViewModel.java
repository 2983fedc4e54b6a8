/*
 * Runs bookmark writes on one background thread and reports each outcome through LiveData.
 * setDatabase loads the stored urls into BookmarkChecker and must come before any add or remove.
 * Each change then writes the database and updates BookmarkChecker. Last, it posts a Poster for
 * that url carrying the new like flag, or posts the exception instead.
 */
package bookmark;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elnovo.minhyun_wallpaper.database.BookmarkDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import data.BookmarkChecker;
import data.BookmarkRequest;
import poster.Poster;

/**
 * Adds and removes bookmarks one at a time off the main thread, then posts a Poster of that url
 * with its new like flag, or the exception.
 */
public class BookmarkViewModel extends ViewModel {
    /**
     * One worker thread, so changes run one after another in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<Poster> changedPoster = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private BookmarkDatabase database;

    public void setDatabase(BookmarkDatabase database) {
        this.database = database;
        BookmarkChecker.getInstance().setBookmarks(database.getBookmarkedUrls());
    }

    public void addBookmark(BookmarkRequest request) {
        changeBookmark(request, true);
    }

    public void removeBookmark(BookmarkRequest request) {
        changeBookmark(request, false);
    }

    /**
     * If setDatabase was never called, database is null and the resulting exception is posted to
     * error, not thrown.
     */
    private void changeBookmark(BookmarkRequest request, boolean like) {
        executor.execute(() -> {
            try {
                if (like) {
                    database.addBookmark(request);
                } else {
                    database.removeBookmark(request);
                }
                // Reached only after the database write succeeds, so the in-memory set never
                // records a change the database refused.
                BookmarkChecker.getInstance().setBookmarked(request.getUrl(), like);
                Poster poster = new Poster(request.getUrl());
                poster.setLike(like);
                // A fresh Poster equals any other Poster of the same url, whatever its like flag.
                changedPoster.postValue(poster);
            } catch (Exception e) {
                error.postValue(e);
            }
        });
    }

    public LiveData<Poster> getChangedPoster() {
        return changedPoster;
    }

    public LiveData<Throwable> getError() {
        return error;
    }

    @Override
    protected void onCleared() {
        executor.shutdown();
    }
}
