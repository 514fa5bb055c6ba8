/*
 * Holds a replaceable callback that open() runs; it is a no-op until setOpener installs one.
 */
package com.torvania.jobify.item;

public final class JobBookOpener {

    private static Runnable opener = () -> {};

    private JobBookOpener() {
    }

    public static void setOpener(Runnable clientOpener) {
        opener = clientOpener;
    }

    public static void open() {
        opener.run();
    }
}
