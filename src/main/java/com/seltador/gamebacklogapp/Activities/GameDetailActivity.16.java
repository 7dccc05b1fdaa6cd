package com.seltador.gamebacklogapp.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.seltador.gamebacklogapp.R;

import com.maltaisn.icondialog.data.Icon;

import app.model.Comment;
import app.model.Game;

import io.realm.Realm;
import io.realm.k0;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Detail screen for one game. Each "show" entry in the options menu follows the same steps. It
 * flips the menu item's checked state, writes the new flag to the Game record inside a
 * Realm.Transaction, copies it into the matching field and shows or hides that section's views.
 */
public class GameDetailActivity extends AppCompatActivity {

    @BindView(R.id.game_detail_header_review_text_view)
    TextView gameDetailHeaderReviewTextView;
    @BindView(R.id.game_detail_header_progress_notes_text_view)
    TextView gameDetailHeaderProgressNotesTextView;
    @BindView(R.id.game_detail_header_images_text_view)
    TextView gameDetailHeaderImagesTextView;
    @BindView(R.id.game_detail_images_add_button)
    ImageView gameDetailImagesAddButton;
    @BindView(R.id.game_detail_to_do_recycler)
    RecyclerView gameDetailToDoRecycler;
    @BindView(R.id.game_detail_to_do_add_button)
    ImageView gameDetailToDoAddButton;
    @BindView(R.id.game_detail_progress_notes_recycler)
    RecyclerView gameDetailProgressNotesRecyclerView;
    @BindView(R.id.game_detail_progress_notes_add_button)
    ImageView gameDetailHeaderProgressNotesAddButton;
    @BindView(R.id.game_detail_review_card_view)
    CardView gameDetailReviewCardView;
    @BindView(R.id.game_detail_progress_notes_empty_text_view)
    TextView gameDetailProgressNotesEmptyTextView;

    @BindView(R.id.game_detail_company_info_card_view)
    CardView gameDetailCompanyInfoCardView;
    @BindView(R.id.game_detail_images_card_view)
    CardView gameDetailImagesCardView;
    @BindView(R.id.game_detail_achievements_info_card_view)
    CardView gameDetailAchievementsInfoCardView;
    @BindView(R.id.game_detail_header_achievements_relative_layout)
    RelativeLayout gameDetailHeaderAchievementsRelativeLayout;
    @BindView(R.id.game_detail_achievements_showmore_relative_layout)
    RelativeLayout achievements_showmore_relative;
    @BindView(R.id.game_detail_achievements_showmore_text)
    TextView achievements_showmore_text;
    @BindView(R.id.game_detail_release_info_card_view)
    CardView gameDetailReleaseInfoCardView;
    @BindView(R.id.game_detail_completed_relative_layout)
    RelativeLayout gameDetailCompletedRelativeLayout;
    @BindView(R.id.game_detail_to_do_card_view)
    CardView gameDetailToDoCardView;
    @BindView(R.id.game_detail_purchase_history_card_view)
    CardView gameDetailPurchaseHistoryCardView;
    @BindView(R.id.game_detail_header_to_do_text_view)
    TextView gameDetailHeaderToDoTextView;
    @BindView(R.id.game_detail_purchase_history_purchase_history_date_text_view)
    RelativeLayout gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout;
    @BindView(R.id.game_detail_header_purchase_history_relative_layout)
    RelativeLayout gameDetailHeaderPurchaseHistoryRelativeLayout;
    @BindView(R.id.game_detail_header_release_info_text_view)
    TextView gameDetailHeaderReleaseInfoTextView;
    @BindView(R.id.game_detail_header_company_info_text_view)
    TextView gameDetailHeaderCompanyInfoTextView;
    @BindView(R.id.game_detail_header_review_relative_layout)
    RelativeLayout gameDetailHeaderReviewRelativeLayout;
    @BindView(R.id.game_detail_custom_linear_layout)
    LinearLayout gameDetailCustomLinearLayout;
    @BindView(R.id.game_detail_game_info_goty)
    TextView gameDetailGameInfoGoty;
    @BindView(R.id.game_detail_game_info_title)
    TextView gameDetailGameInfoTitle;

