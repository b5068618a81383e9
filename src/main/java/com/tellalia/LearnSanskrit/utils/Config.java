/*
 * Holds the app's constant strings and ids: a server base URL with endpoint paths, further URLs,
 * string keys and type tags, ad identifiers and notification ids. Endpoint paths begin with "/"
 * and PRE_URL has no trailing slash, so PRE_URL + GET_QUIZ joins into one endpoint address with no
 * doubled or missing slash.
 */
package com.tellalia.LearnSanskrit.utils;

public class Config
{
    /**
     * Most fields here are public static but not final, so any code can reassign them at run time,
     * and every later read sees the new value.
     */
    public static String PRE_URL="https://quiz.example/apps/QuizAdmin/index.php/Api";
    public static String GET_CATEGORY = "/getCategory";
    public static String GET_HOME_DETAILS = "/getHomeDetail";
    public static String GET_QUIZ = "/getQuiz";
    public static String GET_CAPSULE = "/getCapsule";
    public static String GET_CAPSULE_BY_CAT_ID = "/getCapsuleByCatid";
    public static String GET_CONTENT = "/getContent";
    public static String GET_MOCK_TEST = "/getMock";
    public static String GET_TERM_CONDITION = "/getTermsAndConditions";
    public static String GET_MOCK_SECTION_DETAILS = "/getMockSectionDetail";
    public static String GET_MOCK_SECTION_QUIZ = "/getMockQuiz";
    public static String GET_ONE_LINE_WORD = "/getOneLineWord";
    public static String GET_ONE_LINE_CATEGORY = "/getOneLine";
    public static String POST_CONTACT_DATA="/postContactData";
    /**
     * Ends in "/", so a file name can be appended directly.
     */
    public static String UPLOAD_IMAGE_URL="https://quiz.example/apps/QuizAdmin/uploads/";
    /**
     * These key strings hold their own names as values, except TAG_INSTRUCTION, whose value drops
     * the TAG_ prefix.
     */
    public static String GET_SUB_CATEGORY_LIST = "GET_SUB_CATEGORY_LIST";
    public static String CATEGORY_POSITIONS = "CATEGORY_POSITIONS";
    public static String TAG_INSTRUCTION = "INSTRUCTION";
    public static String GET_CAPSULE_CATEGORY_LIST = "GET_CAPSULE_CATEGORY_LIST";
    public static String CAPSULE_CATEGORY_POSITIONS = "CAPSULE_CATEGORY_POSITIONS";
    public static String GET_CAPSULE_LIST = "GET_CAPSULE_LIST";
    public static String GET_CAPSULE_CATEGORY_ID = "GET_CAPSULE_CATEGORY_ID";
    public static String GET_INNER_CAPSULE_LIST = "GET_INNER_CAPSULE_LIST";
    public static String TAG_ONE_LINE_CAT_ID = "TAG_ONE_LINE_CAT_ID";
    public static String TAG_ONE_LINE_ID = "TAG_ONE_LINE_ID";
    /**
     * Lower-case tags naming four content types; unlike the keys above, they are final.
     */
    public static final String TAG_QUIZ         = "quiz";
    public static final String TAG_MOCK         = "mock";
    public final static String TAG_CAPSULE      = "capsule";
    public static final String TAG_ONELINE      = "oneline";
    /*for web view*/
    public static String WEBVIEW_CAPSULE_URL="https://quiz.example/apps/QuizAdmin/index.php/Api/getCapsules?";
    public static String GET_CAPSULE_CLICKED_POS = "GET_CAPSULE_CLICKED_POS";

    public static String TAG_MOCK_SUBCATEGORY_LIST = "TAG_MOCK_SUBCATEGORY_LIST";
    public static String TAG_ONE_LINE_SUBCATEGORY_LIST = "TAG_ONE_LINE_SUBCATEGORY_LIST";


    public static String BANNER_AD_MOB_APP_ID="YOUR_ADMOB_APP_ID";
    public static String REWARDED_VIDEO_AD_ID="YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    public static String FULL_ADMOB_AD_ID="YOUR_INTERSTITIAL_AD_UNIT_ID";

    public static final String PUSH_NOTIFICATION = "pushNotification";
    /**
     * Its value differs from its name, so code matching on the string must use "MOCK_SUB_LIST".
     */
    public final static String MOCK_CATEGORY_LIST = "MOCK_SUB_LIST";
    // id to handle the notification in the notification tray
         public static final int NOTIFICATION_ID = 100;
         /**
          * Differs from NOTIFICATION_ID (100), so a notification posted with one id does not
          * replace one posted with the other.
          */
         public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
}
