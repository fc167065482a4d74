/*
 * Pairs four trip activity states with codes 0, 1, 2 and 4, readable only within this package.
 */
package com.renlator.app.model.bean;

enum TripActive {
    INACTIVE(0), ACTIVE(1), NOT_EXIST(2), ERROR(4);

    private final int value;
    TripActive(int value) {
        this.value = value;
    }
    int getValue() {
        return  value;
    }
}
