/*
 * Collects int constants whose names repeat their own values, for callers to pass and compare as
 * request codes. Being public static final primitives with literal values, they are compile-time
 * constants. The compiler copies each value into every class that reads it, so a changed value
 * reaches only callers that are recompiled, and each constant can stand as a case label in a
 * switch. Because every name spells its value and Java allows no two fields with one name, no two
 * constants here can share a value, so case labels drawn from this class never clash.
 */
package com.renlator.app.presenter;

// 请求码常量
public class RequestCodes {

    /**
     * Blank lines split the constants into runs; the split is layout only and changes nothing
     * about the values or how they compare.
     */
    public static final int CODE_1111 = 1111;

    /**
     * Declaration order does not follow numeric order, as 987 comes before 8689 and then 8686, so
     * nothing should assume the list is sorted.
     */
    public static final int CODE_987 = 987;
    public static final int CODE_8689 = 8689;
    public static final int CODE_8686 = 8686;

    /**
     * In this run the values alternate between a low number (566, 567, 568, then 765, 766) and one
     * in the 8600 to 8800 range (8685, 8682, 8681). A constant added anywhere must pick a value
     * not yet used, or its name would collide with an existing one.
     */
    public static final int CODE_566 = 566;
    public static final int CODE_8685 = 8685;
    public static final int CODE_567 = 567;
    public static final int CODE_8682 = 8682;
    public static final int CODE_568 = 568;
    public static final int CODE_8681 = 8681;
    public static final int CODE_765 = 765;
    public static final int CODE_8680 = 8680;
    public static final int CODE_766 = 766;
    public static final int CODE_8856 = 8856;
    public static final int CODE_569 = 569;
    public static final int CODE_8858 = 8858;
    public static final int CODE_5880 = 5880;
    public static final int CODE_8859 = 8859;

    public static final int CODE_5881 = 5881;
    public static final int CODE_8869 = 8869;

    public static final int CODE_5882 = 5882;
    public static final int CODE_8866 = 8866;

    public static final int CODE_570 = 570;
    public static final int CODE_8867 = 8867;

    public static final int CODE_590 = 590;
    public static final int CODE_8868 = 8868;

    public static final int CODE_775 = 775;
    public static final int CODE_8816 = 8816;

    public static final int CODE_776 = 776;
    public static final int CODE_8818 = 8818;

    public static final int CODE_779 = 779;
    public static final int CODE_8819 = 8819;
    public static final int CODE_4582 = 4582;
    public static final int CODE_8820 = 8820;
    public static final int CODE_4583 = 4583;
    public static final int CODE_8821 = 8821;
    public static final int CODE_4589 = 4589;
    public static final int CODE_8899 = 8899;
    public static final int CODE_4590 = 4590;
    public static final int CODE_8822 = 8822;
    public static final int CODE_4591 = 4591;
    public static final int CODE_8823 = 8823;
    public static final int CODE_4588 = 4588;
    public static final int CODE_8825 = 8825;
    public static final int CODE_4560 = 4560;
    public static final int CODE_8626 = 8626;
    public static final int CODE_4566 = 4566;
    public static final int CODE_8627 = 8627;
    public static final int CODE_9843 = 9843;
    public static final int CODE_8628 = 8628;
    public static final int CODE_9865 = 9865;
    public static final int CODE_8655 = 8655;
    /**
     * CODE_1000 and CODE_1001 differ by one, yet they are not declared side by side: CODE_9326 and
     * CODE_8659 come between them.
     */
    public static final int CODE_1000 = 1000;
    public static final int CODE_9326 = 9326;
    public static final int CODE_8659 = 8659;
    public static final int CODE_1001 = 1001;
    public static final int CODE_9356 = 9356;
    public static final int CODE_6214 = 6214;
    public static final int CODE_500 = 500;
    public static final int CODE_9358 = 9358;
    public static final int CODE_6218 = 6218;
    public static final int CODE_333 = 333;
    public static final int CODE_9369 = 9369;
    public static final int CODE_2856 = 2856;
    public static final int CODE_278 = 278;
    public static final int CODE_9388 = 9388;
    public static final int CODE_2857 = 2857;
    public static final int CODE_332 = 332;
    public static final int CODE_9390 = 9390;
    public static final int CODE_2858 = 2858;
    public static final int CODE_600 = 600;
    public static final int CODE_9527 = 9527;
    public static final int CODE_2860 = 2860;
    public static final int CODE_998 = 998;
    public static final int CODE_9526 = 9526;
    public static final int CODE_2861 = 2861;
    public static final int CODE_785 = 785;
    public static final int CODE_8555 = 8555;
    public static final int CODE_9000 = 9000;
    /**
     * CODE_10000 holds the largest value; all values lie between 86 and 10000, so every one is
     * positive and fits in sixteen bits.
     */
    public static final int CODE_10000 = 10000;
    public static final int CODE_8556 = 8556;
    public static final int CODE_9001 = 9001;
    public static final int CODE_997 = 997;
    public static final int CODE_8559 = 8559;
    public static final int CODE_9002 = 9002;
    public static final int CODE_666 = 666;
    public static final int CODE_8560 = 8560;
    public static final int CODE_9003 = 9003;
    public static final int CODE_667 = 667;
    public static final int CODE_8561 = 8561;
    public static final int CODE_9004 = 9004;
    public static final int CODE_668 = 668;
    public static final int CODE_8562 = 8562;
    public static final int CODE_9005 = 9005;
    public static final int CODE_888 = 888;
    public static final int CODE_8566 = 8566;
    public static final int CODE_9007 = 9007;
    public static final int CODE_890 = 890;
    public static final int CODE_8567 = 8567;
    public static final int CODE_9008 = 9008;
    public static final int CODE_891 = 891;
    public static final int CODE_8568 = 8568;
    public static final int CODE_9009 = 9009;
    public static final int CODE_889 = 889;
    public static final int CODE_8569 = 8569;
    public static final int CODE_9010 = 9010;
    public static final int CODE_520 = 520;
    public static final int CODE_8565 = 8565;
    public static final int CODE_9011 = 9011;
    public static final int CODE_521 = 521;
    public static final int CODE_8585 = 8585;
    public static final int CODE_9012 = 9012;
    public static final int CODE_206 = 206;
    public static final int CODE_8586 = 8586;
    public static final int CODE_8776 = 8776;
    public static final int CODE_208 = 208;
    public static final int CODE_8588 = 8588;

    public static final int CODE_230 = 230;
    public static final int CODE_8589 = 8589;

    public static final int CODE_1280 = 1280;

    /**
     * CODE_86 holds the smallest value, and CODE_87 is one above it.
     */
    public static final int CODE_86 = 86;
    public static final int CODE_87 = 87;
    public static final int CODE_6666 = 6666;

    /**
     * Declared alone after a blank line, like CODE_1280 and CODE_6666; its value falls between
     * CODE_8686 and CODE_8689 from the top of the class.
     */
    public static final int CODE_8688 = 8688;
}
