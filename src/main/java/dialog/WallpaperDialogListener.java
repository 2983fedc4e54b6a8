/*
 * Callback that receives the index of the wallpaper option the user picked.
 */
package dialog;

public interface WallpaperDialogListener {
    /**
     * @param which the chosen option's position in R.array.wallpaper_options
     */
    void onOptionSelected(int which);
}
