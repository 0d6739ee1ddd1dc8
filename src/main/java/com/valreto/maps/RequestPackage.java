package com.valreto.maps;

/**
 * A request for ServiceHandler: its url and HTTP method.
 */
public class RequestPackage {

    private final String url;
    private final String method;

    public RequestPackage(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }
}
