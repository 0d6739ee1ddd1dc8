/*
 * Holds the local storage root, the web service base URL and the controller path segments used to
 * build request paths.
 */
package com.valreto.nasim.platform.utility;

public class Constants {
    /**
     * Has no initial value and must be assigned before AppUpdateHelper builds paths, since adding
     * a null to a string gives a path starting with "null".
     */
    public static String rootPath;

    public static String webServiceRoot = com.valreto.Constants.BASE_URL;
    public static String webServiceUsersController = "users/";
    public static String webServicePostsController = "posts/";
    public static String webServiceProductsController = "products/";
    public static String webServiceMediaDownloadPic = "mediaDownload-";
    public static String webServiceConfigsController = "configs/";
    public static String webServiceCategoryController = "categories/";
    public static String webServiceSurveyController = "surveys/";
}
