package com.caro.textfieldbox;

/**
 * Stand-in for the TextFieldBoxes library's text watcher (com.caro.textfieldbox): told the new
 * text after every change of the box's field, typed or set in code.
 */
public interface SimpleTextChangedWatcher {
    void onTextChanged(String theNewText, boolean isError);
}
