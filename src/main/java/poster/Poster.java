/*
 * Describes one wallpaper by its url, with a like flag and an optional native ad that can be set
 * after creation.
 */
package poster;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * One wallpaper. Equal to, and hashed like, any other Poster of the same url: the like flag and
 * native ad are left out.
 */
public class Poster {
    private final String url;
    private boolean like;
    private NativeAd nativeAd;

    public Poster(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean equals(Object o) {
        // A Poster built with a null url throws here and in hashCode.
        return o instanceof Poster && url.equals(((Poster) o).url);
    }

    @Override
    public int hashCode() {
        // PosterListFragment sends this value as posterCode, so it equals the url's own hashCode.
        return url.hashCode();
    }
}
