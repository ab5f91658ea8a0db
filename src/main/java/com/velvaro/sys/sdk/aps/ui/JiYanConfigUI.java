/*
 * Builds the look of the one-click carrier login page by writing the static fields of
 * CustomUIConfig, and supplies the custom view shown inside that page. Each of the four config
 * methods calls CustomUIConfig.reset() and then sets one layout (portrait or landscape, fullscreen
 * or popup), so the page follows whichever config ran last; the clause map is filled per carrier
 * detected through NetworkInfo. Every config installs a CustomViewCallback that calls
 * createCustomView, which inflates a layout, keeps an agree toggle in SharedPreferences and routes
 * its two buttons to SCCNewLoginActivity after closing the auth page. initText builds a three-link
 * agreement text whose second and third links read the URLs that configPortraitDialog stores in
 * the static fields.
 */
package com.velvaro.sys.sdk.aps.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaro.sys.sdk.ShunChenCenterSDK;
import com.velvaro.sys.sdk.activity.SCCNewLoginActivity;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.ui.CustomUIConfig;
import com.xuanwu.jiyansdk.ui.CustomViewCallback;
import com.xuanwu.jiyansdk.utils.NetworkInfo;
import com.xuanwu.jiyansdk.utils.OperatorType;

import java.util.LinkedHashMap;


public class JiYanConfigUI {

    /**
     * User and privacy agreement URLs, empty until configPortraitDialog fills them; initText's
     * second and third links read them at click time, so those links depend on that dialog config
     * having run first.
     */
    public static String SCCSWLoginXieByYinSi = "";
    public static String SCCSWLoginXieByService = "";

    /**
     * Preferences handle and cached agree flag shared by every view that createCustomView builds;
     * each call overwrites both, so click handlers of views built earlier act on the latest handle
     * and flag.
     */
    private static SharedPreferences sp = null;
    /**
     * Preference key under which the agree toggle is stored as a boolean, read with false as
     * default.
     */
    private static String One_Login="ONE_LOGIN";
    private static Boolean One_Login_boo=false;

