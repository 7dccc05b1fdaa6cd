package com.seltador.gamebacklogapp.Activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import app.model.ReleaseReminder;

import io.realm.Realm;

import java.text.DateFormat;
import java.util.Calendar;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Edits one wishlist entry: title, system (from the system picker) and release date. Started from
 * a wishlist row's menu with the reminder's id under "editWishlistGameId"; the save button writes
 * the stored ReleaseReminder and closes the screen.
 */
public class EditWishlistGameActivity extends AppCompatActivity {

    CoordinatorLayout editWishlistCoordinatorLayout;
    LinearLayout editWishlistLinearLayout;
    AppBarLayout editWishlistAppBarLayout;
    Toolbar editWishlistToolbar;
    ProgressBar progress_bar_wishlist;
    ScrollView editWishlistScrollView;
    RelativeLayout editWishlistRelativeLayout;
    LinearLayout editWishlistGameInfoLinearLayout;
    TextView EditWishlist_Subheader_GameInfo;
    TextFieldBoxes editWishlistTitleTextFieldBox;
    ExtendedEditText editWishlistTitleExtendedEditText;
    TextFieldBoxes editWishlistSystemTextFieldBox;
    ExtendedEditText editWishlistSystemExtendedEditText;
    TextFieldBoxes editWishlistReleaseDateTextFieldBox;
    ExtendedEditText editWishlistReleaseDateExtendedEditText;
    Button editWishlistBottomButton;

    private Realm realm;
    private ReleaseReminder reminder;
    /** Release date being edited; year -1 means none (as in AddWishlistActivity). */
    private Calendar releaseDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_wishlist_game);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        reminder = realm.where(ReleaseReminder.class).equalTo("id", getIntent().getStringExtra("editWishlistGameId")).findFirst();

        setSupportActionBar(editWishlistToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editWishlistToolbar.setNavigationOnClickListener(v -> onBackPressed());

        editWishlistTitleExtendedEditText.setText(reminder.getTitle());
        editWishlistSystemExtendedEditText.setText(reminder.getSystem());
        if (reminder.getReleaseDate() != null) {
            releaseDate = Calendar.getInstance();
            releaseDate.setTime(reminder.getReleaseDate());
            showReleaseDate();
        }

        // The system comes from the picker, which knows this screen as "EditWishlist".
        View.OnClickListener pickSystem = v -> {
            Intent startIntent = new Intent(v.getContext(), SearchSystemActivity.class);
            startIntent.putExtra("fromActivity", "EditWishlist");
            startActivityForResult(startIntent, 1);
        };
        editWishlistSystemTextFieldBox.setOnClickListener(pickSystem);
        editWishlistSystemExtendedEditText.setOnClickListener(pickSystem);
        editWishlistSystemExtendedEditText.setFocusable(false);

        View.OnClickListener pickDate = v -> {
            Calendar shown = releaseDate != null ? releaseDate : Calendar.getInstance();
            new DatePickerDialog(this, R.style.DatePickerDialogTheme, (DatePicker view, int year, int month, int day) -> {
                releaseDate = Calendar.getInstance();
                releaseDate.set(year, month, day);
                showReleaseDate();
            }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
        };
        editWishlistReleaseDateTextFieldBox.setOnClickListener(pickDate);
        editWishlistReleaseDateExtendedEditText.setOnClickListener(pickDate);
        editWishlistReleaseDateExtendedEditText.setFocusable(false);

        editWishlistBottomButton.setOnClickListener(v -> save());
    }

    private void showReleaseDate() {
        editWishlistReleaseDateExtendedEditText.setText(DateFormat.getDateInstance(DateFormat.LONG).format(releaseDate.getTime()));
    }

    /** Same blank-field checks as adding an entry; the stored reminder keeps its rank and date added. */
    private void save() {
        String title = editWishlistTitleExtendedEditText.getText().toString().trim();
        String system = editWishlistSystemExtendedEditText.getText().toString().trim();
        if (title.isEmpty()) {
            editWishlistTitleTextFieldBox.setError("Title cannot be blank", true);
        } else if (system.isEmpty()) {
            editWishlistSystemTextFieldBox.setError("A system must be selected", true);
        } else {
            realm.executeTransaction(r -> {
                reminder.setTitle(title);
                reminder.setSystem(system);
                reminder.setReleaseDate(releaseDate != null ? releaseDate.getTime() : null);
                reminder.setReleaseDateYear(releaseDate != null ? releaseDate.get(Calendar.YEAR) : -1);
                reminder.setReleaseDateMonth(releaseDate != null ? releaseDate.get(Calendar.MONTH) : -1);
                reminder.setReleaseDateDay(releaseDate != null ? releaseDate.get(Calendar.DAY_OF_MONTH) : -1);
            });
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            editWishlistSystemExtendedEditText.setText(data.getStringExtra("selectedSystemExtra"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
