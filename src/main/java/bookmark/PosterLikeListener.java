/*
 * Callback for a tap on a poster's like control.
 */
package bookmark;

import poster.Poster;

public interface PosterLikeListener {
    void onLikeClicked(Poster poster);
}
