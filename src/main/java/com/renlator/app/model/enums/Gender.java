/*
 * Gender codes, each paired with a display label. The static lookups translate in both directions,
 * scanning every constant and returning null when nothing matches, null input included.
 */
package com.renlator.app.model.enums;

public enum Gender {
    F("F", "女"),
    M("M", "男"),
    O("O", "其他"),
    U("U", "未知");

    final String name;
    final String value;

    Gender(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reverse lookup from display label to letter code, for example the label stored on M returns
     * "M".
     */
    public static String getName(String value) {
        Gender[] genders = Gender.values();
        for (Gender gender : genders) {
            if (gender.value.equals(value)) {
                return gender.name;
            }
        }
        return null;
    }
    public String getValue() {
        return value;
    }

    /**
     * Static overload of the instance getValue: it finds the constant whose code equals name and
     * returns its label.
     */
    public static String getValue(String name) {
        Gender[] genders = Gender.values();
        for (Gender gender : genders) {
            if (gender.name.equals(name)) {
                return gender.value;
            }
        }
        return null;
    }

}
