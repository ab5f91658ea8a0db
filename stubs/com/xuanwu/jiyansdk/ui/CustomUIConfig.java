/* Stand-in for the JiYan carrier one-tap login SDK: CustomUIConfig, the static settings that style the one-tap login page. */
package com.xuanwu.jiyansdk.ui;

import java.util.LinkedHashMap;

public class CustomUIConfig {

    public enum GravityType { TOP, CENTER }

    public enum LandScapeLayoutType { CENTER }

    // Strings
    public static String agreeServiceItems = "";
    public static String branchName = "";
    public static String clauseString = "";
    public static String navText = "";
    public static String progressTip = "";
    public static String sloganText = "";
    public static String switchAccText = "";
    public static String tipInfo = "";

    // Booleans
    public static boolean clauseCheckHidden;
    public static boolean clauseCheckState;
    public static boolean clauseLeftAlign;
    public static boolean clauseTextBold;
    public static boolean clauseUnderLine;
    public static boolean isLandspace;
    public static boolean isPopupStyle;
    public static boolean loginBtnTextBold;
    public static boolean navHidden;
    public static boolean navReturnImgAlignParentLeft;
    public static boolean numberBold;
    public static boolean showTipInfo;
    public static boolean sloganFontBold;
    public static boolean sloganHidden;
    public static boolean statusBarHidden;
    public static boolean statusBarTranslucent;
    public static boolean switchAccHidden;
    public static boolean switchAccTextBold;
    public static boolean systemNavBarHidden;
    public static boolean systemNavBarTranslucent;

    // Ints: colors, resource ids, sizes, offsets
    public static int backgroundImgID;
    public static int clauseBaseColor;
    public static int clauseCheckRSpace;
    public static int clauseCheckedImgID;
    public static int clauseColor;
    public static int clauseOffsetBY;
    public static int clauseOffsetY;
    public static int clauseTextSize;
    public static int clauseUncheckedImgID;
    public static int customeWidgetOffsetX;
    public static int customeWidgetOffsetY;
    public static int loginBtnHeight;
    public static int loginBtnImgID;
    public static int loginBtnOffsetY;
    public static int loginBtnTextColor;
    public static int loginBtnTextSize;
    public static int loginBtnWidth;
    public static int loginCountLimit;
    public static int logoHeight;
    public static int logoImgID;
    public static int logoOffsetY;
    public static int logoWidth;
    public static int navColor;
    public static int navReturnImgID;
    public static int navTextColor;
    public static int numberColor;
    public static int numberOffsetY;
    public static int numberSize;
    public static int popupStyle;
    public static int popupViewWidth;
    public static int sloganOffsetY;
    public static int statusBarColor;
    public static int statusBarStyle;
    public static int switchAccOffsetY;
    public static int switchAccTextColor;

    // Objects
    public static LinkedHashMap<String, String> clauseArray = new LinkedHashMap<String, String>();
    public static CustomViewCallback customeWidgetCallback;
    public static GravityType clauseCheckBoxGravity;
    public static LandScapeLayoutType landScapeLayoutType;

    private CustomUIConfig() {
    }

    /** Puts every field back to its default (0 / false / null / "", clauseArray a new empty map). */
    public static void reset() {
        agreeServiceItems = "";
        branchName = "";
        clauseString = "";
        navText = "";
        progressTip = "";
        sloganText = "";
        switchAccText = "";
        tipInfo = "";

        clauseCheckHidden = false;
        clauseCheckState = false;
        clauseLeftAlign = false;
        clauseTextBold = false;
        clauseUnderLine = false;
        isLandspace = false;
        isPopupStyle = false;
        loginBtnTextBold = false;
        navHidden = false;
        navReturnImgAlignParentLeft = false;
        numberBold = false;
        showTipInfo = false;
        sloganFontBold = false;
        sloganHidden = false;
        statusBarHidden = false;
        statusBarTranslucent = false;
        switchAccHidden = false;
        switchAccTextBold = false;
        systemNavBarHidden = false;
        systemNavBarTranslucent = false;

        backgroundImgID = 0;
        clauseBaseColor = 0;
        clauseCheckRSpace = 0;
        clauseCheckedImgID = 0;
        clauseColor = 0;
        clauseOffsetBY = 0;
        clauseOffsetY = 0;
        clauseTextSize = 0;
        clauseUncheckedImgID = 0;
        customeWidgetOffsetX = 0;
        customeWidgetOffsetY = 0;
        loginBtnHeight = 0;
        loginBtnImgID = 0;
        loginBtnOffsetY = 0;
        loginBtnTextColor = 0;
        loginBtnTextSize = 0;
        loginBtnWidth = 0;
        loginCountLimit = 0;
        logoHeight = 0;
        logoImgID = 0;
        logoOffsetY = 0;
        logoWidth = 0;
        navColor = 0;
        navReturnImgID = 0;
        navTextColor = 0;
        numberColor = 0;
        numberOffsetY = 0;
        numberSize = 0;
        popupStyle = 0;
        popupViewWidth = 0;
        sloganOffsetY = 0;
        statusBarColor = 0;
        statusBarStyle = 0;
        switchAccOffsetY = 0;
        switchAccTextColor = 0;

        clauseArray = new LinkedHashMap<String, String>();
        customeWidgetCallback = null;
        clauseCheckBoxGravity = null;
        landScapeLayoutType = null;
    }
}