    /**
     * The show and visibility flags below mirror the flags stored on game. The menu toggles keep
     * both in step, so a change to one should be made to the other too.
     */
    private boolean isCompleted;
    private boolean showTodos;
    private boolean showCompanyInfo;
    private boolean favorite;
    private boolean showImages;
    private boolean showReview;
    private boolean showPurchaseDate;
    private boolean showProgressNotes;
    private boolean showCustom;
    private boolean showAchievements;
    private boolean showPurchaseInfo;
    /**
     * Selects the dialog theme on delete. 0 is dark, 1 is light, 2 follows darkTheme. Any other
     * value matches no case, so only the Theme.DARK call made first applies.
     */
    int themeMode;
    boolean darkTheme;
    private int colorText;
    private int colorSecondary;
    private int colorPrimary;
    /**
     * Matched against the "id" field of Game when deleting. It is also passed to the edit screen.
     */
    private String gameId;
    private int difficulty2;
    private int priority;
    private int monthValue;
    private int dayValue;
    private Game game;
    private Date purchaseDate;
    private boolean completedVisible;
    private String goty;
    private k0<Comment> achievements;
    private String gameDifficulty;
    private String gameDeveloper;
    private String developer;
    Realm realm;
    /**
     * Key for the icon looked up when the game is marked favourite. If no icon is found for it, a
     * star drawable is used instead.
     */
    private int iconId;

    /**
     * Must be set before the progress notes toggle is used. That toggle calls isEmpty on it with
     * no null check.
     */
    ArrayList<Comment> progressNotes;

     @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Every handled case returns true. The ones that break out of the switch reach the final
        // return true, so they are consumed too. Only unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.detail_options_edit:
                Intent editIntent = new Intent(this, EditGameActivity.class);
                editIntent.putExtra("editGameId", gameId);
                // Request code 1 tags the result of the edit screen when it comes back to this
                // activity.
                startActivityForResult(editIntent, 1);

                return true;

            // Consumed with no action. It falls through to the final return true.
            case R.id.detail_hide_steam_import:

                break;

            case R.id.detail_add_custom_group:
                showCustomGroupsDialog();
                return true;

            case R.id.detail_set_goty:
                // The list is "Hide" at index 0, then every year from the current one down to 1951
                // inclusive. The loop stops before 1950, so a current year Y gives Y - 1950 year
                // entries after "Hide".
                final ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("Hide");

                //add dynamic list of options (year)
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                for (int i = year; i > 1950; i--) {
                    arrayList.add(String.valueOf(i));
                }

