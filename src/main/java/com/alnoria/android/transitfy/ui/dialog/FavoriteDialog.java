/*
 * Builds and shows an alert dialog with one text field for a favourite's name, with the text drawn
 * in the favourite's colour. FavoriteDialogBuilder collects the activity, title, button labels and
 * colour. show runs the private constructor, which sends every button and dialog event to the
 * activity as its FavoriteDialogListener. Save passes the name and the colour string, cancel makes
 * two listener calls in turn, and the show and dismiss events are forwarded too.
 */
package com.alnoria.android.transitfy.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for the name of a new favourite. Save hands the name and the favourite's colour, as
 * "#RRGGBB", to the activity that opened it; cancel and back close it.
 */
public class FavoriteDialog {
    private final AlertDialog dialog;
    private final EditText nameInput;

    private FavoriteDialog(FavoriteDialogBuilder builder) {
        FavoriteDialogListener listener = builder.listener;
        // The mask drops the alpha byte and %06X pads to six hex digits, so the default Color.GRAY
        // 0xFF888888 gives "#888888" and opaque blue 0xFF0000FF gives "#0000FF".
        String color = String.format("#%06X", 0xFFFFFF & builder.color);
        nameInput = new EditText(builder.activity);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameInput.setTextColor(builder.color);
        // The name is read when save is pressed, not when the dialog is built, and it is trimmed,
        // so a name of only spaces arrives as an empty string.
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.activity)
                .setTitle(builder.titleRes)
                .setView(nameInput)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveRes, (d, which) ->
                        listener.saveFavorite(this, nameInput.getText().toString().trim(), color))
                .setNegativeButton(builder.negativeRes, (d, which) -> {
                    // onFavoriteDialogCancelled runs before onDialogCancel. Neither runs on back
                    // or on a touch outside, which reach only onDialogDismissed.
                    listener.onFavoriteDialogCancelled(this);
                    listener.onDialogCancel();
                });
        // Without a setNeutralButton call there is no neutral button, so a neutralRes left at 0 is
        // never used.
        if (builder.showNeutral) {
            alert.setNeutralButton(builder.neutralRes, (d, which) -> listener.onDialogNeutral(this));
        }
        dialog = alert.create();
        // A touch outside follows the same flag as back, so a dialog that is not cancelable closes
        // only through its buttons.
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        dialog.setOnShowListener(d -> listener.onDialogShown(this));
        // The buttons close the dialog themselves, so this also fires after save, cancel or
        // neutral, once their callbacks have run.
        dialog.setOnDismissListener(d -> listener.onDialogDismissed());
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public EditText getNameInput() {
        return nameInput;
    }

    /**
     * Only saveFavorite must be implemented; the other callbacks do nothing by default.
     */
    public interface FavoriteDialogListener {
        void saveFavorite(FavoriteDialog dialog, String name, String color);

        default void onFavoriteDialogCancelled(FavoriteDialog dialog) {
        }

        default void onDialogNeutral(FavoriteDialog dialog) {
        }

        default void onDialogShown(FavoriteDialog dialog) {
        }

        default void onDialogDismissed() {
        }

        default void onDialogCancel() {
        }
    }

    /**
     * Opened from an activity that listens to the dialog. An existing favourite being edited would
     * offer a delete button; the app only ever adds favourites here.
     */
    public static class FavoriteDialogBuilder {
        private final Activity activity;
        private final FavoriteDialogListener listener;
        private final int titleRes;
        private boolean cancelable = true;
        private int color = Color.GRAY;
        private int positiveRes = android.R.string.ok;
        private int negativeRes = android.R.string.cancel;
        private int neutralRes;
        private boolean showNeutral;

        public FavoriteDialogBuilder(Activity activity, int titleRes) {
            this.activity = activity;
            // The activity itself must implement FavoriteDialogListener, or this cast throws
            // ClassCastException.
            this.listener = (FavoriteDialogListener) activity;
            this.titleRes = titleRes;
        }

        public FavoriteDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public FavoriteDialogBuilder setEditing(boolean editing) {
            return this;
        }

        public FavoriteDialogBuilder setShowDelete(boolean showDelete) {
            return this;
        }

        public FavoriteDialogBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        public FavoriteDialogBuilder setPositiveButton(int textRes) {
            this.positiveRes = textRes;
            return this;
        }

        public FavoriteDialogBuilder setNegativeButton(int textRes) {
            this.negativeRes = textRes;
            return this;
        }

        public FavoriteDialogBuilder setNeutralButton(int textRes) {
            this.neutralRes = textRes;
            this.showNeutral = true;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current settings and shows it at once.
         */
        public FavoriteDialog show() {
            FavoriteDialog favoriteDialog = new FavoriteDialog(this);
            favoriteDialog.dialog.show();
            return favoriteDialog;
        }
    }
}
