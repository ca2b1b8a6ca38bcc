/*
 * Holds the channel name and channel ID as public string constants.
 */
package com.meltetia;

public class Channel {
    // 渠道名
    public static final String NAME = "mi";
    // 渠道ID
    public static final String ID = "1001";
}
