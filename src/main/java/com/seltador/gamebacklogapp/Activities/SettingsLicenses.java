package com.seltador.gamebacklogapp.Activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Licenses screen, started from the Licenses row of SettingsAbout. It shows the libraries the app
 * uses with their copyright lines and license texts, all held by the layout. The fields are
 * filled by SettingsLicenses_ViewBinding; the toolbar's up arrow acts as back.
 */
public class SettingsLicenses extends AppCompatActivity {

    CoordinatorLayout settingsLicensesCoordinator;
    AppBarLayout settingsLicensesAppbarlayout;
    Toolbar settingsLicensesToolbar;
    ScrollView settingsLicensesScrollview;
    LinearLayout settingsLicensesLinear;
    TextView settingsLicensesHeaderApache;
    RelativeLayout settingsLicensesRelativeAndroid;
    TextView settingsLicensesTitleAndroid;
    TextView settingsLicensesCopyrightAndroid;
    RelativeLayout settingsLicensesRelativeAutocomplete;
    TextView settingsLicensesTitleAutocomplete;
    TextView settingsLicensesCopyrightAutocomplete;
    RelativeLayout settingsLicensesRelativeButterknife;
    TextView settingsLicensesTitleButterknife;
    TextView settingsLicensesCopyrightButterknife;
    RelativeLayout settingsLicensesRelativeCircleIndicator;
    TextView settingsLicensesTitleCircleIndicator;
    TextView settingsLicensesCopyrightCircleIndicator;
    RelativeLayout settingsLicensesRelativeColorpicker;
    TextView settingsLicensesTitleColorpicker;
    TextView settingsLicensesCopyrightColorpicker;
    RelativeLayout settingsLicensesRelativeFastscroll;
    TextView settingsLicensesTitleFastscroll;
    TextView settingsLicensesCopyrightFastscroll;
    RelativeLayout settingsLicensesRelativeGson;
    TextView settingsLicensesTitleGson;
    TextView settingsLicensesCopyrightGson;
    RelativeLayout settingsLicensesRelativeMaterialnumberpicker;
    TextView settingsLicensesTitleMaterialnumberpicker;
    TextView settingsLicensesCopyrightMaterialnumberpicker;
    RelativeLayout settingsLicensesRelativePrettytime;
    TextView settingsLicensesTitlePrettytime;
    TextView settingsLicensesCopyrightPrettytime;
    RelativeLayout settingsLicensesRelativeRealm;
    TextView settingsLicensesTitleRealm;
    TextView settingsLicensesCopyrightRealm;
    RelativeLayout settingsLicensesRelativeFlexibledivider;
    TextView settingsLicensesTitleFlexibledivider;
    TextView settingsLicensesCopyrightFlexibledivider;
    RelativeLayout settingsLicensesRelativeSearchview;
    TextView settingsLicensesTitleSearchview;
    TextView settingsLicensesCopyrightSearchview;
    RelativeLayout settingsLicensesRelativeTextfieldboxes;
    TextView settingsLicensesTitleTextfieldboxes;
    TextView settingsLicensesCopyrightTextfieldboxes;
    View settingsDivider1;
    TextView settingsLicensesTextApache;
    View settingsDivider2;
    TextView settingsLicensesHeaderMit;
    RelativeLayout settingsLicensesRelativeMaterialdialogs;
    TextView settingsLicensesTitleMaterialdialogs;
    TextView settingsLicensesCopyrightMaterialdialogs;
    RelativeLayout settingsLicensesRelativeVectormaster;
    TextView settingsLicensesTitleVectormaster;
    TextView settingsLicensesCopyrightVectormaster;
    RelativeLayout settingsLicensesRelativeWilliamchart;
    TextView settingsLicensesTitleWilliamchart;
    TextView settingsLicensesCopyrightWilliamchart;
    RelativeLayout settings_licenses_relative_mpandroidchart;
    TextView settings_licenses_title_mpandroidchart;
    TextView settings_licenses_copyright_mpandroidchart;
    View settingsDivider3;
    TextView settingsLicensesTextMit;
    View settingsDivider4;
    TextView settingsLicensesHeaderMozilla;
    View settingsDivider5;
    TextView settingsLicensesTextMozilla;
    RelativeLayout settings_licenses_relative_retrofit;
    TextView settings_licenses_title_retrofit;
    TextView settings_licenses_copyright_retrofit;
    RelativeLayout settings_licenses_relative_picasso;
    TextView settings_licenses_title_picasso;
    TextView settings_licenses_copyright_picasso;
    RelativeLayout settings_licenses_relative_recyclerviewsnap;
    TextView settings_licenses_title_recyclerviewsnap;
    TextView settings_licenses_copyright_recyclerviewsnap;
    RelativeLayout settings_licenses_relative_easyimage;
    TextView settings_licenses_title_easyimage;
    TextView settings_licenses_copyright_easyimage;
    RelativeLayout settings_licenses_relative_fresco;
    TextView settings_licenses_title_fresco;
    TextView settings_licenses_copyright_fresco;
    RelativeLayout settings_licenses_relative_frescoimageviewer;
    TextView settings_licenses_title_frescoimageviewer;
    TextView settings_licenses_copyright_frescoimageviewer;
    RelativeLayout settings_licenses_relative_nammu;
    TextView settings_licenses_title_nammu;
    TextView settings_licenses_copyright_nammu;
    RelativeLayout settings_licenses_relative_icondialoglib;
    TextView settings_licenses_title_icondialoglib;
    TextView settings_licenses_copyright_icondialoglib;
    RelativeLayout settings_licenses_relative_imagepicker;
    TextView settings_licenses_title_imagepicker;
    TextView settings_licenses_copyright_imagepicker;
    RelativeLayout settings_licenses_relative_jsoup;
    TextView settings_licenses_title_jsoup;
    TextView settings_licenses_copyright_jsoup;
    RelativeLayout settings_licenses_relative_togglebuttonlayout;
    TextView settings_licenses_title_togglebuttonlayout;
    TextView settings_licenses_copyright_togglebuttonlayout;
    RelativeLayout settings_licenses_relative_currencypickerandroid;
    TextView settings_licenses_title_currencypickerandroid;
    TextView settings_licenses_copyright_currencypickerandroid;
    TextView settings_licenses_header_sil_font_license;
    RelativeLayout settings_licenses_relative_iconpack_default;
    TextView settings_licenses_title_iconpack_default;
    TextView settings_licenses_copyright_iconpack_default;
    TextView settings_licenses_text_sil_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_licenses);
        ButterKnife.bind(this);
        setSupportActionBar(settingsLicensesToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.settings_licenses_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
