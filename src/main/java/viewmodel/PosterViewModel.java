/*
 * Runs each load on a new thread and hands the result to the main thread through posters.
 */
package viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elnovo.minhyun_wallpaper.R;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import poster.Poster;

/**
 * Downloads <poster_server_url><bottomTab>/<tabNumber>.json, a JSON array of image addresses,
 * each resolved against the index's own address. Posts null when the download fails.
 */
public class PosterViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Poster>> posters = new MutableLiveData<>();

    public PosterViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadPosters(int bottomTab, int tabNumber) {
        // For bottomTab 0 and tabNumber 3 this is poster_server_url followed by "0/3.json".
        String index = getApplication().getString(R.string.poster_server_url) + bottomTab + "/" + tabNumber + ".json";
        new Thread(() -> {
            try (InputStream in = new URL(index).openStream()) {
                // The \A delimiter makes the scanner return the whole body as one token. An empty
                // body throws here and ends in the null result.
                JSONArray addresses = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                List<Poster> list = new ArrayList<>();
                for (int i = 0; i < addresses.length(); i++) {
                    // Relative entries resolve against the index: "p2.png" under .../0/0.json
                    // becomes .../0/p2.png, while an absolute url stays as it is.
                    list.add(new Poster(new URL(new URL(index), addresses.getString(i)).toString()));
                }
                posters.postValue(list);
            } catch (Exception e) {
                Log.e("PosterViewModel", "loadPosters " + index, e);
                // Any failure, including one malformed entry, discards the whole list.
                posters.postValue(null);
            }
        }).start();
    }

    public LiveData<List<Poster>> getPosters() {
        return posters;
    }
}
