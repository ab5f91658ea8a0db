/*
 * Bridges the Cocos JavaScript game layer and the QuickSDK channel platform. init stores the
 * activity and runs sdkInit once, which registers every notifier and then initialises the SDK;
 * after that the static isinit flag lets most activity lifecycle calls be forwarded to Sdk. Login,
 * account-switch and logout results arrive through the notifiers, are kept in the login_* fields
 * and loginSuc, and are passed back to JavaScript on the GL thread through evalString. pay builds
 * role and order objects from a JSON string and keeps the raw request per order ID in dictionary
 * for the pay-success callback, while role reports reach the SDK only after a login success.
 */
package org.cocos2dx.javascript.service.quickSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkQuick extends SDKClass {
    private String TAG_Yinli="jordan";

    /**
     * Assigned from getContext in init; the Sdk, User and Payment calls and the GL-thread
     * callbacks all go through this static reference.
     */
    private static AppActivity mainActivity = null;
    /**
     * Copied into the OrderInfo of each pay request as its callback URL.
     */
    public static String callbackUrl;
    private static final String CHANNEL_ID = "my_channel_01";
    private static final int PENDING_INTENT_REQUEST_CODE = 1;
    private boolean hasExitBox;
    /**
     * Static, so it outlives any one instance; it is set as soon as Sdk.init and onCreate return,
     * not when InitNotifier.onSuccess reports the result.
     */
    private static boolean isinit = false;
    /**
     * Stops sdkInit from being entered again while it is still running.
     */
    private boolean isDoingInit = false;
    /**
     * Set by onShowLogin when login is requested before the SDK is initialised; InitNotifier.onSuccess
     * then shows the login and clears it.
     */
    private boolean needLoginThenInitEnd = false;
    private  String pushtoken="";

    @Override
    public void SetNewPushToken(String newToken) {
        // Only stores the token; no other method in this class reads it.
        pushtoken = newToken;
    }

    private void createNotificationChannel() {
    }

    private String login_accountid;// 登陆时回调的账号ID
    private String login_sessionid;  // 登陆时回调的sessionid
    private String login_customstring;  // 登陆时回调的customstring


    private String cpid = "YOUR_CP_ID";//渠道分配的CP ID (填写自己公司的ID)
    private String gameid = "YOUR_GAME_ID";// 渠道分配的游戏ID (填写自己游戏的ID)
    private String gamekey = "YOUR_GAME_KEY";// 渠道分配的Appkey (填写自己游戏Appkey)
    private String gamename = "xslq";// 渠道分配的游戏名
    private String game_secret = "YOUR_GAME_SECRET"; // 对应游戏秘钥

    /**
     * Holds 0 until InitNotifier.onSuccess replaces it with the channel type from Extend; it is
     * appended to getVersion's result and prefixed to the account ID sent to JavaScript.
     */
    private int quickChannel = 0;//渠道ID


    /**
     * Maps each customOrderId to the raw JSON that pay received, so PayNotifier.onSuccess can
     * recover the price and description for a cpOrderId; a repeated order ID overwrites the
     * earlier entry.
     */
    private  Dictionary<String, String> dictionary = new Hashtable<>();

    /**
     * Passed unescaped as the fourth argument of the login and switch-role JavaScript calls, so it
     * must already be valid inside single quotes.
     */
    private String asdkInfoStr = "{}";
    private String ingot = "0";
    private String playerId = "0";
    private String factionName = "0";
    private String vipLevel = "0";
    private String serverName = "0";
    private String serverId = "0";
    private String playerLevel = "0";
    private String playerName = "0";
    private String campId = "0";
    private String roleSex = "0";
    private String careerId = "0";
    private String experience = "0";
    private String coin = "0";
    private String payment = "0";
    private String roleCTime = "0";
    private String sceneValue = "0";
    private ProgressDialog dialog = null;

    // 0: 登录成功回调, 1: 注销回调, 2: 退出游戏确认框
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Log.d("TAG", "handleMessage: 0000000000");
                    onSdkLoginSuc(login_sessionid, login_accountid, login_customstring);
                    break;
                case 1:
                    Log.d("TAG", "handleMessage: 11111111111111");
                    onSdkLogoutSuc();
                    break;
                case 2:
                    onExitGame();
                    break;
            }
        }
    };


    @Override
    public void pay(String data) {
        Log.d("TAG", "pay：" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);

            GameRoleInfo gameRoleInfo = new GameRoleInfo();// 角色信息

            // The same value fills both the server ID and the server name of the role.
            String serverName = jsonObject.getString("serverName");
            gameRoleInfo.setServerID(serverName);//服务器id
            gameRoleInfo.setServerName(serverName);//服务器名字
            gameRoleInfo.setGameRoleName(jsonObject.getString("roleName"));//角色名
            gameRoleInfo.setGameRoleID(jsonObject.getString("roleId"));//角色ID
            if(jsonObject.has("roleCTime")){
                gameRoleInfo.setRoleCreateTime(jsonObject.getString("roleCTime"));//创角时间，创角时间跟安全相关，一定传正确的数据
            }
            else{
                // Falls back to the current time in whole seconds since the epoch.
                gameRoleInfo.setRoleCreateTime(String.valueOf(System.currentTimeMillis()/1000));
            }
            gameRoleInfo.setGameUserLevel(jsonObject.getString("roleLevel"));//角色等级
            gameRoleInfo.setVipLevel(jsonObject.getString("vipLevel"));//vip等级
            gameRoleInfo.setGameBalance(jsonObject.getString("gameBalance"));//游戏币余额
            gameRoleInfo.setPartyName(jsonObject.getString("unionName"));//帮派名字

            OrderInfo orderInfo = new OrderInfo();// 订单信息

            String customOrderId = jsonObject.getString("customOrderId");
            orderInfo.setCpOrderID(customOrderId);//订单号 唯一
            orderInfo.setGoodsName(jsonObject.getString("productDesc"));//商品名称
            // parseInt and parseDouble throw NumberFormatException on text such as "abc", which
            // the JSONException handler does not catch, so it leaves pay.
            orderInfo.setCount(Integer.parseInt(jsonObject.getString("productCount")));//数量
            orderInfo.setAmount(Double.parseDouble(jsonObject.getString("price")));//总价格
            orderInfo.setGoodsID(jsonObject.getString("productId"));//商品ID（由cp提供）
            orderInfo.setGoodsDesc(jsonObject.getString("productDesc"));//商品描述
            orderInfo.setExtrasParams(jsonObject.getString("customInfo"));//具体参考支付回调说明

            orderInfo.setCallbackUrl(SdkQuick.callbackUrl);

            // The request is recorded only after Payment.pay returns, keyed by the same ID that
            // was set as the CP order ID, so the success notifier can look it up by cpOrderId.
            Payment.getInstance().pay(mainActivity, orderInfo, gameRoleInfo);
            dictionary.put(customOrderId,data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    /**
     * 该函数会在游戏启动时会进行调用
     */
    public void init(Context context, Bundle savedInstanceState) {
        // The base init runs first, and mainActivity is then taken from getContext before sdkInit
        // needs it.
        super.init(context, savedInstanceState);

        mainActivity = (AppActivity) getContext();
        sdkInit();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only once sdkInit has completed; onNewIntent and onStart below forward without
        // this check.
        if (isinit == true)
            Sdk.getInstance().onResume(mainActivity);

    }

    @Override
    public void onPause() {
        super.onPause();
        if (isinit == true)
            Sdk.getInstance().onPause(mainActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isinit == true)
            Sdk.getInstance().onDestroy(mainActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isinit == true)
            Sdk.getInstance().onActivityResult(mainActivity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isinit == true)
            Sdk.getInstance().onStop(mainActivity);
    }

    //退出时调用
    @Override
    public void onBackPressed() {
        // When the channel shows its own exit box, exit is called directly; otherwise a local
        // confirmation runs first. Either way a confirmed exit goes through Sdk.exit, whose
        // ExitNotifier finishes the activity and ends the process.
        if (QuickSDK.getInstance().isShowExitDialog()) { //判断接入渠道是否云端已开启弹出退出框
            Sdk.getInstance().exit(mainActivity);
        } else {
            new AlertDialog.Builder(mainActivity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Sdk.getInstance().exit(mainActivity);
                        }
                    }).setNegativeButton("取消", null).show();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(mainActivity);

    }

    public void sdkInit() {
        // Returns at once when setup is done or under way; since every step below is synchronous,
        // isDoingInit only blocks re-entry from inside those calls.
        if (isinit || isDoingInit)return;
        isDoingInit = true;

        //是否横屏设置
        QuickSDK.getInstance().setIsLandScape(false);
        // Notifiers are registered before Sdk.init so the init result and all later login, pay and
        // exit events reach them.
        this.initQkNotifiers();
        Sdk.getInstance().init(SdkQuick.mainActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        Sdk.getInstance().onCreate(mainActivity);

        isDoingInit = false;
        // isinit becomes true whether InitNotifier later reports success or failure.
        isinit = true;
    }

    @Override
    public String getVersion() {
        Log.d("TAG", "getVersion");
        String verName = "";
        String packageName = "";
        try {
            Context context = getContext();
            if( context != null) {
                PackageManager manager = context.getPackageManager();
                packageName = context.getPackageName();
                PackageInfo info = manager.getPackageInfo(packageName, 0);
                verName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            verName = "1.0.0";
        }
        return  verName + "|" + packageName + "|" + String.valueOf(this.quickChannel);
    }
    @Override
    public void onShowLogin(){
        Log.d("TAG", "onShowLogin morgan");

        Log.d("TAG", "onShowLogin quick");
        if (isinit){
            User.getInstance().login(mainActivity);
        }
        else{
            needLoginThenInitEnd = true;
            this.sdkInit();
        }
    }

    @Override
    public void onLogoutSdk()
    {
        Log.d("TAG", "onLogoutSdk");
        if (isinit){
            final Activity activty = (Activity) getContext();
            activty.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    User.getInstance().logout(activty);
                }
            });

            this.onSdkLogoutSuc();
        }
    }


    public void onShowAppShop(String strPackageName){
        Log.d("TAG", "onShowAppShop");
        if (isinit){
            final Activity activty = (Activity) getContext();
            activty.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    PackageManager packageManager = activty.getPackageManager();
                    intent.setData(Uri.parse("market://details?id=" + strPackageName));
                    if(intent.resolveActivity(packageManager) != null) { //可以接收
                        activty.startActivity(intent);
                    } else {
                        //没有应用市场，通过浏览器跳转到Google Play
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + strPackageName));
                        if(intent.resolveActivity(packageManager) != null) { //有浏览器
                            activty.startActivity(intent);
                        } else {
                            Toast.makeText(activty, "天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onCloseGame(){
        Log.d("TAG", "onCloseGame");
        if (isinit){
            this.onBackPressed();
        }
    }


    @Override
    public void onEnterGame(String config) {

        if (isinit) {
            Log.d("TAG", "out.outInGame.onEnterGame");
            try
            {
                JSONObject jObject = new JSONObject(config);
                this.setUserInfo(jObject);
            }catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onCreateCharacter(String config) {

        if (isinit) {
            Log.d("TAG", "out.outInGame.onCreateCharacter");
            try
            {
                JSONObject jObject = new JSONObject(config);
                this.setUserInfo(jObject);
            }catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onLevelUp(String config) {

        if (isinit) {
            Log.d("TAG", "out.outInGame.onLevelUp");
            try
            {
                JSONObject jObject = new JSONObject(config);
                this.setUserInfo(jObject);
            }catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onExitReport(String config) {
        if (isinit) {
            Log.d("TAG", "out.outInGame.onExitReport");
        }
    }

    /**
     * Maps the game's role JSON onto GameRoleInfo; every key except factionId is read with
     * getString, so a missing one throws and is rethrown unchecked.
     */
    private void setUserInfo(JSONObject config) {
        try
        {
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(config.getString("serverId"));//区服ID   (必传)
            gameRoleInfo.setServerName(config.getString("serverName"));//区服名称 (必传)
            gameRoleInfo.setGameRoleName(config.getString("playerName"));//游戏角色名 (必传)
            gameRoleInfo.setGameRoleID(config.getString("playerId"));//游戏角色ID (必传)
            gameRoleInfo.setGameUserLevel(config.getString("playerLevel"));//游戏角色等级 (必传)
            gameRoleInfo.setVipLevel(config.getString("vipLevel"));//VIP等级 (必传)
            gameRoleInfo.setGameBalance(config.getString("ingot"));//游戏币数量 (必传)
            gameRoleInfo.setPartyName(config.getString("factionName"));//公会 (必传)
            gameRoleInfo.setRoleCreateTime(config.getString("roleCTime"));//角色创建时间 (可计算角色创建时间戳)
            // factionId is optional and becomes an empty party ID when absent.
            if(config.has("factionId")){
                gameRoleInfo.setPartyId(config.getString("factionId"));
            }
            else {
                gameRoleInfo.setPartyId("");
            }
            gameRoleInfo.setGameRoleGender(config.getString("roleSex"));//角色性别 (必传)
            gameRoleInfo.setGameRolePower(config.getString("power"));//角色战力 (必传)

            //预留字段
            gameRoleInfo.setPartyRoleId("无");//角色所属公会权限Id，预留字段 (必传)
            gameRoleInfo.setPartyRoleName("无");//角色所属公会权限 (必传)
            gameRoleInfo.setProfessionId("无");//角色职业Id (必传)
            gameRoleInfo.setProfession("无");//角色职业 (必传)
            gameRoleInfo.setFriendlist("无");//好友列表，无可传空
            String temp = config.getString("sceneValue");
            boolean isOne = false;
            // Only the exact text "1" sets the flag, so "01" or "true" give false; the flag is
            // passed unchanged as the third argument of setGameRoleInfo.
            if("1".equals(temp)) {
                isOne = true;
            }

            // Role data is sent only while a login or account switch has succeeded and no logout
            // has been reported since.
            if(loginSuc){
                User.getInstance().setGameRoleInfo(mainActivity,gameRoleInfo, isOne);
            }

        }catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onReport(String strJsonData, String jsSdkInfo, String inLanguage) {
        Log.d("TAG", strJsonData);
        if(inLanguage != null){
            Log.d("TAG",inLanguage);
        }
        else{
            Log.d("TAG","param is null");
        }
        switch (strJsonData){
            // 这些事件不上报
            case "action_show_createrole_complete":
            case "action_first_enter_mainscene":
            case "action_show_createrole":
                break;
            default:
            {
                try
                {
                    int nAction = Integer.parseInt(strJsonData);
                    if(inLanguage== null || inLanguage.length() <= 0) {
                        this.startReportCustom(nAction, jsSdkInfo, null, null, null, null, null, null);
                    }
                    else{
                        JSONObject jObject = new JSONObject(inLanguage);
                        Integer nParm1 = 0;
                        if(jObject.has("int1")){
                            nParm1 = jObject.getInt("int1");
                        }
                        Integer nParm2 = 0;
                        if(jObject.has("int2")){
                            nParm2 = jObject.getInt("int2");
                        }
                        Integer nParm3 = 0;
                        if(jObject.has("int3")){
                            nParm3 = jObject.getInt("int3");
                        }

                        String strParam1 = null;
                        if(jObject.has("str1")){
                            strParam1 = jObject.getString("str1");
                        }
                        String strParam2 = null;
                        if(jObject.has("str2")){
                            strParam2 = jObject.getString("str2");
                        }
                        String strParam3 = null;
                        if(jObject.has("str3")){
                            strParam3 = jObject.getString("str3");
                        }
                        this.startReportCustom(nAction,jsSdkInfo,nParm1,nParm2,nParm3,strParam1,strParam2,strParam3);
                    }
                }
                catch (Exception err){
                    System.out.println(err);
                }
            }
        }
    }

    private Map getReportCommonData(String jsSdkInfo){

        return null;
    }


    private void onExitGame(){
        // Reached through handler message 2; confirming finishes the activity and ends the process
        // with System.exit(0), while cancelling only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle("提示");
        builder.setMessage("您确定退出游戏吗？");
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                Activity context = (Activity) SdkQuick.this.getContext();
                context.finish();
                System.exit(0);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();

            }
        });
        builder.create().show();
    }

    // 转义后可安全放入JS单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Its arguments are ignored and the runnable reads the login_* fields, so those fields must be
     * set before this call. The script runs on the GL thread where the JavaScript engine lives,
     * and with channel 0 and account "123" the first argument is "shunchen_0_123".
     */
    private void onSdkLoginSuc(String loginToken, String userId,String customstring){
        mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String discallback = String.format("window.JsbUtils.onSdkLoginSuc('%s','%s','%s','%s');",
                        "shunchen_"+ SdkQuick.this.quickChannel +"_" + escapeJs(SdkQuick.this.login_accountid), escapeJs(SdkQuick.this.login_sessionid) ,escapeJs(SdkQuick.this.login_customstring), SdkQuick.this.asdkInfoStr);
                Cocos2dxJavascriptJavaBridge.evalString(discallback);
            }
        });
    }

    private void onSdkLogoutSuc(){
        mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String discallback = String.format("window.JsbUtils.onSdkLogoutSuc();");
                System.out.println(discallback);
                Cocos2dxJavascriptJavaBridge.evalString(discallback);
            }
        });
    }

    /**
     * Builds the same four arguments as onSdkLoginSuc but calls onSdkSwitchRole on the JavaScript
     * side.
     */
    private void onSdkSwitchRole(String loginToken, String userId,String customstring){
        mainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String discallback = String.format("window.JsbUtils.onSdkSwitchRole('%s','%s','%s','%s');",
                        "shunchen_"+ SdkQuick.this.quickChannel +"_" + escapeJs(SdkQuick.this.login_accountid), escapeJs(SdkQuick.this.login_sessionid) ,escapeJs(SdkQuick.this.login_customstring), SdkQuick.this.asdkInfoStr);
                Cocos2dxJavascriptJavaBridge.evalString(discallback);
            }
        });
    }

    @Override
    public void requestProductData(String productList) {
        System.out.println("onPayProductDatacall :" + productList);
        ArrayList<QueryProductDetailsParams.Product> productIdList = new ArrayList<>();

        //获取商品列表
        JSONArray array = null;
        try {
            array = new JSONArray(productList);
            for (int i=0; i < array.length(); i++){
                productIdList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(array.get(i).toString()).setProductType(BillingClient.ProductType.INAPP).build());
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return;
    }

    @Override
    public void addPushMsg(String pushMsg){
    }

    @Override
    public  void  remvoePushMsg(String pushMsg){

    }

    @Override
    public void removeAllPushMsg(){

    }

    @Override
    public void subscibeToTopic(String pushMsg){
    }

    @Override
    public void unsubscibeToTopic(String pushMsg){
    }

    @Override
    public void GetPushToken(){

    }

    public  void  startReportCustom(int nAction, String jsSdkInfo,Integer nparam1, Integer nParam2, Integer nParam3, String strParam1, String strParam2, String strParam3){
    }

    public void startReportCommon(int action, String jsSdkInfo){
    }

    /**
     * Boxed flag set on login or account-switch success and cleared on logout success; setUserInfo
     * reads it to decide whether to report role data.
     */
    private Boolean loginSuc = false;
    /**
     * Registers init, login, logout, account-switch, pay and exit handlers in one chained call on
     * the QuickSDK singleton; sdkInit must call this before Sdk.init.
     */
    private void initQkNotifiers(){
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {//初始化SDK回调
                    @Override
                    public void onSuccess() {

                        System.out.println("初始化成功");
                        // Replaces the default 0 that getVersion and the login account prefix use.
                        quickChannel =  Extend.getInstance().getChannelType();
                        System.out.println("当前渠道是:" + quickChannel);
                        if (needLoginThenInitEnd) {
                            needLoginThenInitEnd = false;
                            User.getInstance().login(mainActivity);
                        }
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        System.out.println("初始化失败:"+error);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {//登录回调（非静默登录）
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // sdk登录成功
                        if (userInfo != null) {
                            System.out.println("登陆成功\n\r" + "UserID:  " + userInfo.getUID() +
                                    "\n\r" +
                                    "UserName:  " + userInfo.getUserName());

                            // Token, UID and user name are stored before onSdkLoginSuc runs
                            // because its runnable reads these fields, not its arguments.
                            login_sessionid = userInfo.getToken();
                            login_accountid = userInfo.getUID();
                            login_customstring = userInfo.getUserName();
                            loginSuc = true;

                            onSdkLoginSuc(login_sessionid, login_accountid, login_customstring);
                        }
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        //登录失败
                        System.out.println("登陆失败:"+error);

                    }

                    @Override
                    public void onCancel() {
                        // 取消登录,不作处理
                        System.out.println("取消登陆");
                    }
                }).setLogoutNotifier(new LogoutNotifier() {//退出登录回调
            @Override
            public void onSuccess() {
                System.out.println("注销成功");
                loginSuc = false;
                onSdkLogoutSuc();
            }

            @Override
            public void onFailed(String error, String msg) {
                // sdk帐号注销
                System.out.println("注销失败:"+error);

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {//切换账号回调
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {

                    System.out.println("切换账号成功\n\r" + "UserID:  " + userInfo.getUID() +
                            "\n\r" +
                            "UserName:  " + userInfo.getUserName());

                    // Stored the same way as on login, so later role reports and callbacks use the
                    // new account.
                    login_sessionid = userInfo.getToken();
                    login_accountid = userInfo.getUID();
                    login_customstring = userInfo.getUserName();
                    loginSuc = true;

                    onSdkSwitchRole(login_sessionid, login_accountid, login_customstring);
                }
            }

            @Override
            public void onFailed(String error, String msg) {
                System.out.println("切换账号失败:"+error);
            }

            @Override
            public void onCancel() {
                System.out.println("取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {//支付回调（cp可在此处理道具发放）
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
                // Looks up the request saved by pay for cpOrderId; an unknown ID leaves price 0
                // and an empty description, and a price such as "6.00" makes parseInt throw, which
                // is swallowed with price still 0.
                System.out.println("支付成功，sdkOrderID:" + sdkOrderId +
                        ",cpOrderID:" + cpOrderId +",extrasParams:"+extrasParams);
                String productDesc = "";
                Integer price = 0;
                try{
                    String productConfig = dictionary.get(cpOrderId);
                    if(productConfig !=null){
                        JSONObject jsobj = new JSONObject(productConfig);
                        price = Integer.parseInt(jsobj.getString("price"));
                        productDesc = jsobj.getString("productDesc");
                    }

                }
                catch (Exception err){
                }
            }

            @Override
            public void onCancel(String cpOrderId) {
                System.out.println("支付取消，cpOrderID:" + cpOrderId);
            }

            @Override
            public void onFailed(String cpOrderId, String msg, String extrasParams) {
                System.out.println("支付失败:pay failed" +
                        ",cpOrderID:" + cpOrderId + ",message:" + msg );
            }
        }).setExitNotifier(new ExitNotifier() {//退出游戏
            @Override
            public void onSuccess() {
                // Called once the SDK confirms the exit; finishing the activity and then
                // System.exit(0) ends the whole process.
                Activity mActivity = (Activity)  getContext();
                mActivity.finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String error, String msg) {
                System.out.println("退出失败："+ error);
            }
        });
    }

    @Override
    public void onJsCallNative(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String methodName = (String) obj.get("methodName");
            String paramStr = (String) obj.get("params");
            JSONArray jsonArr = new JSONArray(paramStr);
            switch (methodName) {
                case "DemoTest": {
                    Log.d("TAG", "DemoTest");
                    System.out.println(jsonArr);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("count", 13222);
                    jsonObject.put("desc", "a1ebc");
                    jsonObject.put("b", true);
                    // Answers DemoTest with a fixed object through nativeCallJs, whatever params
                    // held.
                    this.nativeCallJs("DemoTest", jsonObject);
                    break;
                }
            }
        } catch (Error | JSONException err) {

        }

    }

}
