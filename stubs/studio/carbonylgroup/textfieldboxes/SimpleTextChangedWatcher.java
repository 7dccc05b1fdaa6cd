// Stand-in for TextFieldBoxes' SimpleTextChangedWatcher (studio.carbonylgroup.textfieldboxes): told of each text change.
package studio.carbonylgroup.textfieldboxes;

public interface SimpleTextChangedWatcher {
    void onTextChanged(String theNewText, boolean isError);
}
