package com.seltador.gamebacklogapp.Activities;

import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import com.seltador.gamebacklogapp.R;
import com.sdsmdg.harjot.vectormaster.VectorMasterDrawable;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.TodoItem;
import app.model.UserSettings;
import app.model.WebLink;
import io.realm.Realm;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Date;

public class EditGameActivity extends AppCompatActivity {
    Realm realm;
    private String pendingName;
    private String pendingType;
    private Date purchaseDate;
    private String currencySymbol;
    private String boxArtUrl;
    private k0<WebLink> gameResults;
    private String releaseYearText;
    String EShopBoxArtUrl;
    String eshopTitle;
    String thumbURL;
    String artURL;
    String replacementBoxArtUrl;
    private Game game;
    k0<Comment> commentRealmList;
    ArrayList<Comment> commentList;
    k0<TodoItem> platformOptions;
    ArrayList<TodoItem> extraList;
    String currentSystem = null;
    int editedGameId = -1;

    public static class CommentDialogFragment extends AppCompatDialogFragment {

        /**
         * The int goes under "titleReview" and the string under "commentId". Code that reads these
         * arguments must use the same keys for the same values.
         */
        public static CommentDialogFragment newInstance(int id, String pos){
            CommentDialogFragment fragment = new CommentDialogFragment();
            Bundle args = new Bundle();
            args.putInt("titleReview", id);
            args.putString("commentId", pos);
            fragment.setArguments(args);

            return fragment;
        }

        // Converts dp to pixels using the system display density
        public static float dpToPx(float dp){
            // For example, 16 dp at density 2.0 gives 32 px. This uses the system-wide metrics,
            // not those of any particular context.
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }

        int themeIndex = 0;

        ThemeSettings lightTheme, customTheme;
        @BindView(R.id.commentListToolbar) Toolbar commentListToolbar;
        @BindView(R.id.commentListRelativeLayout) RelativeLayout commentListRelativeLayout;
        @BindView(R.id.commentReviewLayout) RelativeLayout commentListInnerRelativeLayout;

        @BindView(R.id.progressNotesEmptyView_noProgressText) TextView progressNotesEmptyView_noProgressText;
        @BindView(R.id.progressNotesEmptyView_hintText) TextView progressNotesEmptyView_hintText;
        @BindView(R.id.progressNotesEmptyView_emptyList) VectorMasterView progressNotesEmptyImage;

        private String backgroundColorTheme0, iconColorTheme0, titleColorTheme0, toolbarColorTheme0, hintColorTheme0;
        private String backgroundColorTheme1, iconColorTheme1, titleColorTheme1, toolbarColorTheme1, hintColorTheme1;
        private String backgroundColorTheme2, iconColorTheme2, titleColorTheme2, toolbarColorTheme2, hintColorTheme2;

        /**
         * Slot 0, 1 or 2 picks the color set to apply, and any other themeIndex leaves every view
         * unchanged. Color.parseColor throws on a null or malformed string, so the chosen slot's
         * fields must hold values such as "#FF5722" before this runs.
         */
        private void applyThemeColors(){
            if (themeIndex == 0){
                // A new drawable is built on each call, so switching themes never recolors a
                // drawable left over from an earlier call.
                VectorMasterDrawable arrow = new VectorMasterDrawable(Y(), com.seltador.gamebacklogapp.R.xml.ic_arrow_back_white);
                arrow.d("back_arrow").k(Color.parseColor(iconColorTheme0));
                commentListToolbar.setNavigationIcon(arrow);
                commentListToolbar.setBackgroundColor(Color.parseColor(toolbarColorTheme0));
                commentListToolbar.setTitleTextColor(Color.parseColor(titleColorTheme0));
                commentListRelativeLayout.setBackgroundColor(Color.parseColor(backgroundColorTheme0));
                commentListInnerRelativeLayout.setBackgroundColor(Color.parseColor(backgroundColorTheme0));
                progressNotesEmptyView_noProgressText.setTextColor(Color.parseColor(hintColorTheme0));
                progressNotesEmptyView_hintText.setTextColor(Color.parseColor(hintColorTheme0));
            } else if (themeIndex == 1){
                VectorMasterDrawable arrow = new VectorMasterDrawable(Y(), com.seltador.gamebacklogapp.R.xml.ic_arrow_back_white);
                arrow.d("back_arrow").k(Color.parseColor(iconColorTheme1));
                commentListToolbar.setNavigationIcon(arrow);
                commentListToolbar.setBackgroundColor(Color.parseColor(toolbarColorTheme1));
                commentListToolbar.setTitleTextColor(Color.parseColor(titleColorTheme1));
                commentListRelativeLayout.setBackgroundColor(Color.parseColor(backgroundColorTheme1));
                commentListInnerRelativeLayout.setBackgroundColor(Color.parseColor(backgroundColorTheme1));
                progressNotesEmptyView_noProgressText.setTextColor(Color.parseColor(hintColorTheme1));
                progressNotesEmptyView_hintText.setTextColor(Color.parseColor(hintColorTheme1));
            } else if (themeIndex == 2){
                VectorMasterDrawable arrow = new VectorMasterDrawable(Y(), com.seltador.gamebacklogapp.R.xml.ic_arrow_back_white);
                arrow.d("back_arrow").k(Color.parseColor(iconColorTheme2));
                commentListToolbar.setNavigationIcon(arrow);
                commentListToolbar.setBackgroundColor(Color.parseColor(toolbarColorTheme2));
                commentListToolbar.setTitleTextColor(Color.parseColor(titleColorTheme2));
                commentListRelativeLayout.setBackgroundColor(Color.parseColor(backgroundColorTheme2));
                commentListInnerRelativeLayout.setBackgroundColor(Color.parseColor(backgroundColorTheme2));
                progressNotesEmptyView_noProgressText.setTextColor(Color.parseColor(hintColorTheme2));
                progressNotesEmptyView_hintText.setTextColor(Color.parseColor(hintColorTheme2));
            }
        }

