/*
 * Wraps an AlertDialog that lists the wallpaper options and forwards the tapped row to a
 * WallpaperDialogListener. The dialog is built once and can be shown again.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.elnovo.minhyun_wallpaper.R;

/**
 * The list of wallpaper options; a tap hands its position to the listener.
 */
public class WallpaperDialog {
    private final AlertDialog dialog;

    public WallpaperDialog(Context context, WallpaperDialogListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.set_wallpaper)
                .setItems(R.array.wallpaper_options, (d, which) -> listener.onOptionSelected(which))
                .create();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    /**
     * May be called from any thread.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
