/*
 * Keeps two word lists and exposes one of them through activeWords, which setWordSet points at the
 * list for the given poster type. The websocket list starts empty and is the default, and the HTTP
 * list gets two entries at class load. activeWords aliases the chosen list rather than copying it,
 * so changes made through it alter that list.
 */
package app.speech.poster;

import java.util.ArrayList;

public class PosterStatus {

    public static ArrayList<String> activeWords;
    private static ArrayList<String> webSocketWords = new ArrayList<String>();
    private static ArrayList<String> httpWords = new ArrayList<String>();
    private static String startWord = "";
    private static String endWord = "";

    static{
        httpWords.add("");
        httpWords.add("");
        activeWords = webSocketWords;
    }

    public static void setWordSet(PosterFactory.PosterType stype){
        switch (stype){
            case WEBSOCKET_POSTER:
                activeWords = webSocketWords;
                break;
            case HTTP_POSTER:
                activeWords = httpWords;
                break;
            default:
                break;
        }
    }
}