    /**
     * 竖屏全屏样式
     */
    static void configPortraitFullscreen(final Context context) {
        /** UI配置对象，支持横竖屏切换 */

        CustomUIConfig.reset();

        {  //空间透明色、侧滑设置，全屏必设的属性
            // isLandspace and isPopupStyle together pick the portrait fullscreen layout; the other
            // three configs choose the other combinations of these two flags.
            CustomUIConfig.isLandspace = false;  //所有未设置的UI自适应横竖屏
            CustomUIConfig.isPopupStyle = false;
            CustomUIConfig.statusBarColor = Color.parseColor("#DC9FB4");
            CustomUIConfig.statusBarStyle = 1;
            // getIdentifier looks the drawable up by name in the app's own package and returns 0
            // when no such drawable exists, so a renamed resource silently yields no image.
            CustomUIConfig.navReturnImgID = context.getResources().getIdentifier("close_white", "drawable", context.getPackageName());
            CustomUIConfig.navHidden = true;
            CustomUIConfig.backgroundImgID =context.getResources().getIdentifier("login_background", "drawable", context.getPackageName());
        }
        {
            // A fully transparent nav color keeps the background image visible, although navHidden
            // above hides the bar itself.
            CustomUIConfig.navColor = Color.parseColor("#00000000");
            CustomUIConfig.navTextColor = Color.parseColor("#DC9FB4");
            CustomUIConfig.navReturnImgAlignParentLeft = true;
            CustomUIConfig.navText = "一键登录认证";
        }
        {  //logo界面UI设置
            // Logo size is given as 80 by 80 in the same units the library uses for the other
            // sizes and offsets below.
            CustomUIConfig.logoImgID = context.getResources().getIdentifier("logo_icon", "drawable", context.getPackageName());
            CustomUIConfig.logoWidth = 80;
            CustomUIConfig.logoHeight = 80;
        }
        {  //号码框UI设置
            CustomUIConfig.numberBold = true;
            CustomUIConfig.numberColor = Color.parseColor("#FFFFFF");
            CustomUIConfig.numberSize = 25;
        }
        {  //品牌标识栏设置
            CustomUIConfig.sloganHidden = true;
        }
        {  //登录按钮UI设置
            CustomUIConfig.loginBtnTextColor = Color.parseColor("#5968D9");
            CustomUIConfig.loginBtnWidth = 300;
            CustomUIConfig.loginBtnImgID = context.getResources().getIdentifier("icon_log_button2", "drawable", context.getPackageName());
            CustomUIConfig.loginBtnTextColor = Color.parseColor("#01A2FD");
            CustomUIConfig.loginBtnTextBold = true;
            CustomUIConfig.loginBtnTextSize = 20;
        }
        {  //空间Y轴偏移量，偏移属性均相对父布局顶部，正值向下
            // Offsets stack the widgets downward from the top: logo at 100, number at 216, slogan
            // at 270 (hidden), login button at 300, switch-account text at 370 and the custom
            // widget at 410, so changing one may make it overlap its neighbour.
            CustomUIConfig.logoOffsetY = 100;
            CustomUIConfig.numberOffsetY = 216;
            CustomUIConfig.sloganOffsetY = 270;
            CustomUIConfig.loginBtnOffsetY = 300;
            CustomUIConfig.switchAccOffsetY = 370;
            CustomUIConfig.customeWidgetOffsetY = 410;
        }
        {  //复选框设置
            CustomUIConfig.agreeServiceItems = "请您同意服务条款";
            CustomUIConfig.clauseCheckHidden = false;
            // The agreement check box is shown and starts checked, so the user can log in without
            // first tapping it.
            CustomUIConfig.clauseCheckState = true;
            CustomUIConfig.clauseCheckRSpace = 10;
            CustomUIConfig.clauseOffsetBY = 50;
            CustomUIConfig.statusBarStyle = 0;
            CustomUIConfig.sloganFontBold = true;
        }
        {  //条款设置
            // A LinkedHashMap keeps insertion order, and the three {*} placeholders in
            // clauseString are filled in that order: carrier agreement first, then user agreement,
            // then privacy agreement.
            CustomUIConfig.clauseArray = new LinkedHashMap<String, String>();

            CustomUIConfig.switchAccText = "切换账号";
            CustomUIConfig.switchAccTextBold = true;
            CustomUIConfig.switchAccHidden=false;
            CustomUIConfig.switchAccTextColor = Color.WHITE;

            CustomUIConfig.branchName="玄武";
            CustomUIConfig.clauseCheckedImgID = context.getResources().getIdentifier("clause_checked_3", "drawable", context.getPackageName());
            CustomUIConfig.clauseUncheckedImgID=context.getResources().getIdentifier("clause_unchecked_3", "drawable", context.getPackageName());
            //条款字符串，与数组中的数据对应
            CustomUIConfig.clauseString = "登录注册代表同意{*}、{*}&{*}";
            //勾选框与条款textview顶端对齐
            CustomUIConfig.clauseCheckBoxGravity = CustomUIConfig.GravityType.TOP;

            // The carrier is detected at configuration time; any value other than telecom, unicom
            // or mobile (for example no SIM) falls to the last branch, which shows a generic title
            // with the same link as the mobile branch.
            String operatorType = OperatorType.getString(NetworkInfo.getOperatorType(context));
            if ("telecom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国电信认证服务协议", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
            } else if ("unicom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国联通认证服务协议", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
            } else if ("mobile".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国移动认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            } else {//其它类型如未识别则默认展示移动的
                CustomUIConfig.clauseArray.put("运营商认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            }
            // These two entries take the second and third placeholders; their order here fixes
            // their order in the rendered text.
            CustomUIConfig.clauseArray.put("用户协议",  "https://www.baidu.com");  //本地登录、注册协议
            CustomUIConfig.clauseArray.put("隐私协议", "https://www.baidu.com");//本地登录、注册协议
            CustomUIConfig.clauseBaseColor = Color.parseColor("#FFFFFF");    //基本文字颜色
            CustomUIConfig.clauseColor =  Color.parseColor("#FFFFFF");     //协议文字颜色
            CustomUIConfig.clauseUnderLine = true;                //协议文字是否下划线
            CustomUIConfig.clauseTextBold = true;               //协议文字是否加粗
            CustomUIConfig.clauseLeftAlign = true;               //协议左对齐
        }
        {  //登录过程中的辅助提示UI设置
            // Shows the progress text below while the login request runs.
            CustomUIConfig.showTipInfo = true;
            CustomUIConfig.progressTip= "加载中...";
        }
        {  //自定义View，默认在页面最下方
            // The library calls this handler with its own Context when it builds the page; the
            // returned view is placed at customeWidgetOffsetY.
            CustomUIConfig.customeWidgetCallback= new CustomViewCallback() {
                @Override
                public View handler(Context context) {
                    return createCustomView(context, ResourceUtils.getLayoutId(context, "demo_custom_view_portrait_fullscreen"));
                }
            };
            //状态栏沉浸
            CustomUIConfig.statusBarTranslucent = true;
            //状态栏隐藏
            CustomUIConfig.statusBarHidden = false;
            //系统虚拟栏隐藏
            CustomUIConfig.systemNavBarHidden = false;
            //虚拟导航栏沉浸
            CustomUIConfig.systemNavBarTranslucent = true;
        }
    }

    /**
     * 横屏全屏样式
     */
    static void configLandscapeFullscreen(final Context context) {
        // Clears every field left by a previous config so that values not set below fall back to
        // the library's defaults.
        CustomUIConfig.reset();

        {  //空间透明色、侧滑设置，全屏必设的属性
            CustomUIConfig.isLandspace = true;
            CustomUIConfig.isPopupStyle = false;
            CustomUIConfig.navHidden = true;
            CustomUIConfig.navReturnImgID = context.getResources().getIdentifier("close_white", "drawable", context.getPackageName());
            CustomUIConfig.navReturnImgAlignParentLeft = true;
            // Uses a separate landscape background drawable; the logo and button drawables are
            // shared with the portrait fullscreen config.
            CustomUIConfig.backgroundImgID = context.getResources().getIdentifier("landscape_fullscreen_background_2", "drawable", context.getPackageName());
        }
        {  //logo界面UI设置
            CustomUIConfig.logoWidth = 60;
            CustomUIConfig.logoHeight = 60;
        }
        {  //号码框UI设置
            CustomUIConfig.numberBold = true;
            CustomUIConfig.numberColor = Color.parseColor("#FFFFFF");
        }
        {  //登录按钮UI设置
            CustomUIConfig.loginBtnTextColor = Color.parseColor("#01A2FD");
            CustomUIConfig.loginBtnTextBold = true;
            CustomUIConfig.loginBtnTextSize = 20;
            CustomUIConfig.logoImgID = context.getResources().getIdentifier("logo_icon", "drawable", context.getPackageName());
            CustomUIConfig.loginBtnImgID = context.getResources().getIdentifier("icon_log_button2", "drawable", context.getPackageName());
            CustomUIConfig.loginBtnWidth = 250;
        }
        {  //空间Y轴偏移量，偏移属性均相对父布局顶部，正值向下
            // In landscape the number and button offsets (30 and 10) are much smaller than in
            // portrait, since the screen height is shorter.
            CustomUIConfig.logoOffsetY = 80;
            CustomUIConfig.numberOffsetY = 30;
            CustomUIConfig.sloganHidden = true;
            CustomUIConfig.loginBtnOffsetY = 10;
        }

        {  //条款设置
            // Caps the number of login attempts at 30; the other configs leave this at the value
            // set by reset().
            CustomUIConfig.loginCountLimit=30;
            CustomUIConfig.showTipInfo=true;
            CustomUIConfig.switchAccHidden=true;
            CustomUIConfig.clauseArray = new LinkedHashMap<String, String>();
            //条款字符串，与数组中的数据对应
            CustomUIConfig.clauseString = "登录注册代表同意{*}、{*}&{*}";
            CustomUIConfig.clauseColor = Color.parseColor("#FFFFFF");
            CustomUIConfig.clauseBaseColor = Color.parseColor("#FFFFFF");
            CustomUIConfig.clauseCheckRSpace = 5;
            // The value 50 serves as the clause bottom offset and is later copied to the custom
            // widget's X offset.
            CustomUIConfig.clauseOffsetBY = 50;
            // Carrier detection and clause order follow the same rules as in
            // configPortraitFullscreen.
            String operatorType = OperatorType.getString(NetworkInfo.getOperatorType(context));
            if ("telecom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国电信认证服务协议", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
            } else if ("unicom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国联通认证服务协议", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
            } else if ("mobile".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国移动认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            } else {//其它类型如未识别则默认展示移动的
                CustomUIConfig.clauseArray.put("运营商认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            }
            CustomUIConfig.clauseArray.put("用户协议",  "https://www.baidu.com");  //本地登录、注册协议
            CustomUIConfig.clauseArray.put("隐私协议", "https://www.baidu.com");//本地登录、注册协议
            CustomUIConfig.clauseCheckedImgID = context.getResources().getIdentifier("clause_checked_3", "drawable", context.getPackageName());
            CustomUIConfig.clauseUncheckedImgID = context.getResources().getIdentifier("clause_unchecked_3", "drawable", context.getPackageName());
        }
        {  //自定义View，默认在页面最下方
            // Reuses the portrait fullscreen custom layout in this landscape page.
            CustomUIConfig.customeWidgetCallback= new CustomViewCallback() {
                @Override
                public View handler(Context context) {
                    return createCustomView(context, ResourceUtils.getLayoutId(context, "demo_custom_view_portrait_fullscreen"));
                }
            };

            // Copies plain values at this point: 50 from clauseOffsetBY and 30 from numberOffsetY,
            // so the widget sits at x 50, y 30. These lines must stay after those fields are set;
            // moved above, they would copy the values left by reset().
            CustomUIConfig.customeWidgetOffsetX=CustomUIConfig.clauseOffsetBY;
            CustomUIConfig.customeWidgetOffsetY=CustomUIConfig.numberOffsetY;
        }
    }

    /**
     * 竖屏弹出样式
     */
    public static void configPortraitDialog(final Context context) {

        // Builds both agreement URLs by appending the channel id from ShunChenCenterSDK to fixed
        // base paths; this runs before reset() because the fields belong to this class, and it
        // runs again on every call, so a changed channel id is picked up.
        SCCSWLoginXieByYinSi = "https://sdk.vendor.example//api/protocol_as_yinsi/"+ShunChenCenterSDK.getChannelId()+".do";
        SCCSWLoginXieByService= "https://sdk.vendor.example//api/protocol_as_user/"+ShunChenCenterSDK.getChannelId()+".do";

        CustomUIConfig.reset();

        {  //弹窗基本属性
            CustomUIConfig.isLandspace = false;
            CustomUIConfig.isPopupStyle = true;
            // popupStyle 2 with isPopupStyle true selects the library's dialog form, sized by
            // popupViewWidth below.
            CustomUIConfig.popupStyle = 2;


            //对话框宽度，单位dp
            CustomUIConfig.popupViewWidth = 320;

            CustomUIConfig.branchName="示例" ;
            CustomUIConfig.navHidden = true;
            CustomUIConfig.navReturnImgID=context.getResources().getIdentifier("close_error_3","drawable",context.getPackageName());
            // The logo comes from the mipmap folder through ResourceUtils, while the close icon is
            // looked up as a drawable.
            CustomUIConfig.logoImgID = ResourceUtils.getMipmapId(context, "scc_logo");
            CustomUIConfig.logoHeight = 70;
            CustomUIConfig.logoWidth = 140;

            CustomUIConfig.numberBold = true;


            CustomUIConfig.sloganHidden = true;


            CustomUIConfig.loginBtnWidth = 280;
            CustomUIConfig.loginBtnHeight = 50;
            CustomUIConfig.loginBtnTextSize = 11;
            // The button image is looked up in the mipmap type, not drawable, so the resource must
            // live in a mipmap folder.
            CustomUIConfig.loginBtnImgID = context.getResources().getIdentifier("scc_button", "mipmap", context.getPackageName());


            //弹框登录提示信息显示
            CustomUIConfig.showTipInfo = true;
            CustomUIConfig.clauseOffsetBY=40;
            // The agreement check box is hidden in this dialog, unlike the portrait fullscreen
            // page.
            CustomUIConfig.clauseCheckHidden=true;
            CustomUIConfig.clauseArray = new LinkedHashMap<String, String>();

            //条款字符串，与数组中的数据对应
            CustomUIConfig.clauseString = "登录注册代表同意{*}、{*}&{*}";


            // Same carrier detection and clause order as the other configs, with a generic title
            // for an unrecognised carrier.
            String operatorType = OperatorType.getString(NetworkInfo.getOperatorType(context));
            if ("telecom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国电信认证服务协议", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
            } else if ("unicom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国联通认证服务协议", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
            } else if ("mobile".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国移动认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            } else {//其它类型如未识别则默认展示移动的
                CustomUIConfig.clauseArray.put("运营商认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            }
            // Unlike the other configs, the user and privacy entries use the channel-specific URLs
            // built at the start of this method.
            CustomUIConfig.clauseArray.put("用户协议", SCCSWLoginXieByService);  //本地登录、注册协议
            CustomUIConfig.clauseArray.put("隐私协议", SCCSWLoginXieByYinSi);//本地登录、注册协议

            CustomUIConfig.clauseOffsetBY = 20;
            CustomUIConfig.clauseCheckRSpace = 7;
            CustomUIConfig.switchAccHidden = true;

        }
        {  //自定义View，默认在页面最下方
            // The dialog's custom widget is inflated from the layout named
            // demo_custom_view_landscape.
            CustomUIConfig.customeWidgetCallback = new CustomViewCallback() {
                @Override
                public View handler(Context context) {
                    return createCustomView(context, ResourceUtils.getLayoutId(context, "demo_custom_view_landscape"));
                }
            };
            CustomUIConfig.clauseCheckedImgID = context.getResources().getIdentifier("clause_checked_3", "drawable", context.getPackageName());
            CustomUIConfig.clauseUncheckedImgID = context.getResources().getIdentifier("clause_unchecked_3", "drawable", context.getPackageName());
        }

        {
            // Black base text with red links, chosen to be readable on the dialog background
            // rather than on a fullscreen image.
            CustomUIConfig.clauseBaseColor = Color.parseColor("#000000");    //基本文字颜色
            CustomUIConfig.clauseColor =  Color.RED;     //协议文字颜色

        }
    }

    /**
     * 横屏弹出样式
     */
    public static void configLandscapeDialog(final Context context) {

        // Resets first, so none of the portrait dialog's channel URLs or colors carry over; this
        // config uses its own fixed clause links.
        CustomUIConfig.reset();

        {  //弹窗基本属性
            // CENTER is the library's landscape layout option that centers the page content.
            CustomUIConfig.landScapeLayoutType = CustomUIConfig.LandScapeLayoutType.CENTER;//横屏时布局
            CustomUIConfig.isLandspace = true;
            CustomUIConfig.isPopupStyle = true;
            CustomUIConfig.popupStyle = 2;
            CustomUIConfig.logoImgID = ResourceUtils.getMipmapId(context, "scc_logo");
            CustomUIConfig.logoHeight = 70;
            CustomUIConfig.logoWidth = 140;
            // The slogan text is set but sloganHidden is true on the next line, so it is not
            // shown.
            CustomUIConfig.sloganText = "中国移动提供认证服务";
            CustomUIConfig.sloganHidden = true;
            CustomUIConfig.switchAccHidden = true;

            CustomUIConfig.navHidden = true;
            CustomUIConfig.navReturnImgID=context.getResources().getIdentifier("close_error_2","drawable",context.getPackageName());

            CustomUIConfig.numberBold = true;
            // Vertical stack for this dialog: number at 85, login button at 125, clause at 175 and
            // custom widget at 200.
            CustomUIConfig.numberOffsetY = 85;
            CustomUIConfig.loginBtnOffsetY = 125;
            CustomUIConfig.loginBtnTextSize = 11;
            CustomUIConfig.loginBtnWidth = 230;
            CustomUIConfig.loginBtnImgID = context.getResources().getIdentifier("scc_button", "mipmap", context.getPackageName());
            CustomUIConfig.loginBtnHeight = 45;

            CustomUIConfig.branchName="示例";

            CustomUIConfig.clauseCheckHidden = true;
            CustomUIConfig.clauseCheckRSpace = 5;
            // A fresh LinkedHashMap so the three placeholders map in order to carrier, user and
            // privacy entries.
            CustomUIConfig.clauseArray = new LinkedHashMap<String, String>();
            //条款字符串，与数组中的数据对应
            CustomUIConfig.clauseString = "登录注册代表同意{*}、{*}&{*}";

            String operatorType = OperatorType.getString(NetworkInfo.getOperatorType(context));
            if ("telecom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国电信认证服务协议", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
            } else if ("unicom".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国联通认证服务协议", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
            } else if ("mobile".equals(operatorType)) {
                CustomUIConfig.clauseArray.put("中国移动认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            } else {//其它类型如未识别则默认展示移动的
                CustomUIConfig.clauseArray.put("运营商认证服务协议", "https://wap.cmpassport.com/resources/html/contract.html");
            }
            CustomUIConfig.clauseArray.put("用户协议",  "https://www.baidu.com");  //本地登录、注册协议
            CustomUIConfig.clauseArray.put("隐私协议", "https://www.baidu.com");//本地登录、注册协议

            CustomUIConfig.showTipInfo = true;
            // Tip text the library shows when showTipInfo is true.
            CustomUIConfig.tipInfo = "网络不通";

            CustomUIConfig.clauseCheckedImgID = context.getResources().getIdentifier("clause_checked_3", "drawable", context.getPackageName());
            CustomUIConfig.clauseUncheckedImgID = context.getResources().getIdentifier("clause_unchecked_3", "drawable", context.getPackageName());

            CustomUIConfig.clauseBaseColor = Color.parseColor("#000000");    //基本文字颜色
            CustomUIConfig.clauseColor =  Color.RED;
            CustomUIConfig.clauseCheckBoxGravity = CustomUIConfig.GravityType.TOP;
            CustomUIConfig.clauseTextBold = false;
            // A clause text size of 10 keeps the three agreement names on the smaller landscape
            // dialog.
            CustomUIConfig.clauseTextSize = 10;

            CustomUIConfig.clauseOffsetY = 175;
            //自定义view默认基于状态栏上边，这里要考虑顶部标题栏和弹窗距离屏幕顶部距离
            CustomUIConfig.customeWidgetOffsetY = 200;
        }
        {

                // Uses the layout named demo_custom_view_landscape1, a different one from the
                // portrait dialog's.
                CustomUIConfig.customeWidgetCallback = new CustomViewCallback() {
                    @Override
                    public View handler(Context context) {
                        return createCustomView(context, ResourceUtils.getLayoutId(context, "demo_custom_view_landscape1"));
                    }
                };


        }
    }

    /**
     * 自定义View使用方法
     */
    static View createCustomView(final Context context, int layoutId) {
        // Reopens the private preferences file on each build and reads the stored agree flag, so a
        // new view shows the user's last choice; the default is false when nothing was saved.
        sp = context.getSharedPreferences("scc_yinsi_info", Context.MODE_PRIVATE);
        One_Login_boo=sp.getBoolean(One_Login,false);

        //可以通过LayoutInflater获取布局
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the library attaches the view itself; the root's layout_
        // attributes take effect only once it is added to a parent.
        View root = inflater.inflate(layoutId, null);


        // The inflated layout must contain views named v_scc_disagree, v_scc_user_login and
        // v_scc_phone_login; they must be an ImageView and two LinearLayouts.
        final ImageView imageView = root.findViewById(ResourceUtils.getId(context, "v_scc_disagree"));

        // The starting icon mirrors the stored flag: true shows the agree image, false the
        // disagree image.
        if(One_Login_boo){
            imageView.setImageResource(ResourceUtils.getMipmapId(context, "scc_agree"));
        }else{
            imageView.setImageResource(ResourceUtils.getMipmapId(context, "scc_disagree"));
        }

            imageView.post(new Runnable() {
                @Override
                    public void run() {
                    }
                 });

        // The icon is switched from the old flag value before the flag is inverted. Example:
        // stored false shows disagree; one tap shows agree, sets the flag to true and saves true.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(One_Login_boo){
                    imageView.setImageResource(ResourceUtils.getMipmapId(context, "scc_disagree"));
                }else{
                    imageView.setImageResource(ResourceUtils.getMipmapId(context, "scc_agree"));
                }
                One_Login_boo=!One_Login_boo;
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean(One_Login,One_Login_boo);
                // commit writes synchronously, so the new value is on disk before the next view
                // reads it in createCustomView.
                edit.commit();
            }
        });

        // Closes the library's auth page first so the SDK's own login screen replaces it; the two
        // buttons differ only in the "value" extra, 1 here and 5 below.
        LinearLayout v_scc_user_login= root.findViewById(ResourceUtils.getId(context, "v_scc_user_login"));
        v_scc_user_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthHelper.closeLoginActivity();
                Intent i = new Intent(ShunChenCenterSDK.getActivity(), SCCNewLoginActivity.class);
                i.putExtra("bb", false);
                i.putExtra("value", 1);
                i.putExtra("isError", false);
                i.putExtra("toV",0);
                ShunChenCenterSDK.getContext().startActivity(i);
            }
        });

        // Same flow as the button above, with "value" set to 5 instead of 1.
        LinearLayout v_scc_phone_login= root.findViewById(ResourceUtils.getId(context, "v_scc_phone_login"));
        v_scc_phone_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthHelper.closeLoginActivity();
                Intent i = new Intent(ShunChenCenterSDK.getActivity(), SCCNewLoginActivity.class);
                i.putExtra("bb", false);
                i.putExtra("value", 5);
                i.putExtra("isError", false);
                i.putExtra("toV",0);
                ShunChenCenterSDK.getContext().startActivity(i);
            }
        });



        return root;
    }


    /**
     * Builds the agreement sentence with three tappable, colored ranges and installs it on the
     * given TextView.
     */
    private static void initText(final Context context, TextView textView) {
        // Character positions used by the spans below: the carrier title with its brackets covers
        // 7 to 18, the user agreement 20 to 25 and the privacy policy 27 to 32.
        String str = "我已阅读并同意《中国移动认证服务协议》、《用户协议》和《隐私政策》";
        SpannableStringBuilder style = new SpannableStringBuilder();

        //设置文字
        style.append(str);

        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent1;
                // The carrier is read again when the link is tapped, not when the text is built,
                // so the link follows the SIM in use at that moment.
                String operatorType = OperatorType.getString(NetworkInfo.getOperatorType(context));
                if ("telecom".equals(operatorType)) {
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://e.189.cn/sdk/agreement/detail.do?hidetop=true"));
                } else if ("unicom".equals(operatorType)) {
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"));
                } else if ("mobile".equals(operatorType)) {
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wap.cmpassport.com/resources/html/contract.html"));
                } else {//其它类型如未识别则默认展示移动的
                    intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wap.cmpassport.com/resources/html/contract.html"));
                }
                context.startActivity(intent1);
            }
        };


        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EB4174"));
        // Span ends are exclusive: 7 to 19 covers the twelve characters from the opening bracket
        // at 7 through the closing bracket at 18. Editing the sentence means recounting all three
        // ranges.
        style.setSpan(clickableSpan, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字颜色
        style.setSpan(foregroundColorSpan, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Reads the static field at click time, so the link opens whatever
                // configPortraitDialog last stored.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(SCCSWLoginXieByService));
                context.startActivity(intent1);
            }
        };

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#EB4174"));
        // 20 to 26 covers the six characters of the bracketed user agreement, from 20 through 25.
        style.setSpan(clickableSpan1, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字颜色
        style.setSpan(foregroundColorSpan1, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan handlers;
        // without it the ranges are only colored.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the privacy URL stored by configPortraitDialog, read when the link is
                // tapped.
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(SCCSWLoginXieByYinSi));
                context.startActivity(intent1);
            }
        };

        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#EB4174"));
        // 27 to 33 covers the six characters of the bracketed privacy policy, from 27 through 32,
        // the end of the sentence.
        style.setSpan(clickableSpan2, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置部分文字颜色
        style.setSpan(foregroundColorSpan2, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set again here, after the third span is added, so this final call passes the
        // builder with all three links.
        textView.setText(style);
    }
}
