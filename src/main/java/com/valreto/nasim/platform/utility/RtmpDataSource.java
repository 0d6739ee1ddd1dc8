/*
 * Adapts an RTMP client to ExoPlayer's DataSource interface so that a player can pull an RTMP
 * stream. open connects to the URI in the DataSpec, read copies bytes straight from the client,
 * and close ends the connection. The nested factory gives each request a new instance with its own
 * client.
 */
package com.valreto.nasim.platform.utility;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

import net.butterflytv.rtmp_client.RtmpClient;

public class RtmpDataSource implements DataSource {

    public static class RtmpDataSourceFactory implements Factory {

        @Override
        public DataSource createDataSource() {
            return new RtmpDataSource();
        }
    }

    private Uri uri;

    private final RtmpClient rtmpClient;

    public RtmpDataSource(){
        rtmpClient = new RtmpClient();
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {

        this.uri = dataSpec.uri;

        try {
            rtmpClient.open(dataSpec.uri.toString(), false);
        } catch (Exception e) {
            Utility.report(e);
            // Wrapping the failure in an IOException lets ExoPlayer treat a failed connection like
            // any other load error.
            throw new IOException(e);
        }

        // An RTMP stream has no known length, so LENGTH_UNSET tells the player to keep reading
        // until the stream ends.
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return rtmpClient.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        rtmpClient.close();
    }
}
