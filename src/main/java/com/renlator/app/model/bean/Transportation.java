/*
 * Pairs the TRUNK and LUGGAGE modes with codes 0 and 1, readable only within this package.
 */
package com.renlator.app.model.bean;

enum Transportation {
    TRUNK(0),
    LUGGAGE(1);

    private final int value;
    Transportation(int value) {
        this.value = value;
    }
    int getValue() {
        return  value;
    }
}
