/*
 * Holds three independent mutable slots, an int, a String and a T. Each is set through its own
 * setter; the int and the T are read back through getters, with no validation or synchronization.
 */
package com.dortatia.service;

public class ValueHolder<T> {
    private int intValue;
    private String textValue;
    private  T genericValue;
    public void setIntValue(int value) {
        this.intValue = value;
    }

    public int getIntValue() { return intValue; }

    public T getValue() { return genericValue; }

    public void setValue(T value) {
        this.genericValue = value;
    }

    public void setText(String value) {
        this.textValue = value;
    }
}
