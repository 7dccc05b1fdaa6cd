package com.seltador.gamebacklogapp.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltador.gamebacklogapp.Adapters.ImageRecyclerAdapter;
import com.seltador.gamebacklogapp.Adapters.TodoAdapter;
import com.seltador.gamebacklogapp.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.contract.ItemClickListener;
import app.igdb.PlatformIdMapper;
import app.model.Achievement;
import app.model.Comment;
import app.model.Game;
import app.model.ThemeSettings;
import app.model.WebLink;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Detail screen for one game: an achievement summary, a Realm-backed image list and a dialog for
 * adding images by url, with colors taken from the light, dark or custom theme.
 */
public class GameDetailActivity extends AppCompatActivity {

    private Game game;
    private RealmList<Comment> achievements;

    private boolean favorite;

    ThemeSettings lightThemeSetting, customThemeSetting, achievementsStore;
    private String gameTitle, developer;

    private String storeToolbarTitleColor, storeToolbarSubtitleColor, storeToolbarIconColor,
            storeToolbarBackgroundColor, storeToolbarStatusBarColor, storeContentBackgroundColor,
            storeContentHeaderColor;

    private String lightToolbarTitleColor, lightToolbarSubtitleColor, lightToolbarIconColor,
            lightToolbarBackgroundColor, lightToolbarStatusBarColor, lightContentBackgroundColor,
            lightContentHeaderColor;

    private String customToolbarTitleColor, customToolbarSubtitleColor, customToolbarIconColor,
            customToolbarBackgroundColor, customToolbarStatusBarColor, customContentBackgroundColor,
            customContentHeaderColor;

    private int colorPrimary, colorSecondary, colorAccent;

    private Date purchaseDate2;

    boolean darkTheme;

    private boolean hasPlatinum;

    private int achievementIndex, achievementTotal;

    ItemClickListener discountFieldBoxes;

    private TodoAdapter.TodoClickListener imagesAdapterCallback;

    private int dayValue;

    private Date purchaseDate;

    private int playStatus;

    Realm realm;

    @BindView(R.id.game_detail_achievements_progress_textview)
    TextView gameDetailAchievementsProgressTextView;

    @BindView(R.id.game_detail_game_info_achievement_platinum_textview)
    TextView gameDetailGameInfoAchievementsPlatinumTextView;

    @BindView(R.id.game_detail_inner_images_textview)
    TextView gameDetailInnerImagesTextView;

    /**
     * Each change to gameImages in this class is followed by imagesAdapter.refresh(), so the list
     * on screen matches the stored one.
     */
    private RealmList<WebLink> gameImages;

    @BindView(R.id.game_detail_images_recyclerview)
    RecyclerView gameDetailImagesRecyclerView;

    private ImageRecyclerAdapter imagesAdapter;

    private RealmList<Achievement> achievements2;

    // Copies the custom theme's colors into fields.
    private void loadCustomThemeSettings() {
        customThemeSetting.getThemeName();
        customToolbarTitleColor = customThemeSetting.getToolbarTitle();
        customToolbarSubtitleColor = customThemeSetting.getToolbarSubtitle();
        customToolbarIconColor = customThemeSetting.getToolbarIcon();
        customToolbarBackgroundColor = customThemeSetting.getToolbarBackground();
        customToolbarStatusBarColor = customThemeSetting.getToolbarStatusBar();
        customThemeSetting.getTabBarText();
        customThemeSetting.getTabBarBackground();
        customContentBackgroundColor = customThemeSetting.getContentBackground();
        customContentHeaderColor = customThemeSetting.getContentHeader();
        customThemeSetting.isSearchViewDark();
        customThemeSetting.isEditTextDark();
        // darkTheme follows only the custom theme's popup menu setting; the light and store
        // loaders leave it as it is.
        darkTheme = customThemeSetting.isPopupMenuDark();
        customThemeSetting.getDividerColor();
        customThemeSetting.getAddEditButtonColor();
        customThemeSetting.getAddEditButtonTextColor();
    }

