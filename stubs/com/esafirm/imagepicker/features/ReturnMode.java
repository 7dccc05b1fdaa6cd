// Stand-in for esafirm ImagePicker's ReturnMode (com.esafirm.imagepicker.features): when the picker returns.
package com.esafirm.imagepicker.features;

public enum ReturnMode {
    GALLERY_ONLY
}