                //create the dialog
                MaterialDialog.Builder build = new MaterialDialog.Builder(this);
                build.a0(R.string.goty_dialog_title);
                build.B(arrayList);
                build.D(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // The choice is matched on its text, not its position. A year string can
                        // never equal "Hide", so every other entry takes the year branch.
                        if (charSequence.toString().equals("Hide")) {
                            // The label is hidden before the write. The view changes even if the
                            // transaction body does not run.
                            gameDetailGameInfoGoty.setVisibility(View.GONE);
                            try (final Realm realm = Realm.getDefaultInstance()) {
                                realm.t0(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {

                                        // Setters on game are called only inside the Transaction
                                        // body. Realm allows writes to a managed object only
                                        // within a write transaction.
                                        game.setGoty(null);
                                        gameDetailGameInfoGoty.setAlpha(0.8f);
                                        goty = null;
                                    }
                                });
                            }
                        } else {
                            gameDetailGameInfoGoty.setVisibility(View.VISIBLE);
                            try (final Realm realm = Realm.getDefaultInstance()) {
                                realm.t0(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {

                                        // The stored value is the year exactly as listed, for
                                        // example "1999". The label shows it as " (GOTY 1999)",
                                        // with a leading space so it reads as a suffix.
                                        game.setGoty(charSequence.toString());
                                        gameDetailGameInfoGoty.setText(" (GOTY " + charSequence.toString() + ")");
                                        gameDetailGameInfoGoty.setAlpha(0.8f);
                                    }
                                });
                            }
                        }
                    }
                });
                build.Y();

                return true;

            case R.id.detail_set_favorite:
                // The checked state before the tap decides the direction. Unchecked means
                // favourite is being turned on. Otherwise it is being turned off.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    // Each toggle opens its own default Realm instance. Try-with-resources closes
                    // it when the block ends, including when the transaction throws.
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setFavorite(true);
                                favorite = true;

                                // A null result means no icon exists for iconId. The else branch
                                // then falls back to the star resource so a favourite always shows
                                // a marker.
                                Icon icon = MyApplication
                                        .getInstance()
                                        .getIconDialog()
                                        .d(iconId);

                                if(icon != null) {
                                    Drawable iconDrawable = icon.b();
                                    gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
                                    // setCompoundDrawablePadding takes pixels, not dp, so this gap
                                    // changes size with screen density.
                                    gameDetailGameInfoTitle.setCompoundDrawablePadding(16);
                                    //tint drawable with the color of the play status
                                    Drawable[] drawables = gameDetailGameInfoTitle.getCompoundDrawables();
                                    for (Drawable drawable : drawables) {
                                        if (drawable != null) {
                                            // Primary is the default, so a play status other than
                                            // 1, 2 or 3 still gets a tint. The helpers must return
                                            // text Color.parseColor accepts, such as "#RRGGBB", or
                                            // it throws IllegalArgumentException.
                                            int colorFilter = Color.parseColor(getPrimaryColorHex());
                                            if (game.getPlayStatus() == 1) {
                                                colorFilter = Color.parseColor(getPrimaryColorHex());
                                            } else if (game.getPlayStatus() == 2) {
                                                colorFilter = Color.parseColor(getSecondaryColorHex());
                                            } else if (game.getPlayStatus() == 3) {
                                                colorFilter = Color.parseColor(getTertiaryColorHex());
                                            }
                                            // SRC_IN keeps the drawable's shape and replaces its
                                            // pixels with the single colour. Any colours in the
                                            // icon are lost.
                                            drawable.setColorFilter(new PorterDuffColorFilter(
                                                    colorFilter, PorterDuff.Mode.SRC_IN));
                                        }
                                    }
                                } else {
                                    // The fallback star is always tinted primary, whatever the
                                    // play status is.
                                    gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_star_24, 0, 0, 0);
                                    gameDetailGameInfoTitle.setCompoundDrawablePadding(16);
                                    //set drawable to primary color
                                    Drawable[] drawables = gameDetailGameInfoTitle.getCompoundDrawables();
                                    for (Drawable drawable : drawables) {
                                        if (drawable != null) {
                                            int colorFilter = Color.parseColor(getPrimaryColorHex());
                                            drawable.setColorFilter(new PorterDuffColorFilter(
                                                    colorFilter, PorterDuff.Mode.SRC_IN));
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setFavorite(false);
                                favorite = false;
                                // Zero resource ids clear all four compound drawables. Turning
                                // favourite off removes whichever icon was set, custom or star.
                                gameDetailGameInfoTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            }
                        });
                    }
                }
                return true;


            case R.id.detail_show_release_info:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                // Both the section header and its card are switched, so the header
                                // never shows above a hidden card.
                                game.setShowReleaseInfo(true);
                                isCompleted = true;
                                gameDetailHeaderReleaseInfoTextView.setVisibility(View.VISIBLE);
                                gameDetailReleaseInfoCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowReleaseInfo(false);
                                isCompleted = false;
                                gameDetailHeaderReleaseInfoTextView.setVisibility(View.GONE);
                                gameDetailReleaseInfoCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_completion_date:

                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                // Only the completed row is switched. The card it sits in keeps
                                // its own visibility.
                                game.setShowCompletedDate(true);
                                completedVisible = true;
                                gameDetailCompletedRelativeLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCompletedDate(false);
                                completedVisible = false;
                                gameDetailCompletedRelativeLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_review:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowReview(true);
                                showReview = true;
                                // Header layout, header text and card are switched together to
                                // keep the review section all shown or all hidden.
                                gameDetailHeaderReviewRelativeLayout.setVisibility(View.VISIBLE);
                                gameDetailHeaderReviewTextView.setVisibility(View.VISIBLE);
                                gameDetailReviewCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowReview(false);
                                showReview = false;
                                gameDetailHeaderReviewRelativeLayout.setVisibility(View.GONE);
                                gameDetailHeaderReviewTextView.setVisibility(View.GONE);
                                gameDetailReviewCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_custom:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCustom(true);
                                showCustom = true;
                                // The whole custom groups container is switched at once. Its
                                // children keep their own visibility.
                                gameDetailCustomLinearLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCustom(false);
                                showCustom = false;
                                gameDetailCustomLinearLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_progress_notes:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowProgressNotes(true);
                                showProgressNotes = true;

                                // An empty notes list shows the empty-state text in place of the
                                // recycler. Header and add button are shown either way, so a first
                                // note can still be added.
                                if (progressNotes.isEmpty()) {
                                    gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                                    gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.VISIBLE);
                                } else {
                                    gameDetailHeaderProgressNotesTextView.setVisibility(View.VISIBLE);
                                    gameDetailHeaderProgressNotesAddButton.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesRecyclerView.setVisibility(View.VISIBLE);
                                    gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowProgressNotes(false);
                                showProgressNotes = false;
                                // Hiding clears all four views, including the empty-state text,
                                // whichever of recycler or empty text was showing before.
                                gameDetailHeaderProgressNotesTextView.setVisibility(View.GONE);
                                gameDetailHeaderProgressNotesAddButton.setVisibility(View.GONE);
                                gameDetailProgressNotesRecyclerView.setVisibility(View.GONE);
                                gameDetailProgressNotesEmptyTextView.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                return true;

            case R.id.detail_show_company_info:

                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCompanyInfo(true);
                                showCompanyInfo = true;

                                gameDetailHeaderCompanyInfoTextView.setVisibility(View.VISIBLE);
                                gameDetailCompanyInfoCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowCompanyInfo(false);
                                showCompanyInfo = false;
                                gameDetailHeaderCompanyInfoTextView.setVisibility(View.GONE);
                                gameDetailCompanyInfoCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_images:


                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowImages(true);
                                showImages = true;

                                // The add button is tied to the section, so images cannot be added
                                // while the section is hidden.
                                gameDetailHeaderImagesTextView.setVisibility(View.VISIBLE);
                                gameDetailImagesAddButton.setVisibility(View.VISIBLE);
                                gameDetailImagesCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowImages(false);
                                showImages = false;
                                gameDetailHeaderImagesTextView.setVisibility(View.GONE);
                                gameDetailImagesAddButton.setVisibility(View.GONE);
                                gameDetailImagesCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;
            case R.id.detail_show_achievements:


                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowAchievements(true);
                                showAchievements = true;

                                // The show-more row and its text are switched along with the
                                // header and card. Otherwise a show-more link would remain with no
                                // achievements above it.
                                gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.VISIBLE);
                                gameDetailAchievementsInfoCardView.setVisibility(View.VISIBLE);
                                achievements_showmore_relative.setVisibility(View.VISIBLE);
                                achievements_showmore_text.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowAchievements(false);
                                showAchievements = false;
                                gameDetailHeaderAchievementsRelativeLayout.setVisibility(View.GONE);
                                gameDetailAchievementsInfoCardView.setVisibility(View.GONE);
                                achievements_showmore_relative.setVisibility(View.GONE);
                                achievements_showmore_text.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_purchase_date:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchaseDate(true);
                                showPurchaseDate = true;
                                // Only the purchase date row is switched. The purchase history
                                // card is controlled by the purchase info toggle below.
                                gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchaseDate(false);
                                showPurchaseDate = false;
                                gameDetailPurchaseHistoryPurchaseHistoryDateRelativeLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_purchase_info:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchaseInfo(true);
                                showPurchaseInfo = true;
                                // The purchase date row is inside this card, so hiding the card
                                // also hides the date whatever showPurchaseDate holds.
                                gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.VISIBLE);
                                gameDetailPurchaseHistoryCardView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowPurchaseInfo(false);
                                showPurchaseInfo = false;
                                gameDetailHeaderPurchaseHistoryRelativeLayout.setVisibility(View.GONE);
                                gameDetailPurchaseHistoryCardView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            case R.id.detail_show_todos:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowTodos(true);
                                showTodos = true;
                                // Header, card, add button and recycler are all switched so the
                                // to-do section appears or disappears as one unit.
                                gameDetailHeaderToDoTextView.setVisibility(View.VISIBLE);
                                gameDetailToDoCardView.setVisibility(View.VISIBLE);
                                gameDetailToDoAddButton.setVisibility(View.VISIBLE);
                                gameDetailToDoRecycler.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    item.setChecked(false);
                    try (
                            final Realm realm2 = Realm.getDefaultInstance()) {
                        realm2.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm2) {
                                game.setShowTodos(false);
                                showTodos = false;
                                gameDetailHeaderToDoTextView.setVisibility(View.GONE);
                                gameDetailToDoCardView.setVisibility(View.GONE);
                                gameDetailToDoAddButton.setVisibility(View.GONE);
                                gameDetailToDoRecycler.setVisibility(View.GONE);
                            }
                        });
                    }
                }
                return true;

            // Nothing is deleted until the dialog callback runs. Leaving the dialog any other way
            // keeps the game.
            case R.id.detail_options_delete:

                // Use the Builder class for convenient dialog construction
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.a0(R.string.delete_game_confirm_dialog_title);
                builder.m(R.string.delete_game_confirm_dialog_content);
                // A default theme is set before the themeMode switch. Modes 0 to 2 overwrite it,
                // and any other mode keeps it.
                builder.Z(Theme.DARK);
                builder.W(R.string.deleteString);
                builder.K(R.string.cancel);
                builder.S(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        // The field realm is used here, not a fresh instance, so it must still be
                        // open when this callback runs.
                        realm.t0(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The game is found again by its id inside the transaction rather
                                // than reusing the game field, so the object deleted belongs to
                                // this instance.
                                Game gameToDelete = realm.where(Game.class).o("id", gameId).w();
                                gameToDelete.deleteFromRealm();
                            }
                        });
                        // The screen is closed right after the delete, so no view goes on to read
                        // the removed game.
                        finish();
                    }
                });

                switch (themeMode) {
                    case 0:
                        builder.Z(Theme.DARK);
                        // A white button colour on the dark theme and black on the light theme
                        // keep the dialog buttons readable against each background.
                        builder.T(getResources().getColor(R.color.colorWhite));
                        builder.I(getResources().getColor(R.color.colorWhite));
                        break;

                    case 1:
                        builder.Z(Theme.LIGHT);
                        builder.T(getResources().getColor(R.color.colorBlack));
                        builder.I(getResources().getColor(R.color.colorBlack));

                        break;

                    case 2:
                        // Mode 2 takes the theme from darkTheme, which must already be set for
                        // this choice to be correct.
                        if (darkTheme) {
                            builder.Z(Theme.DARK);
                            builder.T(getResources().getColor(R.color.colorWhite));
                            builder.I(getResources().getColor(R.color.colorWhite));
                        } else {
                            builder.Z(Theme.LIGHT);
                            builder.T(getResources().getColor(R.color.colorBlack));
                            builder.I(getResources().getColor(R.color.colorBlack));
                        }
                        break;
                }
                builder.Y();

                // The dialog result comes later, so this case only breaks and the final return
                // true marks the tap as handled.
                break;

            default:
                // Ids not handled here go to the superclass, and its result is returned unchanged.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
