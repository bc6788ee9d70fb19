/*
 * Serializable description of one form input field: a title, placeholder text, the current value,
 * and flags for password masking, select-style entry and editability. The shorter constructors
 * chain into the six-argument one, defaulting `isSelectField` to false and `isEditable` to true.
 * `value` starts as an empty string on every construction path, so `getValue` returns non-null
 * until `setValue(null)` is called.
 */
package com.dravenex.carsafe.model;

import java.io.Serializable;

public class AddCustomerFieldData implements Serializable {

    private String title;
    private String placeholder;
    /**
     * The no-argument constructor relies on this initializer, and the full constructor resets it
     * to "" explicitly.
     */
    private String value = "";
    private boolean isPassword;
    private int fieldType;
    private boolean isSelectField; // 是否是选择框
    /**
     * Defaults to true for the no-argument constructor as well as for the chained ones.
     */
    private boolean isEditable = true;

    public AddCustomerFieldData() {
    }

    /**
     * The `isEncrypt` argument is stored as the password flag.
     */
    public AddCustomerFieldData(String title, String placeholder, boolean isEncrypt, int fieldType) {
        this(title, placeholder, isEncrypt, fieldType, false, true);
    }

    public AddCustomerFieldData(String title, String placeholder, boolean isEncrypt, int fieldType, boolean isSelectField) {
        this(title, placeholder, isEncrypt, fieldType, isSelectField, true);
    }

    /**
     * Every other constructor except the empty one ends here, so any new field must be set in this
     * constructor.
     */
    public AddCustomerFieldData(String title, String placeholder, boolean isEncrypt, int fieldType, boolean isSelectField, boolean isEditable) {
        this.title = title;
        this.placeholder = placeholder;
        this.isPassword = isEncrypt;
        this.fieldType = fieldType;
        this.isSelectField = isSelectField;
        this.isEditable = isEditable;
        this.value = "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isPassword() {
        return isPassword;
    }

    public void setPassword(boolean password) {
        isPassword = password;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public boolean isSelectField() {
        return isSelectField;
    }

    public void setSelectField(boolean selectField) {
        isSelectField = selectField;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }
}
