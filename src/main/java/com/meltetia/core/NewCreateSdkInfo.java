/*
 * Mutable holder for a channel name and an SDK location string, with plain accessors and a
 * toString that prints both fields in quotes.
 */
package com.meltetia.core;

public class NewCreateSdkInfo {

    private String channelName;
    private String sdkLocation;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSdkLocation() {
        return sdkLocation;
    }

    public void setSdkLocation(String sdkLocation) {
        this.sdkLocation = sdkLocation;
    }

    @Override
    public String toString() {
        // A null field prints as null between the quotes.
        return "NewCreateSdkInfo{" +
                "channelName='" + channelName + '\'' +
                ", sdkLocation='" + sdkLocation + '\'' +
                '}';
    }

}
