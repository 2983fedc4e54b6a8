/*
 * Callback for a tap on a poster's set-wallpaper control.
 */
package bookmark;

import poster.Poster;

public interface PosterSetListener {
    void onSetWallpaperClicked(Poster poster);
}
