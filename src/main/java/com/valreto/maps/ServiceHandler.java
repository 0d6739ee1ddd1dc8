/*
 * Sends one HTTP request described by a RequestPackage, using its URL and method, and returns the
 * whole response body as a string, or null when anything fails.
 */
package com.valreto.maps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.apache.http.conn.ConnectTimeoutException;

public class ServiceHandler {

    static String response;

    public String makeServiceCall(RequestPackage requestPackage) throws ConnectTimeoutException, SocketTimeoutException, IOException {
        BufferedReader reader = null;

        String fullUrl = requestPackage.getUrl();

        try {

            URL url = new URL(fullUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod(requestPackage.getMethod());

            if (requestPackage.getMethod().equals("POST")) {
                connection.setDoOutput(true);

                // opens the request body without writing any parameters
                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.flush();
            }

            // read the output from the server
            StringBuilder sb = new StringBuilder();

            // readLine drops line endings, so each line gets "\n" added back; a body "a\r\nb"
            // comes back as "a\nb\n".
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }

            return sb.toString();


        } catch (Exception ex) {
            // Any failure, from a malformed URL to an error status thrown by getInputStream, is
            // printed and falls through to the null return.
            ex.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                // A failed close returns null even after a successful read, because a return in
                // finally replaces the pending one.
                return null;
            }
        }

        return null;
    }

}
