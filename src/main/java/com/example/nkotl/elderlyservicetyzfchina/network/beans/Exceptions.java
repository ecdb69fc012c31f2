/*
 * Throws an IllegalArgumentException with a String.format message, so a call to it never returns
 * normally.
 */
package com.example.nkotl.elderlyservicetyzfchina.network.beans;

public class Exceptions {
    public static void illegalArgument(String msg, Object... params) {
        throw new IllegalArgumentException(String.format(msg, params));
    }
}