        private void showNotePopupMenu(View v, int position){
            // Gravity.RIGHT aligns the popup with the right edge of v. The listener gets this
            // fragment, v and position.
            PopupMenu popupMenu = new PopupMenu(R(), v, Gravity.RIGHT);
            popupMenu.setOnMenuItemClickListener(new ProgressItemMenuListener(this, v, position));
            popupMenu.inflate(com.seltador.gamebacklogapp.R.menu.progress_note_popup_menu);

            popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                }
            });

            popupMenu.show();
        }

        // Returns false for null; true only when every character is whitespace
        public static boolean isBlank(final String s) {
            // An empty string skips the loop and returns true, while null returns false.
            if(s == null){
                return false;
            }
            final int l = s.length();
            for(int i=0; i<l; i++) {
                if(!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Copies lightTheme's toolbar title, icon and background, its content background, and its
         * content header (as the hint color) into slot 1. lightTheme must be set before this call.
         */
        private void loadPrimarySettings(){
            //Toolbar Settings
            lightTheme.getThemeName();
            titleColorTheme1 = lightTheme.getToolbarTitle();
            lightTheme.getToolbarSubtitle();
            iconColorTheme1 = lightTheme.getToolbarIcon();
            toolbarColorTheme1 = lightTheme.getToolbarBackground();
            lightTheme.getToolbarStatusBar();
            //Tab Bar Settings
            lightTheme.getTabBarText();
            lightTheme.getTabBarBackground();
            //Content Settings
            backgroundColorTheme1 = lightTheme.getContentBackground();
            hintColorTheme1 = lightTheme.getContentHeader();
            //Menu Settings
            lightTheme.isSearchViewDark();
            lightTheme.isEditTextDark();
            lightTheme.isPopupMenuDark();
            //Search Settings
            lightTheme.getDividerColor();
            lightTheme.getAddEditButtonColor();
            lightTheme.getAddEditButtonTextColor();
        }

        /**
         * Same mapping as loadPrimarySettings, but into slot 2 from customTheme, which must be set
         * first.
         */
        private void loadSecondarySettings(){
            //Toolbar Settings
            customTheme.getThemeName();
            titleColorTheme2 = customTheme.getToolbarTitle();
            customTheme.getToolbarSubtitle();
            iconColorTheme2 = customTheme.getToolbarIcon();
            toolbarColorTheme2 = customTheme.getToolbarBackground();
            customTheme.getToolbarStatusBar();
            //Tab Bar Settings
            customTheme.getTabBarText();
            customTheme.getTabBarBackground();
            //Content Settings
            backgroundColorTheme2 = customTheme.getContentBackground();
            hintColorTheme2 = customTheme.getContentHeader();
            //Menu Settings
            customTheme.isSearchViewDark();
            customTheme.isEditTextDark();
            customTheme.isPopupMenuDark();
            //Search Settings
            customTheme.getDividerColor();
            customTheme.getAddEditButtonColor();
            customTheme.getAddEditButtonTextColor();
        }

        //region Theme Settings

        public String getBackgroundColor(){
            // Each getter opens its own Realm instance and closes it on return. findFirst returns
            // null when no UserSettings object is stored, and the next line then throws, so one
            // must exist. The returned String is an immutable Java value and stays usable after
            // the instance closes.
            try(Realm realm = Realm.getDefaultInstance()){
                UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                return userSettings.getBackgroundColor();
            }
        }

        public String getIconColor(){
            try(Realm realm = Realm.getDefaultInstance()){
                UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                return userSettings.getIconColor();
            }
        }

        public String getTitleColor(){
            try(Realm realm = Realm.getDefaultInstance()){
                UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                return userSettings.getTitleColor();
            }
        }

        public String getDarkBackgroundColor(){
            try(Realm realm = Realm.getDefaultInstance()){
                UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                return userSettings.getDarkBackgroundColor();
            }
        }

        public String getToolbarColor(){
            try(Realm realm = Realm.getDefaultInstance()){
                UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                return userSettings.getToolbarColor();
            }
        }
        public String getHintColor(){
            try(Realm realm = Realm.getDefaultInstance()){
                UserSettings userSettings = realm.where(UserSettings.class).findFirst();
                return userSettings.getHintColor();
            }
        }
        //endregion

        public void applyDefaultBackground(){
            progressNotesEmptyImage.d("background").k(Color.parseColor(getDarkThemeColor()));
        }

        public void tintCursor(EditText editText, String color) {
            // getTextCursorDrawable and setTextCursorDrawable exist only from API 29 (Q). On older
            // devices, and when no cursor drawable is set, the cursor keeps its default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Drawable cursorDrawable = editText.getTextCursorDrawable();
                if (cursorDrawable != null) {
                    // SRC_IN paints the given color over the drawable's shape and keeps its alpha.
                    // Setting the drawable back makes the EditText use the tinted version.
                    cursorDrawable.setColorFilter(new BlendModeColorFilter(Color.parseColor(color), BlendMode.SRC_IN));
                    editText.setTextCursorDrawable(cursorDrawable);
                }
            }
        }

        public void applyBackgroundColor(){
            // Color.parseColor throws if the stored color string is null or malformed.
            progressNotesEmptyImage.d("background").k(Color.parseColor(getBackgroundColor()));
        }

        public void applyDarkBackground(){
            progressNotesEmptyImage.d("background").k(Color.parseColor(getDarkBackgroundColor()));
        }
    }
}
