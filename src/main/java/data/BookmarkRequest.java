/*
 * Carries the url to bookmark and the tab number stored beside it in the bookmark table.
 */
package data;

public class BookmarkRequest {
    private final String url;
    private final int tabNumber;

    public BookmarkRequest(String url, int tabNumber) {
        this.url = url;
        this.tabNumber = tabNumber;
    }

    public String getUrl() {
        return url;
    }

    public int getTabNumber() {
        return tabNumber;
    }
}
