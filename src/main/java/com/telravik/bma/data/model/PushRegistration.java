package com.telravik.bma.data.model;

/**
 * <p>The push service's registration of this device: its token and the platform that issued it.</p>
 */
public class PushRegistration {

    private final String token;
    private final String platformName;

    public PushRegistration(String token, String platformName) {
        this.token = token;
        this.platformName = platformName;
    }

    public String getToken() {
        return token;
    }

    public String getPlatformName() {
        return platformName;
    }
}
