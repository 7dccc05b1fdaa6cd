/*
 * Looks up every view of the custom field group editing screen inside a given root view and stores
 * each one in a matching field of AddCustomFieldGroupsActivity, so the activity can use them
 * without its own findViewById calls. All the work happens in the constructor, which runs one
 * lookup per field in a fixed top-to-bottom order: the header and outer containers, then a preview
 * block with four field slots, then the group name input, then four blocks of name, data type and
 * icon inputs, and last the save button. The root view must already contain the inflated layout
 * when the constructor runs. The unbind method completes the Unbinder interface and holds no state
 * of its own.
 */
package com.seltador.gamebacklogapp.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.gamebacklogapp.R;
import com.google.android.material.appbar.AppBarLayout;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

/**
 * Implements ButterKnife's Unbinder so an instance can be handed to code that later calls unbind.
 * The class declares no fields, so it keeps no reference to the target or the source view once
 * construction ends.
 */
public class AddCustomFieldGroupsActivity_ViewBinding implements Unbinder {
  /**
   * Each assignment writes straight into a target field, so those fields must be reachable from
   * this package, which means none of them can be private. The lookups do not depend on each
   * other. If any one fails, ButterKnife throws an IllegalStateException, the fields assigned by
   * earlier lines keep their views, and the later ones stay unset.
   */
  public AddCustomFieldGroupsActivity_ViewBinding(AddCustomFieldGroupsActivity target, View source) {
    // The quoted string is used only in ButterKnife's error message, so a missing id here reports
    // "field 'custom_group_edit_name_HeaderTextView'" rather than a bare id number. A view found
    // under this id but of another class also fails, because findRequiredViewAsType casts the
    // result to the given class.
    target.custom_group_edit_name_HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_name_HeaderTextView, "field 'custom_group_edit_name_HeaderTextView'", TextView.class);
    // Outer layout chain of the screen: coordinator, app bar, toolbar, then the scroll view and
    // the linear layout it holds. Only references are stored here; no listener, adapter or style
    // is attached to any of them.
    target.customGroupEditCoordinator = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_coordinator, "field 'customGroupEditCoordinator'", CoordinatorLayout.class);
    target.customGroupEditAppbarlayout = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_appbarlayout, "field 'customGroupEditAppbarlayout'", AppBarLayout.class);
    target.customGroupEditToolbar = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_toolbar, "field 'customGroupEditToolbar'", Toolbar.class);
    target.customGroupEditScrollview = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_scrollview, "field 'customGroupEditScrollview'", ScrollView.class);
    target.customGroupEditLinear = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_linear, "field 'customGroupEditLinear'", LinearLayout.class);
    // Views of the preview block: its relative container, its header text and its card, followed
    // by the nested constraint, relative and linear layouts that hold the field slots below.
    target.customGroupEditPreviewRelative = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_preview_relative, "field 'customGroupEditPreviewRelative'", RelativeLayout.class);
    target.rowCustomGroupEditRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditRelativeLayout, "field 'rowCustomGroupEditRelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditHeaderTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditHeaderTextView, "field 'rowCustomGroupEditHeaderTextView'", TextView.class);
    target.rowCustomGroupEditCardView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditCardView, "field 'rowCustomGroupEditCardView'", CardView.class);
    target.rowCustomGroupEditConstraintLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditConstraintLayout, "field 'rowCustomGroupEditConstraintLayout'", ConstraintLayout.class);
    target.rowCustomGroupEditInnerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditInnerRelativeLayout, "field 'rowCustomGroupEditInnerRelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditInnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditInnerLinearLayout, "field 'rowCustomGroupEditInnerLinearLayout'", LinearLayout.class);
    // Field slot 1 of the preview is a relative container with an icon image, a value text and a
    // title text. Slots 2 to 4 below repeat this four-view pattern, with the number changed in
    // both the field name and the id. Adding a fifth slot therefore means adding four matching
    // lines here, along with the matching fields in the activity and the ids in R.
    target.rowCustomGroupEditField1RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField1RelativeLayout, "field 'rowCustomGroupEditField1RelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditField1ImageView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField1ImageView, "field 'rowCustomGroupEditField1ImageView'", ImageView.class);
    target.rowCustomGroupEditField1ValueTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField1ValueTextView, "field 'rowCustomGroupEditField1ValueTextView'", TextView.class);
    target.rowCustomGroupEditField1TitleTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField1TitleTextView, "field 'rowCustomGroupEditField1TitleTextView'", TextView.class);
    target.rowCustomGroupEditField2RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField2RelativeLayout, "field 'rowCustomGroupEditField2RelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditField2ImageView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField2ImageView, "field 'rowCustomGroupEditField2ImageView'", ImageView.class);
    target.rowCustomGroupEditField2ValueTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField2ValueTextView, "field 'rowCustomGroupEditField2ValueTextView'", TextView.class);
    target.rowCustomGroupEditField2TitleTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField2TitleTextView, "field 'rowCustomGroupEditField2TitleTextView'", TextView.class);
    target.rowCustomGroupEditField3RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField3RelativeLayout, "field 'rowCustomGroupEditField3RelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditField3ImageView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField3ImageView, "field 'rowCustomGroupEditField3ImageView'", ImageView.class);
    target.rowCustomGroupEditField3ValueTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField3ValueTextView, "field 'rowCustomGroupEditField3ValueTextView'", TextView.class);
    target.rowCustomGroupEditField3TitleTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField3TitleTextView, "field 'rowCustomGroupEditField3TitleTextView'", TextView.class);
    target.rowCustomGroupEditField4RelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField4RelativeLayout, "field 'rowCustomGroupEditField4RelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditField4ImageView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField4ImageView, "field 'rowCustomGroupEditField4ImageView'", ImageView.class);
    target.rowCustomGroupEditField4ValueTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField4ValueTextView, "field 'rowCustomGroupEditField4ValueTextView'", TextView.class);
    target.rowCustomGroupEditField4TitleTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditField4TitleTextView, "field 'rowCustomGroupEditField4TitleTextView'", TextView.class);
    // Unlike every other line, this one uses findRequiredView with no class argument. The divider
    // is only checked for presence and stored as a plain View, so any view type under this id is
    // accepted.
    target.customGroupEditDivider1 = Utils.findRequiredView(source, R.id.custom_group_edit_divider_1, "field 'customGroupEditDivider1'");
    // Group name input: the TextFieldBoxes wrapper and the ExtendedEditText inside it have
    // separate ids and separate fields, so the activity holds both the wrapper and the text
    // editor.
    target.customGroupEditFieldHeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field_HeaderTextView, "field 'customGroupEditFieldHeaderTextView'", TextView.class);
    target.customGroupNameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.customGroupNameTextFieldBox, "field 'customGroupNameTextFieldBox'", TextFieldBoxes.class);
    target.customGroupNameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.customGroupNameExtendedEditText, "field 'customGroupNameExtendedEditText'", ExtendedEditText.class);
    // Editor for field 1 is a header text followed by three wrapper and editor pairs, for name,
    // data type and icon. The blocks for fields 2, 3 and 4 repeat the same seven lookups with the
    // number changed in each field name and id. For example, field 3's icon editor is bound from
    // R.id.field3IconExtendedEditText to field3IconExtendedEditText.
    target.customGroupEditField1HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field1_HeaderTextView, "field 'customGroupEditField1HeaderTextView'", TextView.class);
    target.field1NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field1NameTextFieldBox, "field 'field1NameTextFieldBox'", TextFieldBoxes.class);
    target.field1NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field1NameExtendedEditText, "field 'field1NameExtendedEditText'", ExtendedEditText.class);
    target.field1DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field1DataTypeTextFieldBox, "field 'field1DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field1DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field1DataTypeExtendedEditText, "field 'field1DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field1IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field1IconTextFieldBox, "field 'field1IconTextFieldBox'", TextFieldBoxes.class);
    target.field1IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field1IconExtendedEditText, "field 'field1IconExtendedEditText'", ExtendedEditText.class);
    // Same seven lookups as field 1, for field 2.
    target.customGroupEditField2HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field2_HeaderTextView, "field 'customGroupEditField2HeaderTextView'", TextView.class);
    target.field2NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field2NameTextFieldBox, "field 'field2NameTextFieldBox'", TextFieldBoxes.class);
    target.field2NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field2NameExtendedEditText, "field 'field2NameExtendedEditText'", ExtendedEditText.class);
    target.field2DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field2DataTypeTextFieldBox, "field 'field2DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field2DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field2DataTypeExtendedEditText, "field 'field2DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field2IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field2IconTextFieldBox, "field 'field2IconTextFieldBox'", TextFieldBoxes.class);
    target.field2IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field2IconExtendedEditText, "field 'field2IconExtendedEditText'", ExtendedEditText.class);
    // Same seven lookups as field 1, for field 3.
    target.customGroupEditField3HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field3_HeaderTextView, "field 'customGroupEditField3HeaderTextView'", TextView.class);
    target.field3NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field3NameTextFieldBox, "field 'field3NameTextFieldBox'", TextFieldBoxes.class);
    target.field3NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field3NameExtendedEditText, "field 'field3NameExtendedEditText'", ExtendedEditText.class);
    target.field3DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field3DataTypeTextFieldBox, "field 'field3DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field3DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field3DataTypeExtendedEditText, "field 'field3DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field3IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field3IconTextFieldBox, "field 'field3IconTextFieldBox'", TextFieldBoxes.class);
    target.field3IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field3IconExtendedEditText, "field 'field3IconExtendedEditText'", ExtendedEditText.class);
    // Same seven lookups as field 1, for field 4. These are the last input views bound before the
    // button.
    target.customGroupEditField4HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field4_HeaderTextView, "field 'customGroupEditField4HeaderTextView'", TextView.class);
    target.field4NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field4NameTextFieldBox, "field 'field4NameTextFieldBox'", TextFieldBoxes.class);
    target.field4NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field4NameExtendedEditText, "field 'field4NameExtendedEditText'", ExtendedEditText.class);
    target.field4DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field4DataTypeTextFieldBox, "field 'field4DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field4DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field4DataTypeExtendedEditText, "field 'field4DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field4IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field4IconTextFieldBox, "field 'field4IconTextFieldBox'", TextFieldBoxes.class);
    target.field4IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field4IconExtendedEditText, "field 'field4IconExtendedEditText'", ExtendedEditText.class);
    // Looked up last, so if any earlier id is missing or has the wrong class, the constructor
    // throws before reaching this line and saveButton stays unset.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
  }

  /**
   * The body is empty, so calling unbind clears none of the fields set by the constructor, and the
   * target keeps all of its view references afterwards.
   */
  @Override
  public void unbind() {
  }
}