    /**
     * Wraps the date in a calendar with the default time zone and locale. date must be non-null,
     * since setTime reads its time.
     */
    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    // Copies the achievements store theme's colors into fields.
    private void loadAchievementsStoreSettings() {
        achievementsStore.getThemeName();
        storeToolbarTitleColor = achievementsStore.getToolbarTitle();
        storeToolbarSubtitleColor = achievementsStore.getToolbarSubtitle();
        storeToolbarIconColor = achievementsStore.getToolbarIcon();
        storeToolbarBackgroundColor = achievementsStore.getToolbarBackground();
        storeToolbarStatusBarColor = achievementsStore.getToolbarStatusBar();
        achievementsStore.getTabBarText();
        achievementsStore.getTabBarBackground();
        storeContentBackgroundColor = achievementsStore.getContentBackground();
        storeContentHeaderColor = achievementsStore.getContentHeader();
        achievementsStore.isSearchViewDark();
        achievementsStore.isEditTextDark();
        achievementsStore.isPopupMenuDark();
        achievementsStore.getDividerColor();
        achievementsStore.getAddEditButtonColor();
        achievementsStore.getAddEditButtonTextColor();
    }

    /**
     * Recounts the earned achievements of g and writes the totals back to it, then updates the
     * progress and platinum labels. A null game changes nothing.
     */
    private void updateAchievementSummary(Game g) {

        if (g != null) {

            int unlockedAch = 0;
            if (!g.getAchievements().isEmpty()) {
                for (Achievement a : g.getAchievements()) {
                    if (a.isAchievementEarned() == true) {
                        unlockedAch = unlockedAch + 1;
                    }
                }
            }

            int numAch = g.getAchievements().size();

            // Counts are stored on the game itself. For example, 3 of 5 earned stores 3 and 5 and
            // clears the platinum flag, 5 of 5 sets it, and an empty list stores 0 and 0 without
            // platinum.
            g.setAchievementsProgressNum(unlockedAch);
            g.setAchievementsTotalNum(numAch);

            // Platinum once every achievement of a non-empty list is earned.
            g.setAchievementsPlatinum((unlockedAch != 0 || numAch != 0) && unlockedAch == numAch);

            String achievementsProgress = (achievementIndex + " / " + achievementTotal);

            gameDetailAchievementsProgressTextView.setText(achievementsProgress);

            if (hasPlatinum == true) {
                gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.yes));
            } else {
                gameDetailGameInfoAchievementsPlatinumTextView.setText(getString(R.string.no));
            }
        }
    }

    /**
     * Builds the url preview dialog. Its first listener copies the trimmed description into the
     * preview text, the second loads the url into the preview image, and the third saves the url
     * and description as an image of the game.
     */
    private d.a.a.f_2.d_2 createUrlPreviewDialog() {

        d.a.a.f_2.d_2 dialog = new d.a.a.f_2.d_2(GameDetailActivity.this);
        dialog.a0(R.string.urlPreviewDialog);
        dialog.d(false);
        dialog.r(R.layout.url_preview_customview, false);
        dialog.K(R.string.testDescription);
        dialog.Q((dialog1, which) -> {
            // Shows the entered description in the preview text.
            TextView description_preview = (TextView) dialog1.i().findViewById(R.id.url_preview_description_preview);
            EditText description_edittext = (EditText) dialog1.i().findViewById(R.id.url_preview_description_edittext);
            description_preview.setText(description_edittext.getText().toString().trim());
        });
        dialog.O(R.string.preview);
        dialog.R((dialog1, which) -> {
            ImageView preview = (ImageView) dialog1.i().findViewById(R.id.url_preview_imageview);
            EditText url_edittext = (EditText) dialog1.i().findViewById(R.id.url_preview_url_edittext);
            EditText description_edittext = (EditText) dialog1.i().findViewById(R.id.url_preview_description_edittext);
            // Trimmed here and again when saving, so the previewed url and the stored url are the
            // same string.
            String url = url_edittext.getText().toString().trim();
            // Use picasso to load image into preview.
            RequestCreator load = Picasso.get().load(url);
            load.i(150, 150);
            load.a();
            load.h(R.drawable.placeholder);
            load.d(R.drawable.error);
            // The click listener is attached only once the image has loaded, so a url that failed
            // never makes the preview tappable.
            load.into(preview, new Callback() {
                @Override
                public void onSuccess() {
                    preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            List<String> list = new ArrayList<>();
                            list.add(url);

                            com.stfalcon.frescoimageviewer.b_2.c_2<String> imageViewer =
                                    new com.stfalcon.frescoimageviewer.b_2.c_2<>(GameDetailActivity.this, list);
                            imageViewer.q(0);
                            imageViewer.r();
                        }
                    });

                    // Clears an error left on the field by an earlier failed load.
                    url_edittext.setError(null);
                }

                @Override
                public void onError(Exception e) {

                    // Show error message.
                    url_edittext.setError("Cannot load url. Are you sure the url is valid?");
                }
            });
        });
        dialog.W(R.string.addString);
        dialog.S(new d.a.a.f_2.m() {
            @Override
            public void a(d.a.a.f_2 dialog, d.a.a.b_2 which) {

                EditText url_edittext = (EditText) dialog.i().findViewById(R.id.url_preview_url_edittext);
                EditText desc_edittext = (EditText) dialog.i().findViewById(R.id.url_preview_description_edittext);
                ImageView preview = (ImageView) dialog.i().findViewById(R.id.url_preview_imageview);

                String url = url_edittext.getText().toString().trim();
                String desc = desc_edittext.getText().toString().trim();

                // Use picasso to load image into preview
                // to see if url image loads correctly (i.e. url is valid).
                RequestCreator load = Picasso.get().load(url);
                load.i(150, 150);
                load.a();
                load.h(R.drawable.placeholder);
                load.d(R.drawable.error);
                load.into(preview, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The image is stored only after Picasso has loaded the url, so a url that
                        // fails to load never adds an entry. This opens its own Realm instance,
                        // which try-with-resources closes.
                        try (Realm realm = Realm.getDefaultInstance()) {
                            realm.a();
                            WebLink addedImage = new WebLink();
                            addedImage.setUrl(url);
                            addedImage.setDescription(desc);
                            gameImages.add(addedImage);
                            realm.j();
                            imagesAdapter.refresh();

                            // Right after an add the list is never empty, so this always swaps the
                            // empty text for the list.
                            if (!gameImages.isEmpty()) {
                                gameDetailInnerImagesTextView.setVisibility(View.GONE);
                                gameDetailImagesRecyclerView.setVisibility(View.VISIBLE);
                            }

                            // Dismissed only on success. On error the dialog stays open with the
                            // message on the url field, so the url can be corrected.
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                        // Show error message.
                        url_edittext.setError("Cannot load url. Are you sure the url is valid?");
                    }
                });
            }
        });

        return dialog;
    }

    /**
     * dateFormat picks the output. 0 gives the long date, a space and the short time; 1 gives only
     * the long date; 2 gives the relative text in the default locale. A null date or any other
     * dateFormat returns null.
     */
    private String formatDate(Date date, int dateFormat) {

        if (date != null) {

            Calendar cal = toCalendar(date);

            DateFormat dateFormat2 = DateFormat.getDateInstance(DateFormat.LONG);
            // Both formatters take the calendar's time zone, which Calendar.getInstance sets to
            // the device default.
            dateFormat2.setTimeZone(cal.getTimeZone());
            String dateString = dateFormat2.format(cal.getTime());

            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            timeFormat.setTimeZone(cal.getTimeZone());
            String timeString = timeFormat.format(cal.getTime());

            i.a.a.c_2 relativeTime = new i.a.a.c_2();
            relativeTime.l(Locale.getDefault());
            String relativeString = relativeTime.d(date);

            switch (dateFormat) {
                case 0:
                    return (dateString + " " + timeString);
                case 1:
                    return dateString;
                case 2:
                    return relativeString;
            }
        }
        return null;
    }

    /**
     * Matches on the "id" field using the activity's realm field rather than a new instance.
     */
    private Game findGameById(String id) {
        RealmQuery<Game> gameQuery = realm.where(Game.class);
        gameQuery.o("id", id);
        return gameQuery.w();
    }

    // Copies the light theme's colors into fields.
    private void loadLightThemeSettings() {
        lightThemeSetting.getThemeName();
        lightToolbarTitleColor = lightThemeSetting.getToolbarTitle();
        lightToolbarSubtitleColor = lightThemeSetting.getToolbarSubtitle();
        lightToolbarIconColor = lightThemeSetting.getToolbarIcon();
        lightToolbarBackgroundColor = lightThemeSetting.getToolbarBackground();
        lightToolbarStatusBarColor = lightThemeSetting.getToolbarStatusBar();
        lightThemeSetting.getTabBarText();
        lightThemeSetting.getTabBarBackground();
        lightContentBackgroundColor = lightThemeSetting.getContentBackground();
        lightContentHeaderColor = lightThemeSetting.getContentHeader();
        lightThemeSetting.isSearchViewDark();
        lightThemeSetting.isEditTextDark();
        lightThemeSetting.isPopupMenuDark();
        lightThemeSetting.getDividerColor();
        lightThemeSetting.getAddEditButtonColor();
        lightThemeSetting.getAddEditButtonTextColor();
    }

    // Finds the most recently earned achievement, or null if none is earned.
    private Achievement findLatestEarnedAchievement() {
        // try-with-resources closes the realm once the query is done.
        Achievement a = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery<Achievement> query = achievements2.where();
            // Only earned achievements from achievements2 are taken, newest dateAchieved first.
            query.l("achievementEarned", Boolean.TRUE);
            query.G("dateAchieved", Sort.DESCENDING);
            query.E(1L);
            RealmResults<Achievement> achievements = query.u();
            if (achievements != null && !achievements.isEmpty()) {
                a = achievements.get(0);
            }
        }
        return a;
    }

    final int getPlayStatus() { return playStatus; }

    /**
     * Maps 1 to 4 onto ascending trophy ranks. Any other number, including 0, returns null.
     */
    private String getTrophyName(int trophyNumber) {
        switch (trophyNumber) {
            case 1:
                return "BRONZE";
            case 2:
                return "SILVER";
            case 3:
                return "GOLD";
            case 4:
                return "PLATINUM";
        }
        return null;
    }

    @SuppressLint("NewApi")
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = new b.l.b.b_2(context, contentUri, proj, null, null, null).F();

        if (cursor != null) {

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

            cursor.moveToFirst();

            return cursor.getString(column_index);
        } else
            return null;
    }

    @SuppressLint("NewApi")
    public static String getRealPathFromDocumentUri(Context context, Uri uri) {
        try {
            String wholeID = DocumentsContract.getDocumentId(uri);

            // Only the text after the first colon is kept as the media row id, e.g. a document id
            // of "image:42" gives "42". An id with no colon throws and takes the fallback.
            String id = wholeID.split(":")[1];

            String[] column = {MediaStore.Images.Media.DATA};

            String sel = MediaStore.Images.Media._ID + "=?";

            Cursor cursor = context.getContentResolver().
                    query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);

            // Stays empty when no row matches, so a missing image yields "" rather than null.
            String filePath = "";

            int columnIndex = cursor.getColumnIndex(column[0]);

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            return filePath;
        } catch (Exception e) {
            return getRealPathFromUri(context, uri);
        }
    }

    /**
     * Searches by title only; the developer field is printed as the platform alongside it.
     */
    private void searchForGame() {
        String gameTitle = this.gameTitle;
        String platform = developer;

        new PlatformIdMapper().getPlatformId(platform);

        System.out.println("Searching for:\t" + gameTitle + " for " + platform + "...");

        String searchQuery = gameTitle;
        performSearch(searchQuery);
    }

    /**
     * Shows the url preview dialog themed by play status: 1 uses the light colors, 2 the dark ones
     * and 3 the custom ones. Any other status keeps the dialog's default colors.
     */
    private void showUrlPreviewDialog() {

        // Gets url for image and uses
        // picasso to preview it.
        createUrlPreviewDialog();
        d.a.a.f_2.d_2 urlPreviewDialog = createUrlPreviewDialog();

        if (game.getPlayStatus() == 1) {
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, so every
            // theme color getter used here must return a color string such as "#RRGGBB".
            urlPreviewDialog.e(Color.parseColor(getLightPrimaryColor()));
            urlPreviewDialog.c0(Color.parseColor(getLightSecondaryColor()));
            urlPreviewDialog.T(Color.parseColor(getLightSecondaryColor()));
            urlPreviewDialog.I(Color.parseColor(getLightSecondaryColor()));
            urlPreviewDialog.M(Color.parseColor(getLightSecondaryColor()));
        } else if (game.getPlayStatus() == 2) {
            urlPreviewDialog.e(Color.parseColor(getDarkPrimaryColor()));
            urlPreviewDialog.c0(Color.parseColor(getDarkSecondaryColor()));
            urlPreviewDialog.T(Color.parseColor(getDarkSecondaryColor()));
            urlPreviewDialog.I(Color.parseColor(getDarkSecondaryColor()));
            urlPreviewDialog.M(Color.parseColor(getDarkSecondaryColor()));
        } else if (game.getPlayStatus() == 3) {
            urlPreviewDialog.e(Color.parseColor(getCustomPrimaryColor()));
            urlPreviewDialog.c0(Color.parseColor(getCustomSecondaryColor()));
            urlPreviewDialog.T(Color.parseColor(getCustomSecondaryColor()));
            urlPreviewDialog.I(Color.parseColor(getCustomSecondaryColor()));
            urlPreviewDialog.M(Color.parseColor(getCustomSecondaryColor()));
        }

        d.a.a.f_2 previewDialog = urlPreviewDialog.g();

        RelativeLayout urlPreviewRelative = (RelativeLayout) previewDialog.i().findViewById(R.id.url_preview_relative);

        if (game.getPlayStatus() == 1) {
            urlPreviewRelative.setBackgroundColor(Color.parseColor(getLightPrimaryColor()));
        } else if (game.getPlayStatus() == 2) {
            urlPreviewRelative.setBackgroundColor(Color.parseColor(getDarkPrimaryColor()));
        } else if (game.getPlayStatus() == 3) {
            urlPreviewRelative.setBackgroundColor(Color.parseColor(getCustomPrimaryColor()));
        }

        previewDialog.f(d.a.a.b_2.POSITIVE);

        final EditText url_edittext = (EditText) previewDialog.i().findViewById(R.id.url_preview_url_edittext);

        final EditText desc_edittext = (EditText) previewDialog.i().findViewById(R.id.url_preview_description_edittext);
        // The cursor color is set only on API 29 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ArrayList<EditText> edittexts = new ArrayList<>();
            edittexts.add(url_edittext);
            edittexts.add(desc_edittext);
            for (EditText et : edittexts) {
                if (game.getPlayStatus() == 1) {
                    setCursorColor(et, getLightSecondaryColor());
                } else if (game.getPlayStatus() == 2) {
                    setCursorColor(et, getDarkSecondaryColor());
                } else if (game.getPlayStatus() == 3) {
                    setCursorColor(et, getCustomSecondaryColor());
                }
            }
        }

        // Enables the description button only while a description is entered.
        desc_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previewDialog.f(d.a.a.b_2.NEGATIVE).setEnabled(!BlankTextChecker.isBlank(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The description may wrap over several lines while the url stays on one. The flag keeps
        // the enter key from being turned into an action button.
        desc_edittext.setSingleLine(false);
        desc_edittext.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        if (game.getPlayStatus() == 1) {
            url_edittext.setTextColor(Color.parseColor(getLightSecondaryColor()));
            url_edittext.setHintTextColor(Color.parseColor(getLightSecondaryColor()));
            // SRC_IN paints the field's background drawable in the color while keeping the
            // drawable's own shape.
            url_edittext.getBackground().setColorFilter(Color.parseColor(getLightSecondaryColor()), PorterDuff.Mode.SRC_IN);

            desc_edittext.setTextColor(Color.parseColor(getLightSecondaryColor()));
            desc_edittext.setHintTextColor(Color.parseColor(getLightSecondaryColor()));
            desc_edittext.getBackground().setColorFilter(Color.parseColor(getLightSecondaryColor()), PorterDuff.Mode.SRC_IN);

        } else if (game.getPlayStatus() == 2) {
            url_edittext.setTextColor(Color.parseColor(getDarkSecondaryColor()));
            url_edittext.setHintTextColor(Color.parseColor(getDarkSecondaryColor()));
            url_edittext.getBackground().setColorFilter(Color.parseColor(getDarkSecondaryColor()), PorterDuff.Mode.SRC_IN);

            desc_edittext.setTextColor(Color.parseColor(getDarkSecondaryColor()));
            desc_edittext.setHintTextColor(Color.parseColor(getDarkSecondaryColor()));
            desc_edittext.getBackground().setColorFilter(Color.parseColor(getDarkSecondaryColor()), PorterDuff.Mode.SRC_IN);
        } else if (game.getPlayStatus() == 3) {
            url_edittext.setTextColor(Color.parseColor(getCustomSecondaryColor()));
            url_edittext.setHintTextColor(Color.parseColor(getCustomSecondaryColor()));
            url_edittext.getBackground().setColorFilter(Color.parseColor(getCustomSecondaryColor()), PorterDuff.Mode.SRC_IN);

            desc_edittext.setTextColor(Color.parseColor(getCustomSecondaryColor()));
            desc_edittext.setHintTextColor(Color.parseColor(getCustomSecondaryColor()));
            desc_edittext.getBackground().setColorFilter(Color.parseColor(getCustomSecondaryColor()), PorterDuff.Mode.SRC_IN);
        }

        // Enables the url buttons only while a url is entered.
        url_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A url of only spaces counts as blank, matching the trimmed url the listeners
                // use. The state is rechecked only on text changes, so until the first edit the
                // buttons keep the state the dialog was built with.
                if (BlankTextChecker.isBlank(s.toString())) {
                    previewDialog.f(d.a.a.b_2.POSITIVE).setEnabled(false);
                    previewDialog.f(d.a.a.b_2.NEUTRAL).setEnabled(false);
                } else {
                    previewDialog.f(d.a.a.b_2.POSITIVE).setEnabled(true);
                    previewDialog.f(d.a.a.b_2.NEUTRAL).setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        url_edittext.setSingleLine(true);
        url_edittext.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        previewDialog.show();
    }

    /***
     * Updates the game's image list at the given position and
     * shows the empty message once no images are left.
     * @param position
     */
    private void removeGameImage(final int position) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.a();
            // position must be a valid index into gameImages, otherwise get throws.
            WebLink webLink = gameImages.get(position);
            gameImages.u(position, 0);
            realm.j();
            imagesAdapter.refresh();

            // Only the removal of the last image shows the empty message and hides the list.
            if (gameImages.isEmpty()) {
                gameDetailInnerImagesTextView.setText("You have no images.");
                gameDetailInnerImagesTextView.setVisibility(View.VISIBLE);
                gameDetailImagesRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used for checking for blank edittext input.
     */
    public static class BlankTextChecker extends androidx.appcompat.app.h_2 {
        // Checks if a non-null string holds only whitespace.
        public static boolean isBlank(String text) {
            if (text == null)
                return false;
            for (int i = 0, z = text.length(); i < z; i++) {
                if (!Character.isWhitespace(text.charAt(i)))
                    return false;
            }
            return true;
        }
    }
}
