/*
 * Looks up the views of one layout under a source view and assigns each to a field of an
 * EditCustomFieldGroupsActivity. The constructor does everything in one straight pass: a name
 * header, the page frame, a preview row with four numbered field slots, a divider, then the group
 * name input, four numbered editing sections and the save button. The preview slots and the
 * editing sections repeat the same views, with the digits 1 to 4 in their ids. No state is kept
 * here, and unbind leaves the target's fields as they are.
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
 * Implementing ButterKnife's Unbinder makes this object the binding's release handle; its unbind
 * is empty.
 */
public class EditCustomFieldGroupsActivity_ViewBinding implements Unbinder {
  /**
   * source must already contain the inflated layout. Every lookup throws IllegalStateException
   * when its id is absent, or when the view found is not of the requested class. Because the
   * assignments run in sequence, a failure leaves the fields before it assigned and those after it
   * unassigned.
   */
  public EditCustomFieldGroupsActivity_ViewBinding(EditCustomFieldGroupsActivity target,
      View source) {
    // This header is bound before the coordinator. Order only matters when a lookup fails, since
    // the exception stops all remaining assignments.
    target.custom_group_edit_name_HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_name_HeaderTextView, "field 'custom_group_edit_name_HeaderTextView'", TextView.class);
    // From here the id and the field name can differ: layout id custom_group_edit_coordinator
    // feeds field customGroupEditCoordinator. Because the error text quotes the field, a missing
    // id is reported as field 'customGroupEditCoordinator' and not by its id.
    target.customGroupEditCoordinator = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_coordinator, "field 'customGroupEditCoordinator'", CoordinatorLayout.class);
    target.customGroupEditAppbarlayout = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_appbarlayout, "field 'customGroupEditAppbarlayout'", AppBarLayout.class);
    target.customGroupEditToolbar = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_toolbar, "field 'customGroupEditToolbar'", Toolbar.class);
    target.customGroupEditScrollview = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_scrollview, "field 'customGroupEditScrollview'", ScrollView.class);
    target.customGroupEditLinear = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_linear, "field 'customGroupEditLinear'", LinearLayout.class);
    // The preview container is bound separately from the row inside it, so the target can reach
    // both levels directly.
    target.customGroupEditPreviewRelative = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_preview_relative, "field 'customGroupEditPreviewRelative'", RelativeLayout.class);
    // The rowCustomGroupEdit views use identical names for id and field. They run from the outer
    // RelativeLayout down through CardView, ConstraintLayout and the inner Relative and Linear
    // layouts.
    target.rowCustomGroupEditRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditRelativeLayout, "field 'rowCustomGroupEditRelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditHeaderTextView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditHeaderTextView, "field 'rowCustomGroupEditHeaderTextView'", TextView.class);
    target.rowCustomGroupEditCardView = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditCardView, "field 'rowCustomGroupEditCardView'", CardView.class);
    target.rowCustomGroupEditConstraintLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditConstraintLayout, "field 'rowCustomGroupEditConstraintLayout'", ConstraintLayout.class);
    target.rowCustomGroupEditInnerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditInnerRelativeLayout, "field 'rowCustomGroupEditInnerRelativeLayout'", RelativeLayout.class);
    target.rowCustomGroupEditInnerLinearLayout = Utils.findRequiredViewAsType(source, R.id.rowCustomGroupEditInnerLinearLayout, "field 'rowCustomGroupEditInnerLinearLayout'", LinearLayout.class);
    // Field slots 1 to 4 each bind four views in the same order: RelativeLayout, ImageView, value
    // TextView, title TextView. Adding a fifth slot would mean four more lines here and four
    // matching fields in the target.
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
    // This is the only untyped binding in this class: the divider goes through Utils.findRequiredView without a
    // class argument.
    target.customGroupEditDivider1 = Utils.findRequiredView(source, R.id.custom_group_edit_divider_1, "field 'customGroupEditDivider1'");
    // This header sits after the divider and before the name input, matching the order of the form
    // section below.
    target.customGroupEditFieldHeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field_HeaderTextView, "field 'customGroupEditFieldHeaderTextView'", TextView.class);
    // The group name input is bound as two views, the TextFieldBoxes wrapper and its
    // ExtendedEditText, both from the textfieldboxes library. This gives the target typed access
    // to the box and to the editable text without a cast.
    target.customGroupNameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.customGroupNameTextFieldBox, "field 'customGroupNameTextFieldBox'", TextFieldBoxes.class);
    target.customGroupNameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.customGroupNameExtendedEditText, "field 'customGroupNameExtendedEditText'", ExtendedEditText.class);
    // Each numbered field section binds a header TextView, then Name, DataType and Icon, each as a
    // TextFieldBoxes followed by its ExtendedEditText. That makes seven lookups per section and 28
    // for fields 1 to 4.
    target.customGroupEditField1HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field1_HeaderTextView, "field 'customGroupEditField1HeaderTextView'", TextView.class);
    target.field1NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field1NameTextFieldBox, "field 'field1NameTextFieldBox'", TextFieldBoxes.class);
    target.field1NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field1NameExtendedEditText, "field 'field1NameExtendedEditText'", ExtendedEditText.class);
    // The input ids drop the custom_group_edit prefix that the section headers use. For example,
    // field1DataTypeTextFieldBox sits in the same section as
    // custom_group_edit_field1_HeaderTextView.
    target.field1DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field1DataTypeTextFieldBox, "field 'field1DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field1DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field1DataTypeExtendedEditText, "field 'field1DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field1IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field1IconTextFieldBox, "field 'field1IconTextFieldBox'", TextFieldBoxes.class);
    target.field1IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field1IconExtendedEditText, "field 'field1IconExtendedEditText'", ExtendedEditText.class);
    // Field 2 repeats the pattern with the digit 2. The lookup only checks that an id exists and
    // has the requested class, so pairing a field with another section's id would pass without any
    // error.
    target.customGroupEditField2HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field2_HeaderTextView, "field 'customGroupEditField2HeaderTextView'", TextView.class);
    target.field2NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field2NameTextFieldBox, "field 'field2NameTextFieldBox'", TextFieldBoxes.class);
    target.field2NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field2NameExtendedEditText, "field 'field2NameExtendedEditText'", ExtendedEditText.class);
    target.field2DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field2DataTypeTextFieldBox, "field 'field2DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field2DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field2DataTypeExtendedEditText, "field 'field2DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field2IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field2IconTextFieldBox, "field 'field2IconTextFieldBox'", TextFieldBoxes.class);
    target.field2IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field2IconExtendedEditText, "field 'field2IconExtendedEditText'", ExtendedEditText.class);
    target.customGroupEditField3HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field3_HeaderTextView, "field 'customGroupEditField3HeaderTextView'", TextView.class);
    target.field3NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field3NameTextFieldBox, "field 'field3NameTextFieldBox'", TextFieldBoxes.class);
    target.field3NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field3NameExtendedEditText, "field 'field3NameExtendedEditText'", ExtendedEditText.class);
    target.field3DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field3DataTypeTextFieldBox, "field 'field3DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field3DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field3DataTypeExtendedEditText, "field 'field3DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field3IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field3IconTextFieldBox, "field 'field3IconTextFieldBox'", TextFieldBoxes.class);
    target.field3IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field3IconExtendedEditText, "field 'field3IconExtendedEditText'", ExtendedEditText.class);
    // Field 4 closes the repeated sections; its seven lookups mirror field 1 with the digit 4.
    target.customGroupEditField4HeaderTextView = Utils.findRequiredViewAsType(source, R.id.custom_group_edit_field4_HeaderTextView, "field 'customGroupEditField4HeaderTextView'", TextView.class);
    target.field4NameTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field4NameTextFieldBox, "field 'field4NameTextFieldBox'", TextFieldBoxes.class);
    target.field4NameExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field4NameExtendedEditText, "field 'field4NameExtendedEditText'", ExtendedEditText.class);
    target.field4DataTypeTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field4DataTypeTextFieldBox, "field 'field4DataTypeTextFieldBox'", TextFieldBoxes.class);
    target.field4DataTypeExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field4DataTypeExtendedEditText, "field 'field4DataTypeExtendedEditText'", ExtendedEditText.class);
    target.field4IconTextFieldBox = Utils.findRequiredViewAsType(source, R.id.field4IconTextFieldBox, "field 'field4IconTextFieldBox'", TextFieldBoxes.class);
    target.field4IconExtendedEditText = Utils.findRequiredViewAsType(source, R.id.field4IconExtendedEditText, "field 'field4IconExtendedEditText'", ExtendedEditText.class);
    // save_button is the only Button bound here. If it is missing or is not a Button, the
    // constructor throws after every field above has already been set.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
  }

  /**
   * unbind does nothing. The views stay referenced by the target's fields, and repeated calls
   * change nothing.
   */
  @Override
  public void unbind() {
  }
}
