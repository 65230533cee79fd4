/*
 * Formats text as the user types by adding the literal characters of a pattern in which # marks a
 * slot, such as ###.###.###-## or (##)#####-####. Factory methods pick the pattern; given an
 * EditText, the watcher also caps its length, and the date factory adds validation on focus loss.
 * beforeTextChanged records whether an edit removed text, and afterTextChanged then adds at most
 * one literal per change.
 */
package br.com.nordatix.acsmobile.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Pattern;

public class MaskWatcher implements TextWatcher {

    private final String mask;
    /**
     * Set while afterTextChanged edits the text, whose own edits fire the watcher again; the flag
     * stops that nested call.
     */
    private boolean isRunning = false;
    private boolean isDeleting = false;
    private final EditText editText;

    public MaskWatcher(String mask) {
        this.mask = mask;
        this.editText = null;
    }

    public MaskWatcher(String mask, EditText editText){
        this.mask = mask;
        this.editText = editText;
    }

    public static MaskWatcher cpfFormat(){

        return new MaskWatcher("###.###.###-##");

    }

    public static MaskWatcher mobileFormat(final EditText editText){

        if(editText!=null) {
            return new MaskWatcher("(##)#####-####", editText);
        }else {
            return new MaskWatcher("(##)#####-####");
        }
    }

    public static MaskWatcher phone(final EditText editText){

        if(editText!=null) {
            return new MaskWatcher("(##)####-####", editText);
        }else {
            return new MaskWatcher("(##)####-####");
        }
    }

    public static MaskWatcher dateFormat(final EditText editText){

        if(editText!=null){
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focus) {
                    if(!focus){
                        validateDate(editText);
                    }
                }
            });

            return  new MaskWatcher("##/##/####", editText);
        }else{
            return new MaskWatcher("##/##/####");
        }
    }

    public static  MaskWatcher dateFormat(){
        return  new MaskWatcher("##/##/####");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // True when more characters are removed than inserted, so afterTextChanged leaves
        // deletions alone and the user can erase literals.
        isDeleting = count > after;

        if(editText !=null){
            // Limits input to the mask's length, for example 14 characters with the mobile
            // pattern.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mask.length())});
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(isRunning||isDeleting){
            return;
        }

        isRunning = true;

        try {

            int editableLength = editable.length();

            // With (##)#####-####, typing 1 gives length 1: mask[1] is # and mask[0] is (, so ( is
            // inserted before it, giving (1. After (12, mask[3] is ) and is appended, giving (12).
            if(editableLength<mask.length() && editableLength>0){

                if(mask.charAt(editableLength) != '#'){
                    editable.append(mask.charAt(editableLength));
                }else if(mask.charAt(editableLength - 1) != '#'){
                    editable.insert(editableLength -1, mask, editableLength-1, editableLength);
                }
            }

            // Text longer than the mask is not trimmed; the thrown exception is caught and only
            // logged.
            if(editableLength > mask.length()){
                throw  new Exception();
            }

            isRunning = false;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isRunning = false;
        }

    }

    /**
     * Accepts dd/mm/yyyy with -, space, / or . as separators, days 01 to 31 for any month and
     * years 1900 to 2099. Empty text passes; otherwise a mismatch sets an error message, clears
     * the field and returns false.
     */
    public static boolean validateDate(EditText editText){
        String data = editText.getText().toString();
        Pattern p = Pattern.compile("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$");

        if(!p.matcher(data).matches() && data.length()>0){
                editText.setError("Formato de data inv\u00e1lido");
                editText.setText(null);
                return false;
        }
            return true;
    }

}
