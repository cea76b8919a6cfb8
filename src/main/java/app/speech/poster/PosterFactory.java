/*
 * Builds a Poster of the requested type, keeps the latest one in a static field for destroy, and
 * switches PosterStatus to the matching word set. Only WEBSOCKET_POSTER yields an instance; any
 * other type returns null and leaves the field null, so a later destroy throws
 * NullPointerException.
 */
package app.speech.poster;

import android.content.Context;

import app.speech.nls.client.internal.config.RequestSettings;

public class PosterFactory {

    /**
     * The type used by the two-argument create.
     */
    public static PosterType posterType = PosterType.WEBSOCKET_POSTER;

    private static Poster poster = null;

    public static Poster create(Context context, RequestSettings settings){

        return create(context, settings, posterType);
    }

    public static Poster create(Context context, RequestSettings settings, PosterType pType){
        poster = null;
        switch (pType){

            case WEBSOCKET_POSTER:
                poster = new WebSocketPoster(context, settings);
                break;
            default:
                break;
        }
        PosterStatus.setWordSet(pType);
        return poster;
    }

    public static void destroy(){
        poster.destory();
    }

    public enum PosterType{
        HTTP_POSTER,
        WEBSOCKET_POSTER
    }
}
