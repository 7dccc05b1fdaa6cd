package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Implements Unbinder so that the object returned from binding can be handled through one
 * interface; all binding happens in the constructor and nothing is stored on this instance.
 */
public class SettingsLicenses_ViewBinding implements Unbinder {
    /**
     * Assigns straight into the fields of target, so each field must be visible from this package
     * and its declared type must accept the class passed to its lookup. If target is null, the
     * first assignment throws NullPointerException. source must contain every id below or the
     * constructor stops with an exception at the first one missing.
     */
    public SettingsLicenses_ViewBinding(SettingsLicenses target, View source) {
        // findRequiredViewAsType first finds the view with this id under source, then casts it to
        // the class given last; the quoted text goes into the exception message if either step
        // fails, so it should be renamed together with the field to keep errors readable.
        target.settingsLicensesCoordinator = Utils.findRequiredViewAsType(source, R.id.settings_licenses_coordinator, "field 'settingsLicensesCoordinator'", CoordinatorLayout.class);
        // Order only matters when a lookup fails: the exception ends the constructor, so the
        // fields bound earlier keep their views and every later field stays unassigned; for
        // example, if settings_licenses_toolbar were missing, only the coordinator and app bar
        // fields would be set.
        target.settingsLicensesAppbarlayout = Utils.findRequiredViewAsType(source, R.id.settings_licenses_appbarlayout, "field 'settingsLicensesAppbarlayout'", AppBarLayout.class);
        // The class argument must match the view in the layout exactly or be a superclass of it;
        // declaring this view as a different toolbar class in the layout would pass the id lookup
        // and then fail the cast.
        target.settingsLicensesToolbar = Utils.findRequiredViewAsType(source, R.id.settings_licenses_toolbar, "field 'settingsLicensesToolbar'", Toolbar.class);
        // The scroll container and the LinearLayout below are bound like any other field; nothing
        // here attaches listeners, sets text or changes visibility, so any such setup has to
        // happen in target after binding.
        target.settingsLicensesScrollview = Utils.findRequiredViewAsType(source, R.id.settings_licenses_scrollview, "field 'settingsLicensesScrollview'", ScrollView.class);
        target.settingsLicensesLinear = Utils.findRequiredViewAsType(source, R.id.settings_licenses_linear, "field 'settingsLicensesLinear'", LinearLayout.class);
        // Group headings are plain TextViews bound by id; whether a heading sits above particular
        // rows is decided by the layout, not by the order of the lookups here.
        target.settingsLicensesHeaderApache = Utils.findRequiredViewAsType(source, R.id.settings_licenses_header_apache, "field 'settingsLicensesHeaderApache'", TextView.class);
        target.settingsLicensesRelativeAndroid = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_android, "field 'settingsLicensesRelativeAndroid'", RelativeLayout.class);
        target.settingsLicensesTitleAndroid = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_android, "field 'settingsLicensesTitleAndroid'", TextView.class);
        target.settingsLicensesCopyrightAndroid = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_android, "field 'settingsLicensesCopyrightAndroid'", TextView.class);
        // Adding an entry to the screen means adding three fields to SettingsLicenses and three
        // lookups here; views in the layout that have no lookup are simply left without a field,
        // which raises no error.
        target.settingsLicensesRelativeAutocomplete = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_autocomplete, "field 'settingsLicensesRelativeAutocomplete'", RelativeLayout.class);
        target.settingsLicensesTitleAutocomplete = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_autocomplete, "field 'settingsLicensesTitleAutocomplete'", TextView.class);
        target.settingsLicensesCopyrightAutocomplete = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_autocomplete, "field 'settingsLicensesCopyrightAutocomplete'", TextView.class);
        target.settingsLicensesRelativeButterknife = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_butterknife, "field 'settingsLicensesRelativeButterknife'", RelativeLayout.class);
        target.settingsLicensesTitleButterknife = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_butterknife, "field 'settingsLicensesTitleButterknife'", TextView.class);
        target.settingsLicensesCopyrightButterknife = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_butterknife, "field 'settingsLicensesCopyrightButterknife'", TextView.class);
        // The field name is only the assignment target; the lookup uses the R.id constant alone,
        // so the difference in spelling between this field and its lowercase id has no effect on
        // binding.
        target.settingsLicensesRelativeCircleIndicator = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_circleindicator, "field 'settingsLicensesRelativeCircleIndicator'", RelativeLayout.class);
        target.settingsLicensesTitleCircleIndicator = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_circleindicator, "field 'settingsLicensesTitleCircleIndicator'", TextView.class);
        target.settingsLicensesCopyrightCircleIndicator = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_circleindicator, "field 'settingsLicensesCopyrightCircleIndicator'", TextView.class);
        target.settingsLicensesRelativeColorpicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_colorpicker, "field 'settingsLicensesRelativeColorpicker'", RelativeLayout.class);
        target.settingsLicensesTitleColorpicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_colorpicker, "field 'settingsLicensesTitleColorpicker'", TextView.class);
        target.settingsLicensesCopyrightColorpicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_colorpicker, "field 'settingsLicensesCopyrightColorpicker'", TextView.class);
        // Every row in this run repeats the same pattern; nothing here makes a row's lookups
        // depend on another row, so triplets can be moved around without changing the result
        // unless one of them fails.
        target.settingsLicensesRelativeFastscroll = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_fastscroll, "field 'settingsLicensesRelativeFastscroll'", RelativeLayout.class);
        target.settingsLicensesTitleFastscroll = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_fastscroll, "field 'settingsLicensesTitleFastscroll'", TextView.class);
        target.settingsLicensesCopyrightFastscroll = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_fastscroll, "field 'settingsLicensesCopyrightFastscroll'", TextView.class);
        target.settingsLicensesRelativeGson = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_gson, "field 'settingsLicensesRelativeGson'", RelativeLayout.class);
        target.settingsLicensesTitleGson = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_gson, "field 'settingsLicensesTitleGson'", TextView.class);
        target.settingsLicensesCopyrightGson = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_gson, "field 'settingsLicensesCopyrightGson'", TextView.class);
        // Resource ids come from the generated R class of the app module, so a layout id renamed
        // without updating this line is a compile error rather than a runtime failure.
        target.settingsLicensesRelativeMaterialnumberpicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_materialnumberpicker, "field 'settingsLicensesRelativeMaterialnumberpicker'", RelativeLayout.class);
        target.settingsLicensesTitleMaterialnumberpicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_materialnumberpicker, "field 'settingsLicensesTitleMaterialnumberpicker'", TextView.class);
        target.settingsLicensesCopyrightMaterialnumberpicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_materialnumberpicker, "field 'settingsLicensesCopyrightMaterialnumberpicker'", TextView.class);
        target.settingsLicensesRelativePrettytime = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_prettytime, "field 'settingsLicensesRelativePrettytime'", RelativeLayout.class);
        target.settingsLicensesTitlePrettytime = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_prettytime, "field 'settingsLicensesTitlePrettytime'", TextView.class);
        target.settingsLicensesCopyrightPrettytime = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_prettytime, "field 'settingsLicensesCopyrightPrettytime'", TextView.class);
        target.settingsLicensesRelativeRealm = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_realm, "field 'settingsLicensesRelativeRealm'", RelativeLayout.class);
        target.settingsLicensesTitleRealm = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_realm, "field 'settingsLicensesTitleRealm'", TextView.class);
        target.settingsLicensesCopyrightRealm = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_realm, "field 'settingsLicensesCopyrightRealm'", TextView.class);
        target.settingsLicensesRelativeFlexibledivider = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_flexibledivider, "field 'settingsLicensesRelativeFlexibledivider'", RelativeLayout.class);
        target.settingsLicensesTitleFlexibledivider = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_flexibledivider, "field 'settingsLicensesTitleFlexibledivider'", TextView.class);
        target.settingsLicensesCopyrightFlexibledivider = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_flexibledivider, "field 'settingsLicensesCopyrightFlexibledivider'", TextView.class);
        // As with every lookup here, the search is by id under source only; a view with the same
        // id outside that subtree is not found.
        target.settingsLicensesRelativeSearchview = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_searchview, "field 'settingsLicensesRelativeSearchview'", RelativeLayout.class);
        target.settingsLicensesTitleSearchview = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_searchview, "field 'settingsLicensesTitleSearchview'", TextView.class);
        target.settingsLicensesCopyrightSearchview = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_searchview, "field 'settingsLicensesCopyrightSearchview'", TextView.class);
        target.settingsLicensesRelativeTextfieldboxes = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_textfieldboxes, "field 'settingsLicensesRelativeTextfieldboxes'", RelativeLayout.class);
        target.settingsLicensesTitleTextfieldboxes = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_textfieldboxes, "field 'settingsLicensesTitleTextfieldboxes'", TextView.class);
        target.settingsLicensesCopyrightTextfieldboxes = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_textfieldboxes, "field 'settingsLicensesCopyrightTextfieldboxes'", TextView.class);
        // findRequiredView takes no class and does no cast, returning a plain View, so the divider
        // field must be declared as View (or a supertype); any widget with this id in the layout
        // satisfies the lookup.
        target.settingsDivider1 = Utils.findRequiredView(source, R.id.settings_divider_1, "field 'settingsDivider1'");
        // TextView for the body text of the first group; the divider lookups on either side of it
        // use the same untyped form.
        target.settingsLicensesTextApache = Utils.findRequiredViewAsType(source, R.id.settings_licenses_text_apache, "field 'settingsLicensesTextApache'", TextView.class);
        target.settingsDivider2 = Utils.findRequiredView(source, R.id.settings_divider_2, "field 'settingsDivider2'");
        // Heading for the second group; the triplets after it follow the same three-lookup pattern
        // as the first group.
        target.settingsLicensesHeaderMit = Utils.findRequiredViewAsType(source, R.id.settings_licenses_header_mit, "field 'settingsLicensesHeaderMit'", TextView.class);
        target.settingsLicensesRelativeMaterialdialogs = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_materialdialogs, "field 'settingsLicensesRelativeMaterialdialogs'", RelativeLayout.class);
        target.settingsLicensesTitleMaterialdialogs = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_materialdialogs, "field 'settingsLicensesTitleMaterialdialogs'", TextView.class);
        target.settingsLicensesCopyrightMaterialdialogs = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_materialdialogs, "field 'settingsLicensesCopyrightMaterialdialogs'", TextView.class);
        // The quoted description repeats the field name exactly, including its case, so error
        // messages point to the field as written in SettingsLicenses.
        target.settingsLicensesRelativeVectormaster = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_vectormaster, "field 'settingsLicensesRelativeVectormaster'", RelativeLayout.class);
        target.settingsLicensesTitleVectormaster = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_vectormaster, "field 'settingsLicensesTitleVectormaster'", TextView.class);
        target.settingsLicensesCopyrightVectormaster = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_vectormaster, "field 'settingsLicensesCopyrightVectormaster'", TextView.class);
        target.settingsLicensesRelativeWilliamchart = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_williamchart, "field 'settingsLicensesRelativeWilliamchart'", RelativeLayout.class);
        target.settingsLicensesTitleWilliamchart = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_williamchart, "field 'settingsLicensesTitleWilliamchart'", TextView.class);
        target.settingsLicensesCopyrightWilliamchart = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_williamchart, "field 'settingsLicensesCopyrightWilliamchart'", TextView.class);
        // From here on many fields use snake_case names that mirror their ids; the lookups behave
        // exactly like the camelCase ones, and only the target field names differ.
        target.settings_licenses_relative_mpandroidchart = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_mpandroidchart, "field 'settings_licenses_relative_mpandroidchart'", RelativeLayout.class);
        target.settings_licenses_title_mpandroidchart = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_mpandroidchart, "field 'settings_licenses_title_mpandroidchart'", TextView.class);
        target.settings_licenses_copyright_mpandroidchart = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_mpandroidchart, "field 'settings_licenses_copyright_mpandroidchart'", TextView.class);
        // Third and fourth dividers bracket the second group's body text, bound untyped like the
        // first two.
        target.settingsDivider3 = Utils.findRequiredView(source, R.id.settings_divider_3, "field 'settingsDivider3'");
        target.settingsLicensesTextMit = Utils.findRequiredViewAsType(source, R.id.settings_licenses_text_mit, "field 'settingsLicensesTextMit'", TextView.class);
        target.settingsDivider4 = Utils.findRequiredView(source, R.id.settings_divider_4, "field 'settingsDivider4'");
        // Heading and body text of the third group are bound with a divider lookup between them;
        // this group has no triplet of its own before its body text in the order of lookups.
        target.settingsLicensesHeaderMozilla = Utils.findRequiredViewAsType(source, R.id.settings_licenses_header_mozilla, "field 'settingsLicensesHeaderMozilla'", TextView.class);
        target.settingsDivider5 = Utils.findRequiredView(source, R.id.settings_divider_5, "field 'settingsDivider5'");
        target.settingsLicensesTextMozilla = Utils.findRequiredViewAsType(source, R.id.settings_licenses_text_mozilla, "field 'settingsLicensesTextMozilla'", TextView.class);
        // The triplets after this point belong to no newly bound heading; which heading they
        // appear under on screen depends only on the layout.
        target.settings_licenses_relative_retrofit = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_retrofit, "field 'settings_licenses_relative_retrofit'", RelativeLayout.class);
        target.settings_licenses_title_retrofit = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_retrofit, "field 'settings_licenses_title_retrofit'", TextView.class);
        target.settings_licenses_copyright_retrofit = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_retrofit, "field 'settings_licenses_copyright_retrofit'", TextView.class);
        target.settings_licenses_relative_picasso = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_picasso, "field 'settings_licenses_relative_picasso'", RelativeLayout.class);
        target.settings_licenses_title_picasso = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_picasso, "field 'settings_licenses_title_picasso'", TextView.class);
        target.settings_licenses_copyright_picasso = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_picasso, "field 'settings_licenses_copyright_picasso'", TextView.class);
        target.settings_licenses_relative_recyclerviewsnap = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_recyclerviewsnap, "field 'settings_licenses_relative_recyclerviewsnap'", RelativeLayout.class);
        target.settings_licenses_title_recyclerviewsnap = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_recyclerviewsnap, "field 'settings_licenses_title_recyclerviewsnap'", TextView.class);
        target.settings_licenses_copyright_recyclerviewsnap = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_recyclerviewsnap, "field 'settings_licenses_copyright_recyclerviewsnap'", TextView.class);
        target.settings_licenses_relative_easyimage = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_easyimage, "field 'settings_licenses_relative_easyimage'", RelativeLayout.class);
        target.settings_licenses_title_easyimage = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_easyimage, "field 'settings_licenses_title_easyimage'", TextView.class);
        target.settings_licenses_copyright_easyimage = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_easyimage, "field 'settings_licenses_copyright_easyimage'", TextView.class);
        // Lookups stay independent even when two entries have similar ids, such as this one and
        // the next; each constant is a distinct resource id and finds its own view.
        target.settings_licenses_relative_fresco = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_fresco, "field 'settings_licenses_relative_fresco'", RelativeLayout.class);
        target.settings_licenses_title_fresco = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_fresco, "field 'settings_licenses_title_fresco'", TextView.class);
        target.settings_licenses_copyright_fresco = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_fresco, "field 'settings_licenses_copyright_fresco'", TextView.class);
        target.settings_licenses_relative_frescoimageviewer = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_frescoimageviewer, "field 'settings_licenses_relative_frescoimageviewer'", RelativeLayout.class);
        target.settings_licenses_title_frescoimageviewer = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_frescoimageviewer, "field 'settings_licenses_title_frescoimageviewer'", TextView.class);
        target.settings_licenses_copyright_frescoimageviewer = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_frescoimageviewer, "field 'settings_licenses_copyright_frescoimageviewer'", TextView.class);
        // A view of the wrong class is reported with the quoted description and the resource name
        // of the id, which makes it possible to locate the failing row without stepping through
        // the whole constructor.
        target.settings_licenses_relative_nammu = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_nammu, "field 'settings_licenses_relative_nammu'", RelativeLayout.class);
        target.settings_licenses_title_nammu = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_nammu, "field 'settings_licenses_title_nammu'", TextView.class);
        target.settings_licenses_copyright_nammu = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_nammu, "field 'settings_licenses_copyright_nammu'", TextView.class);
        target.settings_licenses_relative_icondialoglib = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_icondialoglib, "field 'settings_licenses_relative_icondialoglib'", RelativeLayout.class);
        target.settings_licenses_title_icondialoglib = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_icondialoglib, "field 'settings_licenses_title_icondialoglib'", TextView.class);
        target.settings_licenses_copyright_icondialoglib = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_icondialoglib, "field 'settings_licenses_copyright_icondialoglib'", TextView.class);
        // Reordering lines within the constructor changes nothing when all lookups succeed; it
        // only changes which fields are already set when one fails.
        target.settings_licenses_relative_imagepicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_imagepicker, "field 'settings_licenses_relative_imagepicker'", RelativeLayout.class);
        target.settings_licenses_title_imagepicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_imagepicker, "field 'settings_licenses_title_imagepicker'", TextView.class);
        target.settings_licenses_copyright_imagepicker = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_imagepicker, "field 'settings_licenses_copyright_imagepicker'", TextView.class);
        target.settings_licenses_relative_jsoup = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_jsoup, "field 'settings_licenses_relative_jsoup'", RelativeLayout.class);
        target.settings_licenses_title_jsoup = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_jsoup, "field 'settings_licenses_title_jsoup'", TextView.class);
        target.settings_licenses_copyright_jsoup = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_jsoup, "field 'settings_licenses_copyright_jsoup'", TextView.class);
        target.settings_licenses_relative_togglebuttonlayout = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_togglebuttonlayout, "field 'settings_licenses_relative_togglebuttonlayout'", RelativeLayout.class);
        target.settings_licenses_title_togglebuttonlayout = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_togglebuttonlayout, "field 'settings_licenses_title_togglebuttonlayout'", TextView.class);
        target.settings_licenses_copyright_togglebuttonlayout = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_togglebuttonlayout, "field 'settings_licenses_copyright_togglebuttonlayout'", TextView.class);
        target.settings_licenses_relative_currencypickerandroid = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_currencypickerandroid, "field 'settings_licenses_relative_currencypickerandroid'", RelativeLayout.class);
        target.settings_licenses_title_currencypickerandroid = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_currencypickerandroid, "field 'settings_licenses_title_currencypickerandroid'", TextView.class);
        target.settings_licenses_copyright_currencypickerandroid = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_currencypickerandroid, "field 'settings_licenses_copyright_currencypickerandroid'", TextView.class);
        // Heading for the last group, bound as a TextView like the other group headings.
        target.settings_licenses_header_sil_font_license = Utils.findRequiredViewAsType(source, R.id.settings_licenses_header_sil_font_license, "field 'settings_licenses_header_sil_font_license'", TextView.class);
        // The last group has one triplet, bound in the same RelativeLayout, TextView, TextView
        // order as every other row.
        target.settings_licenses_relative_iconpack_default = Utils.findRequiredViewAsType(source, R.id.settings_licenses_relative_iconpack_default, "field 'settings_licenses_relative_iconpack_default'", RelativeLayout.class);
        target.settings_licenses_title_iconpack_default = Utils.findRequiredViewAsType(source, R.id.settings_licenses_title_iconpack_default, "field 'settings_licenses_title_iconpack_default'", TextView.class);
        target.settings_licenses_copyright_iconpack_default = Utils.findRequiredViewAsType(source, R.id.settings_licenses_copyright_iconpack_default, "field 'settings_licenses_copyright_iconpack_default'", TextView.class);
        // Last lookup: once it returns, every field listed here holds its view and the constructor
        // ends without further work.
        target.settings_licenses_text_sil_font = Utils.findRequiredViewAsType(source, R.id.settings_licenses_text_sil_font, "field 'settings_licenses_text_sil_font'", TextView.class);
    }

    /**
     * Does nothing: the fields of target keep their views after the call, and calling it again, or
     * calling it at all, has no effect on target or on the views.
     */
    @Override
    public void unbind() {
    }
}
