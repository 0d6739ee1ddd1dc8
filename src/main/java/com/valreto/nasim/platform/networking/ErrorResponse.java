package com.valreto.nasim.platform.networking;

/**
 * The error part of a response, and the event posted when a call fails.
 */
public class ErrorResponse {

    private String message;

    public ErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
