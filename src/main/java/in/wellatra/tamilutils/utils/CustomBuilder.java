/*
 * Builds content host addresses by appending fixed paths to one private base, plus the store
 * listing link.
 */
package in.wellatra.tamilutils.utils;

public class CustomBuilder {

    public static String mainURL(){
        return baseURL() + "/outfile.x";
    }

    public static String thumbURL(){
        return baseURL() + "/THUMB/";
    }

    public static String imageURL(){
        return baseURL() + "/IMAGE/";
    }

    public static String feedURL(){
        return baseURL() + "/CONTENT/";
    }

    /**
     * Has no trailing slash, so every path appended above starts with one.
     */
    private static String baseURL(){
        return "https://jokes-host.example/tamiljokes";
    }

    public static String playURL(){
        return "https://play.google.com/store/apps/details?id=com.example.tamiljokes";
    }

    public long getCurrentTime() {
        return System.currentTimeMillis()/1000;
    }
}
