/*
 * A mutable int and an Object payload, both public; value defaults to 0 and payload to null.
 */
package com.ue.ueapplication.event;

public class ValueHolder {


    /**
     * An int value
     */

    public int value;


    /**
     * Additional payload object.
     */

    public Object payload;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
