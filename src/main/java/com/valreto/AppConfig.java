package com.valreto;

/**
 * The build's flavor settings: this build is flavor 1, the app under its own package.
 */
public class AppConfig {

    public static int getFlavor() {
        return 1;
    }

    public static String getPackageName() {
        return "com.sibvas.hodhod";
    }

    public static String getServiceType() {
        return "charkhoneh";
    }

    public static String getMciSKU() {
        return "hodhod_subscription";
    }

    public static String getMciServiceType() {
        return "mci";
    }
}
