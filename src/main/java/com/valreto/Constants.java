package com.valreto;

/**
 * The backend's root url, ending in "/". The system property hodhod.baseUrl sets it; by default it
 * is the replacement server on this machine.
 */
public class Constants {
    public static String BASE_URL = System.getProperty("hodhod.baseUrl", "http://127.0.0.1:8080/");
}
