/*
 * Runs the login flow of an Android game SDK through one shared instance: it starts the account or
 * one-tap login screens, posts the one-tap carrier token to the server, and turns the JSON reply
 * into an SCUserBean. On success, LoginBefore notifies the host's login listener and starts a
 * 10-second loop that checks whether a minor may keep playing. The instance also keeps the list of
 * cached accounts in two stores, the SpUtil JSON under SConsts.SCC_USER and the UtilTools
 * name/token lists. It also owns the floating view, the progress dialog and the link text for the
 * agreements, and it makes the notice, version-check and customer-service requests.
 */
package com.velvaro.sys.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaro.sys.sdk.activity.SCCBindPhoneActivity;
import com.velvaro.sys.sdk.activity.SCCCertificationActivity;
import com.velvaro.sys.sdk.activity.SCCNewLoginActivity;
import com.velvaro.sys.sdk.activity.SCCNoticeActvity;
import com.velvaro.sys.sdk.activity.SCCUn18AgeShowAlterActivity;
import com.velvaro.sys.sdk.aps.ui.JiYanConfigUI;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;
import com.velvaro.sys.sdk.listener.SCCUn18AgeAstrictListener;
import com.velvaro.sys.sdk.task.SCCNewLoginTaskSCC1;
import com.velvaro.sys.sdk.task.SCCUn18CheckSNTast;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.sdk.utils.SCCLogger;
import com.velvaro.sys.sdk.utils.SCC_GameCofigUtil;
import com.velvaro.sys.sdk.utils.SpUtil;
import com.velvaro.sys.sdk.utils.TapGameUtil;
import com.velvaro.sys.sdk.utils.UtilTools;
import com.velvaro.sys.sdk.viewlibs.SCCDataUpdateUtils;
import com.velvaro.sys.sdk.widget.SCCConfigurableFloatView;
import com.shunchen.rh.sdk.aa.ShunChenVSDK;
import com.shunchen.rh.sdk.vw.SCJHJianKangDialog;
import com.xuanwu.jiyansdk.AuthHelper;
import com.xuanwu.jiyansdk.GlobalAuthInfo;
import com.xuanwu.jiyansdk.ui.LoginActivityCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;
import com.xuanwu.jiyansdk.utils.NetworkInfo;
import com.xuanwu.jiyansdk.utils.OperatorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ShunChenManage {
    private static ShunChenManage instance;
    /**
     * Timer for the latest ToastDialog call. A new call overwrites it, and onFinish cancels and
     * nulls whatever the field holds at that moment.
     */
    private CountDownTimer toastTimer;
    /**
     * The one progress dialog this instance tracks. showProgressDialog replaces it and
     * hideProgressDialog dismisses it but keeps the reference.
     */
    private Dialog progressDialog = null;
    /**
     * 隐私政策
     */
    public String SCCSWLoginXieByYinSi = "";
    /**
     * 用户协议
     */
    public String SCCSWLoginXieByService = "";
    /**
     * 用户缓存的用户名
     */
    private ArrayList<SCUserBean> users = new ArrayList<>();
    /**
     * The single registration listener that SCRegGoZhi calls. setOnRegUserListener replaces it and
     * does not add to it.
     */
    private OnRegUserListener reg;
    /**
     * Timer of the current minor-status check. Each checkUn18View call overwrites it with a new
     * 10-second timer.
     */
    private CountDownTimer timercheckUn18;
    /**
     * Created once by intFloatView with the activity that was current at that time. It stays null
     * until Login runs, so hideFloat and showFloat do nothing before then.
     */
    private SCCConfigurableFloatView mFloatView;

    /**
     * Creates the instance lazily on first use and returns the same object afterwards. No locking
     * is done around the null check.
     */
    public static ShunChenManage getInstance() {
        if (instance == null)
            instance = new ShunChenManage();
        return instance;
    }

    /**
     * Builds the floating view only when none exists, so later calls keep the first view and the
     * activity it was built with.
     */
    public void intFloatView(){
        if(mFloatView == null){
            mFloatView = new SCCConfigurableFloatView(ShunChenCenterSDK.getActivity());
        }
    }
    /**
     * Hides any visible floating view before opening the login activity from the application
     * context. The four extras are the same values used for the normal account-login entry
     * elsewhere in this class.
     */
    public void Login(){
        hideFloat();
        intFloatView();
        Intent intent = new Intent(ShunChenCenterSDK.getActivity(), SCCNewLoginActivity.class);
        intent.putExtra("bb",true);
        intent.putExtra("value",5);
        intent.putExtra("isError",false);
        intent.putExtra("toV",0);
        ShunChenCenterSDK.getContext().startActivity(intent);
    }
    /**
     * Final step of a login attempt. scUserBean is read only when isOk is true, which is why the
     * failure paths pass null.
     */
    public void LoginBefore(Boolean isOk,SCUserBean scUserBean) {
        if(isOk){
            // Clears the stored flag before the host listener runs, so the float can be shown
            // again after this login.
            SpUtil.getInstance().putBoolean(SConsts.isActiveHideFloat, false);
            if(scUserBean.getIsBindCard()==1){
                getInstance().ShowNotice("2");
            }
            SpUtil.getInstance().putBoolean(SConsts.LoginED,true);
            // Only a toast warns about an empty token. The success callback below still fires with
            // that bean.
            if(scUserBean.getToken().isEmpty()){
                Toast.makeText(ShunChenCenterSDK.getActivity(),"返回token为空",Toast.LENGTH_SHORT).show();
            }
            ShunChenCenterSDK.getSCCLoginListener().onSuccess(scUserBean);
            // While SCCApi.UN18_FLAG is true, every successful login also opens the minor-notice
            // activity with fixed text and value 1.
            if (SCCApi.UN18_FLAG) {//true为开启
                Intent intent = new Intent(ShunChenCenterSDK.getContext(), SCCUn18AgeShowAlterActivity.class);
                intent.putExtra("msg", "您目前为未成年人账号，已被纳入防沉迷系统。根据国家新闻出版署发布的《关于进一步严格管理 切实防止未成年人沉迷网络游戏的通知》，仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时网络游戏服务。");
                intent.putExtra("value",1);
                intent.putExtra("title","");
                ShunChenCenterSDK.getContext().startActivity(intent);
            }
            // Starts the repeating minor-status check, whose first server call comes 10 seconds
            // after login.
            checkUn18View();
        }else{
            // Tells the host that login failed and clears the quick-login flag so a later quick
            // login can start again.
            ShunChenCenterSDK.getSCCLoginListener().onFailure();
            SConsts.IsQuickLogining=false;
        }
    }
    /**
     * Chooses the login path from the READ_PHONE_STATE permission. If it is granted, the one-tap
     * screen opens. If not, the permission is requested at most once per 24 hours, and in between
     * the account-login activity opens.
     */
    public void onSWLogin(){
        Log.e("SCC","一键登录页面已经去了直接账号登录");
        //判断是否有权限
        int permissionCheck = ContextCompat.checkSelfPermission(ShunChenCenterSDK.getActivity(),
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // A game config screen value of "1" selects the portrait layout of the one-tap dialog.
            // Any other value, including a missing one, selects landscape.
            if("1".equals(SCC_GameCofigUtil.getshunchen_SCREEN(ShunChenCenterSDK.getActivity()))){
                JiYanConfigUI.configPortraitDialog(ShunChenCenterSDK.getActivity());
            }else{
                JiYanConfigUI.configLandscapeDialog(ShunChenCenterSDK.getActivity());
            }
            AuthHelper.startLoginActivity(ShunChenCenterSDK.getActivity(), null, new LoginActivityCallback() {
                @Override
                public void oneClickLoginCompletion(String token) {
                    // The token is sent only when a real carrier is detected. With no SIM or an
                    // unknown operator, the user gets a toast and the one-tap screen stays open.
                    OperatorType ot = NetworkInfo.getOperatorType();
                    if (ot != OperatorType.UNKNOW && ot != OperatorType.NOSIM) {
                        String carrier = OperatorType.getString(ot);
                        String authCode = "";
                        // The auth code is filled only for the CTCC operator. The other carriers
                        // send an empty string in the authCode field.
                        if (ot == OperatorType.CTCC) {
                            authCode = GlobalAuthInfo.getAuthCode();
                        }
                        String jxVersion = AuthHelper.getSDKVersion();
                        doLoginInSWQuick(ShunChenCenterSDK.getActivity(),token,carrier,authCode,jxVersion);
                        AuthHelper.closeLoginActivity();
                    } else {
                        Toast.makeText(ShunChenCenterSDK.getActivity(), "未知sim卡或没有sim卡", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void clickedSwitchAccountButton() {
                    Log.i("Demo", "你点击切换账号按钮");
                }

                // Closing the one-tap screen opens the account-login activity with bb false and
                // value 6, which differ from the extras used on the error paths.
                @Override
                public void clickedCloseButton() {
                    Log.i("Demo", "你点击了关闭/回退按钮");
                    AuthHelper.closeLoginActivity();
                    Intent intent=new Intent(ShunChenCenterSDK.getActivity(), SCCNewLoginActivity.class);
                    intent.putExtra("bb",false);
                    intent.putExtra("value",6);
                    intent.putExtra("isError",false);
                    intent.putExtra("toV",0);
                    ShunChenCenterSDK.getContext().startActivity(intent);
                }

                // Both branches close the one-tap screen and reopen account login with isError
                // true. Code "10003" also shows a toast about mobile data being off.
                @Override
                public void aExceptionOccurred(JiYanException exp) {
                    AuthHelper.closeLoginActivity();
                    Log.e("Demo", exp.getDetail());
                    //关闭自动拉起的登录或注册页面
                    AuthHelper.closeLoginActivity();
                    if(exp.getCode().equals("10003")){
                        Toast.makeText(ShunChenCenterSDK.getActivity(), "未开启数据网络", Toast.LENGTH_LONG).show();
                        Intent intent=new Intent(ShunChenCenterSDK.getActivity(), SCCNewLoginActivity.class);
                        intent.putExtra("bb",true);
                        intent.putExtra("value",5);
                        intent.putExtra("isError",true);
                        intent.putExtra("toV",0);
                        ShunChenCenterSDK.getContext().startActivity(intent);
                    }else{
                        SCCLogger.e("swlogin--->>"+exp.getMsg()+exp.getCode()+" ");
                        Intent intent=new Intent(ShunChenCenterSDK.getActivity(), SCCNewLoginActivity.class);
                        intent.putExtra("bb",true);
                        intent.putExtra("value",5);
                        intent.putExtra("isError",true);
                        intent.putExtra("toV",0);
                        ShunChenCenterSDK.getContext().startActivity(intent);
                    }
                }
            });
        } else {

            // Without the permission, the quick-login flag is cleared first and set back to true
            // only on the branch that opens the login activity.
            SConsts.IsQuickLogining=false;
            Long currentTime = System.currentTimeMillis();
            Long onSWLogin = SpUtil.getInstance().getLong("onSWLogin", 0L);
            // A stored time of 0 means the permission was never requested. The current time is
            // saved before the request so the 24-hour window starts now.
            if (onSWLogin == 0) {
                SpUtil.getInstance().putLong("onSWLogin", currentTime);
                //申请权限
                ActivityCompat.requestPermissions(ShunChenCenterSDK.getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 123123);
                SCCLogger.i("SW 没有权限");
            } else {
                // Counts hours since the last request. For example, a request made 30 hours ago
                // gives 30, which is at least 24, so the app asks again. A request made 5 hours
                // ago instead opens account login with value 1.
                Double hour = UtilTools.differHour(onSWLogin, currentTime);
                Log.e("scc", "hour : " + hour);
                if (hour >= 24) {
                    SpUtil.getInstance().putLong("onSWLogin", currentTime);
                    //申请权限
                    ActivityCompat.requestPermissions(ShunChenCenterSDK.getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 123123);
                    SCCLogger.i("SW 没有权限");
                } else {
                    SConsts.IsQuickLogining=true;
                    Intent intent=new Intent(ShunChenCenterSDK.getActivity(), SCCNewLoginActivity.class);
                    intent.putExtra("bb",false);
                    intent.putExtra("value",1);
                    intent.putExtra("isError",false);
                    intent.putExtra("toV",0);
                    ShunChenCenterSDK.getContext().startActivity(intent);
                }
            }

        }
    }
    //登录
    private void doLoginInSWQuick(final Context context,String token,String carrier,String authCode,String jxVersion) {
        // Sends the one-tap carrier result to the server. A failure or exception resets the cached
        // entry for SConsts.CUR_USERNAME, if a name is set, to an empty token and reports login
        // failure.
        Map<String, String> params = new HashMap<>();
        params.put("carrier", carrier);
        params.put("token", token);
        params.put("authCode", authCode);
        params.put("jxVersion", jxVersion);
        SCCHttpUtils.post(SCCApi.YIJIAN_SW_URL, params, new SCCHttpListener() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog goes up when the request starts and comes down in onFinish,
                // including when onSuccess calls onFinish itself.
                ShunChenManage.getInstance().showProgressDialog(context);
            }
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                super.onSuccess(json, msg);
                JSONObject data = json.optJSONObject("data");
                // This flag is read from the top level of the reply, not from data. A value of 2
                // marks the user as newly registered by phone and notifies the registration
                // listener before the user data is handled.
                int topSmsLoginType = json.optInt("smsLoginType", 0);
                if (topSmsLoginType == 2) {
                    SConsts.isPhoneReg = true;
                    ShunChenManage.getInstance().SCRegGoZhi();
                }
                if (data != null) {
                    int smsLoginType = data.optInt("smsLoginType");
                    // The multi-account reply needs both a "userSizes" key and smsLoginType 3
                    // inside data. Its "users" array is shown as a picker of user names, and the
                    // picker and the array share the same order.
                    if (data.has("userSizes") && smsLoginType == 3) {
                        final JSONArray arrayDuo = data.getJSONArray("users");
                        String[] items = new String[arrayDuo.length()];
                        for (int k = 0; k < arrayDuo.length(); k++) {
                            JSONObject jstUser = (JSONObject) arrayDuo.get(k);
                            items[k] = jstUser.optString("userName");
                        }
                        AlertDialog.Builder listDialog =
                                new AlertDialog.Builder(context);
                        listDialog.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    JSONObject jstUser = (JSONObject) arrayDuo.get(which);
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("token", jstUser.optString("token", ""));
                                    // The token of the chosen account is verified by the login
                                    // task with type 1. The listener passed here ignores both
                                    // callbacks, so the task's own handling decides what happens
                                    // next.
                                    new SCCNewLoginTaskSCC1(ShunChenCenterSDK.getActivity(), SCCApi.TOKEN_VERIFY, params, 1, new SCCNewLoginActivity.OnEnbleClickListener() {
                                        @Override
                                        public void EnbleClick(Boolean value) {
                                        }

                                        @Override
                                        public void FinishClick(SCUserBean scUserBean, String token, JSONObject data) {
                                        }
                                    }).start();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Cancelling is turned off, so the user can only leave this dialog by
                        // picking an account.
                        listDialog.setCancelable(false);
                        listDialog.show();
                    }else{
                        // Single-account reply: the bean is filled from data, and missing fields
                        // become 0 or "" through the opt getters.
                        int userIdTemp = data.optInt("userId");
                        String token = data.optString("token");
                        SCUserBean scUserBean = new SCUserBean();
                        scUserBean.setUserName(data.optString("userName"));
                        scUserBean.setToken(token);
                        scUserBean.setUid(userIdTemp + "");
                        scUserBean.setUserID(userIdTemp);
                        scUserBean.setNickname(data.optString("niceName"));
                        scUserBean.setEmail(data.optString("email"));
                        scUserBean.setActiveTime(data.optString("activeTime"));
                        scUserBean.setCreatedTime(data.optString("createdTime"));
                        scUserBean.setMobile(data.optString("mobile"));
                        scUserBean.setIsBindCard(data.optInt("isBindCard"));
                        scUserBean.setPassword(data.optString("password"));
                        ShunChenCenterSDK.setLogined(true);
                        scUserBean.setType(3);
                        // The bind-phone screen opens only when the mobile field is empty, the
                        // login type is "2" and phone binding is set to "1" in the game config.
                        if(scUserBean.getMobile().isEmpty()&&"2".equals(SCC_GameCofigUtil.get_Shunchen_LOGIN_TYPE(context))&&"1".equals(SCC_GameCofigUtil.get_Shunchen_BindPhone(ShunChenCenterSDK.getContext()))){
                            ShunChenCenterSDK.getActivity().startActivity(new Intent(ShunChenCenterSDK.getActivity(), SCCBindPhoneActivity.class));
                        }
                        SConsts.CUR_USERNAME = scUserBean.getUserName();
                        SConsts.CUR_UID = scUserBean.getUid();
                        SConsts.LOGIN_USEID = scUserBean.getUserID();
                        SConsts.CUR_TOKEN = token;
                        // Removing the name first and then adding it keeps one cached entry per
                        // name, with this account moved to the front.
                        ShunChenManage.getInstance().removeUserByAccount(scUserBean.getUserName());
                        ShunChenManage.getInstance().setUser(scUserBean);
                        // The password is cleared after setUser, which persists only the name and
                        // token, and before the bean reaches the host listener.
                        scUserBean.setPassword("");
                        ShunChenManage.getInstance().LoginBefore(true, scUserBean);
                        int isBindCard = data.optInt("isBindCard");    //是否绑卡（0未绑卡 ，1已绑卡）
                        int statusIDC = data.optInt("statusIDC");    //默认 0
                        SCCLogger.e("isBindCard=="+isBindCard);
                        SCCLogger.e("statusIDC=="+statusIDC);

                        // A statusIDC of 1 triggers the enter-game data update before the floating
                        // view is shown.
                        if(statusIDC==1){
                            SCCDataUpdateUtils.updateGoEnterGame();
                        }
                        ShunChenCenterSDK.showFloatingView();

                        Log.d("test","isBindCard : "+isBindCard+ " statusIDC : "+statusIDC);
                        // Real-name certification is offered when no card is bound and statusIDC
                        // is 1 or 2, and only in builds where FLAG_SHIMING is true.
                        if ((isBindCard == 0 && statusIDC == 1) || (isBindCard == 0 && statusIDC == 2)) {
                            if (BuildConfig.FLAG_SHIMING){
                                ShunChenManage.getInstance().showSCCCertification(); //未绑卡，弹出实名认证页面
                            }else {
                                Log.d("test","不开启");
                            }
                        }
                    }
                } else {
                    // A reply without data is treated as a server failure. onFinish is called
                    // directly here to take down the progress dialog.
                    onFailure("-1", "服务器异常");
                    onFinish();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // The cached entry is rebuilt from SConsts.CUR_USERNAME, which may hold an earlier
                // login's name, and saved with an empty token at the front of the list; with no
                // name yet nothing is cached.
                ShunChenManage.getInstance().LoginBefore(false, null);
                if (!SConsts.CUR_USERNAME.isEmpty()) {
                    SCUserBean userBean = new SCUserBean();
                    userBean.setUserName(SConsts.CUR_USERNAME);
                    userBean.setToken("");
                    ShunChenManage.getInstance().removeUserByAccount(userBean.getUserName());
                    ShunChenManage.getInstance().setUser(userBean);
                }
                ShunChenCenterSDK.setLogined(false);
                Toast.makeText(context, "Fail:" + errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onExcetion(String errorMsg) {
                super.onExcetion(errorMsg);
                ShunChenManage.getInstance().LoginBefore(false, null);
                if (!SConsts.CUR_USERNAME.isEmpty()) {
                    SCUserBean userBean = new SCUserBean();
                    userBean.setUserName(SConsts.CUR_USERNAME);
                    userBean.setToken("");
                    ShunChenManage.getInstance().removeUserByAccount(userBean.getUserName());
                    ShunChenManage.getInstance().setUser(userBean);
                }
                ShunChenCenterSDK.setLogined(false);
                Toast.makeText(context, "Error:" + errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after every request and clears the third-party flag whatever the outcome
                // was.
                SConsts.IS_THIRD_PART = false;
                ShunChenManage.getInstance().hideProgressDialog();
            }

            @Override
            public void onSuccessButUn18UnEnter(String msg) throws JSONException {
                super.onSuccessButUn18Enter(msg);
                // When the server refuses entry to a minor, the spinner is removed and the
                // server's message is shown in the minor-notice activity with value 0.
                ShunChenManage.getInstance().hideProgressDialog();
                Intent intent = new Intent(context, SCCUn18AgeShowAlterActivity.class);
                intent.putExtra("msg", msg);
                intent.putExtra("value",0);
                ShunChenCenterSDK.getContext().startActivity(intent);
            }
        });
    }
    /**
     * Does nothing until intFloatView has created the view.
     */
    public void hideFloat(){
        SCCLogger.d("隐藏悬浮图标");
        if(mFloatView!=null)
            mFloatView.hide();
    }
    public void showFloat(){
        SCCLogger.d("显示悬浮图标");
        SCCLogger.d("显示悬浮图标"+mFloatView);
        ShunChenCenterSDK.getmCHSDK();
        SCCLogger.d("显示悬浮图标"+ShunChenCenterSDK.mLogined);
        if(mFloatView!=null){
            ShunChenCenterSDK.getmCHSDK();
            // The float opens only when the view exists and the SDK reports a logged-in state.
            // Otherwise this call only logs.
            if(ShunChenCenterSDK.mLogined){
                SCCLogger.d("显示悬浮图标：open");
                mFloatView.openFloat();
            }
        }
    }
    /**
     * Dismisses any earlier dialog first, so only one spinner is visible and tracked at a time.
     * The dialog cannot be cancelled by back or by tapping outside.
     */
    public void showProgressDialog(Context context) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog =
                new Dialog(context, ResourceUtils.getStyleId(context, "scc_progress_dialog"));
        progressDialog.setContentView(ResourceUtils.getLayoutId(context, "scc_load_dialog"));
        progressDialog.getWindow()
                .setBackgroundDrawableResource(ResourceUtils.getColorId(context, "scc_transparent"));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
    public void hideProgressDialog() {
        // The reference is kept, and the next showProgressDialog dismisses it again before
        // replacing it.
        if (progressDialog != null) progressDialog.dismiss();
    }
    //初始化用户协议和隐私政策的链接
    public void initText(final Context context,TextView textView){
        // Builds both agreement addresses from the channel id and stores them in public fields.
        // The click handlers below read these fields at click time, so a later call changes where
        // they lead.
        SCCSWLoginXieByYinSi = "https://sdk.vendor.example//api/protocol_as_yinsi/" + ShunChenCenterSDK.getChannelId()+".do";
        SCCSWLoginXieByService = "https://sdk.vendor.example//api/protocol_as_user/"+ShunChenCenterSDK.getChannelId()+".do";
        Log.e("jxp initText", SCCSWLoginXieByYinSi);
        Log.e("jxp initText", SCCSWLoginXieByService);
        String content = "已阅读并同意《用户协议》和《隐私政策》";
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        style.append(content);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the user agreement in a browser through an ACTION_VIEW intent, started
                // from the context passed in.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCCSWLoginXieByService));
                context.startActivity(intent); // 启动浏览器
            }
        };
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#EB4174"));//改变颜色
        //设置部分文字点击事件
        style.setSpan(clickableSpan2, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan2, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCCSWLoginXieByYinSi));
                context.startActivity(intent); // 启动浏览器
            }
        };
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#EB4174"));
        // 和 sits at index 12, so 13 to 19 covers 《隐私政策》 up to the end of the 19-character text.
        // Setting the text a second time applies both spans.
        style.setSpan(clickableSpan3, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(foregroundColorSpan3, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
    }
    /**
     * 实名认证
     */
    public void showSCCCertification(){
        // Opens the certification screen from the SDK's current activity, not from a passed-in
        // context.
        Intent intent = new Intent(ShunChenCenterSDK.getActivity(), SCCCertificationActivity.class);
        ShunChenCenterSDK.getActivity().startActivity(intent);
    }
    //提示Dialog
    public void ToastDialog(Activity activity,String tvValue,int width,int height){

        // Shows tvValue in a custom layout with a window size of 300 by 110 and no way to cancel
        // it. It is dismissed only when the timer below runs out.
        final Dialog dialog = new Dialog(activity,ResourceUtils.getStyleId(activity,"scc_progress_dialog"));
        LayoutInflater inflater = LayoutInflater.from(activity);
        //此处加载自定义的layout文件
        View view = inflater.inflate(ResourceUtils.getLayoutId(activity,"scc_dialog_toast"),null);
        TextView textView = view.findViewById(ResourceUtils.getId(activity,"scc_dialog_toast_tv"));
        textView.setText(tvValue);
        dialog.setContentView(view);//将布局设置给Dialog

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = 300; //宽高可设置具体大小
        lp.height = 110;

        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();//显示对话框
        // The timer ends after 3000 ms with 1000 ms ticks that do nothing. onFinish dismisses the
        // dialog and clears the shared timer field if a later toast has not replaced it.
        toastTimer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (toastTimer == this) {
                    toastTimer.cancel();
                    toastTimer = null;
                }
            }
        }.start();
    }
    /**
     * load对个用户
     * 读取本地  app  缓存用户名 SP    可以用于缓存登录了的用户
     */
    public void initUSer(){

        // Rebuilds the cached account list from two stores and writes the merged result back to
        // both. Entries with an empty name are dropped from either store.
        users.clear();
        //app外部存储
        List<String> userNameList = UtilTools.getUserNameList();
        Log.d("Lulu",userNameList.toString());
        ArrayList<SCUserBean> codeusers=new ArrayList<>();
        // An empty external list only logs. Accounts are then loaded from the SpUtil JSON alone.
        if(userNameList.size()>0){
            for(String n:userNameList) {
                if(!TextUtils.isEmpty(n)){
                    String tokenByUserName = UtilTools.getTokenByUserName(n);
                    SCUserBean userInfoBean = new SCUserBean();
                    userInfoBean.setToken(tokenByUserName);
                    userInfoBean.setUserName(n);
                    codeusers.add(userInfoBean);
                }
            }

        } else {
            Log.e("scc","读取外部存储失败");
        }

        //app 缓存
        ArrayList<SCUserBean> sPusers=new ArrayList<>();
        // A missing or unparsable JSON string leaves sPusers empty. A parse error keeps the
        // entries read before it.
        String userStr = SpUtil.getInstance().getString(SConsts.SCC_USER, "");
        if(!TextUtils.isEmpty(userStr)){
            try {
                JSONArray jsonArray = new JSONArray(userStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    SCUserBean userInfoBean = new SCUserBean();
                    if(!TextUtils.isEmpty(jsonObject.optString("userName",""))){
                        userInfoBean.setUserName(jsonObject.optString("userName"));
                        userInfoBean.setToken(jsonObject.optString("token"));
                        sPusers.add(userInfoBean);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            Log.e("scc","读取app缓存失败");
        }


        Log.e("scc","开始缓存校验");
        // 将sp 的内容放最前面
        users.addAll(sPusers);

        // 将code 内有，但是sp没有的，追加进去
        for (SCUserBean u1 : codeusers) {
            // External accounts are added after the SpUtil ones and only if their name is not
            // already there. For example, SpUtil [a, b] plus external [b, c] gives [a, b, c], and
            // b keeps the SpUtil token.
            boolean isadd=true;
            if(sPusers.size()>0){
                for (SCUserBean u2 : sPusers) {
                    if(u2.getUserName().equals(u1.getUserName())){
                        isadd=false;
                        break;
                    }
                }
            }
            if(isadd){
                users.add(u1);
            }
        }

        Log.e("scc","code缓存存储");
        // 将校验后的数据进行真实存储
        for (SCUserBean s : users) {
            // Writes the merged names and tokens back to the external lists so both stores hold
            // the same accounts.
            UtilTools.updateUserNameList(s.getUserName());
        }
        for (SCUserBean s : users) {
            UtilTools.saveUserToken(s.getUserName(), s.getToken());
        }


        Log.e("scc","sp存储");
        //app内部存储
        try {
            // The merged list replaces the SpUtil JSON in the same order, so the SpUtil accounts
            // stay first.
            JSONArray jsonArray = new JSONArray();
            for (SCUserBean userInfoBean : users) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("userName", userInfoBean.getUserName());
                jsonObject.putOpt("token", userInfoBean.getToken());
                jsonArray.put(jsonObject);
            }
            SpUtil.getInstance().putString(SConsts.SCC_USER, jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * load对个用户
     * 写入本地  app  缓存用户名 SP    可以用于缓存登录了的用户
     */
    public void setUser(SCUserBean info) {
        // Inserts at the front without checking for the same name, so callers remove the name
        // first to avoid a duplicate. The whole list is then saved to both stores.
        users.add(0, info);
        ArrayList<SCUserBean> sub =new ArrayList<>();
        sub.addAll(users);

        try {
            JSONArray jsonArray = new JSONArray();
            for (SCUserBean userInfoBean : sub) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("userName", userInfoBean.getUserName());
                jsonObject.putOpt("token", userInfoBean.getToken());
                jsonArray.put(jsonObject);
            }
            SpUtil.getInstance().putString(SConsts.SCC_USER, jsonArray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("scc","sp存储异常");
        }

        // Every cached account, not just the new one, is written again to the external name and
        // token lists.
        for (SCUserBean s : sub) {
            UtilTools.updateUserNameList(s.getUserName());
        }
        for (SCUserBean s : sub) {
            UtilTools.saveUserToken(s.getUserName(), s.getToken());
        }

    }
    /**
     * load对个用户
     * 写入本地  移除一个账号
     */
    public void removeUserByAccount(String userName){
        Log.e("scc","移除sp内容");
        // Builds a new list without the matching name and swaps it in. Lists returned earlier by
        // getUser keep the old contents.
        ArrayList<SCUserBean> subList = new ArrayList<>();
        for (SCUserBean row : users) {
            if (!row.getUserName().equals(userName)) {
                subList.add(row);
            }
        }
        // Only the SpUtil JSON is rewritten. The external name and token lists are left as they
        // are.
        users = subList;
        try {
            JSONArray jsonArray = new JSONArray();
            for (SCUserBean userInfoBean : users) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("userName", userInfoBean.getUserName());
                jsonObject.putOpt("token", userInfoBean.getToken());
                jsonArray.put(jsonObject);
            }
            SpUtil.getInstance().putString(SConsts.SCC_USER, jsonArray.toString());
        }catch (JSONException ee){
            ee.printStackTrace();
        }
    }
    /**
     * Returns the live field, so callers see the changes setUser makes. After removeUserByAccount
     * they must call this again to see the new list.
     */
    public ArrayList<SCUserBean> getUser() {
        return users;
    }

    //公告
    public void ShowNotice(final String reqType){
        // Asks the server for notices of the given type and opens the notice activity with the raw
        // data JSON, using FLAG_ACTIVITY_NEW_TASK.
        Map<String, String> params = new HashMap<>();
        params.put("reqType",reqType);
        SCCHttpUtils.post(SCCApi.Notice, params, new SCCHttpListener(){
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                JSONObject data = json.optJSONObject("data");
                if (data == null) {
                    return;
                }
                int vipAd=data.optInt("vipAd",0);
                int general=data.optInt("general",0);
                // For reqType "2", nothing is shown when both vipAd and general are 0. Other
                // request types always open the notice.
                if("2".equals(reqType)&&vipAd==0&&general==0){
                    return;
                }
                Intent intent = new Intent(ShunChenCenterSDK.getActivity(), SCCNoticeActvity.class);
                intent.putExtra("data",data.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ShunChenCenterSDK.getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Sends the installed version name to the server. Any success reply leads to the update prompt
     * when an app id is configured, and the reply body is not read.
     */
    public void CheckGameVersion(final Activity activity){
        Map<String, String> params = new HashMap<>();
        params.put("gameVersion",UtilTools.getVersionName(activity));
        SCCHttpUtils.post(SCCApi.CheckGameVersion, params, new SCCHttpListener(){
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                //配置了TapTap AppId时提示更新并跳转TapTap
                if(!TextUtils.isEmpty(SCC_GameCofigUtil.get_SHUNCHEN_TAP_APPID(activity))) {
                    Toast.makeText(activity,"游戏存在新版本请及时更新",Toast.LENGTH_LONG).show();
                    TapGameUtil.updateGameAndFailToWebInTapTap(activity,SCC_GameCofigUtil.get_SHUNCHEN_TAP_APPID(activity),SCC_GameCofigUtil.get_SHUNCHEN_TAP_WEB(activity));
                }
            }
        });
    }

    private void CheckGameDialog(final Activity activity){
        AlertDialog.Builder normalDialog =new AlertDialog.Builder(ShunChenVSDK.getInstance().getActivity());
        normalDialog.setTitle("游戏更新");
        normalDialog.setMessage("游戏存在新版本请及时更新。");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(!TextUtils.isEmpty(SCC_GameCofigUtil.get_SHUNCHEN_TAP_APPID(activity))) {
                            Toast.makeText(activity,"游戏存在新版本请及时更新",Toast.LENGTH_SHORT).show();
                            TapGameUtil.updateGameAndFailToWebInTapTap(activity,SCC_GameCofigUtil.get_SHUNCHEN_TAP_APPID(activity),SCC_GameCofigUtil.get_SHUNCHEN_TAP_WEB(activity));
                        }
                    }
                });
        normalDialog.show();

    }
    /**
     * Shows the dialog with the given title and text through the activity's fragment manager,
     * under the tag "scjhJianKangDialog".
     */
    public void openJHJKDialog(Activity activity, String title, String tv){
        SCJHJianKangDialog dialog = new SCJHJianKangDialog(title,tv);
        dialog.show(activity.getFragmentManager(),"scjhJianKangDialog");

    }
    //回调接口
    public interface OnRegUserListener {
        /**
         * Called by SCRegGoZhi when the server marks a one-tap login as a new phone registration.
         */
        void regSucc();
    }

    /**
     * Calls the listener on the shared instance. If none is set, it only logs an error.
     */
    public void SCRegGoZhi(){
        if(getInstance().reg!=null){
            getInstance().reg.regSucc();
        }else{
            Log.e("SCC","注册账号通知没有实例化接口");
        }
    }
    //实例化回调接口
    public void setOnRegUserListener(OnRegUserListener onRegUserListener) {
        // Replaces any previous listener. Passing null turns the notification off.
        this.reg = onRegUserListener;
    }
    //10秒后检查未成年人状态，通过则继续定时检查，不通过则登出
    public void checkUn18View(){

        // Each round waits 10 seconds and then checks once with the server. A pass schedules the
        // next round and a failure logs out, so the check repeats every 10 seconds plus request
        // time until it fails or no user is set.
        timercheckUn18 = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A user id of 0 ends the loop without scheduling another round, and login starts
                // it again.
                if(ShunChenCenterSDK.getUserID()==0){
                    Log.e("jxp","checkUn18View 用户id是0 返回不走");
                    return;
                }
                Log.e("jxp","checkUn18View 用户id有值 走");
                SCCUn18CheckSNTast un18Tast = new SCCUn18CheckSNTast(ShunChenVSDK.getInstance().getActivity(), null, new SCCUn18AgeAstrictListener() {
                    @Override
                    public void onSuccess(String msg) {
                        // Starts the next 10-second round, which replaces the timer field with a
                        // new timer.
                        checkUn18View();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure, the SDK state is logged out and the aggregation SDK is also
                        // told about the logout.
                        ShunChenCenterSDK.doLogout();
                        ShunChenVSDK.getInstance().onLogout();
                    }
                });
                un18Tast.start();
                // Clears the field right after the check starts. If the success callback has
                // already stored a new timer, this cancels it.
                if (timercheckUn18 != null) {
                    timercheckUn18.cancel();
                    timercheckUn18 = null;
                }
            }
        }.start();
    }

    /**
     * Fetches customer-service contact details and stores them in static SConsts fields for other
     * screens to read.
     */
    public void postKefu(){
        Map<String, String> params = new HashMap<>();
        params.put("MD5","6666");
        SCCHttpUtils.post(SCCApi.CUSTOMER_CENTER, params, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                SCCLogger.i("----客服中心---JSONObject--------->" + json.toString());
                // getJSONObject throws when "data" is missing, so the fields keep their old
                // values. Missing keys inside data become empty strings.
                JSONObject jsonOB = json.getJSONObject("data");
                SConsts.qq = jsonOB.optString("qq", "");
                SConsts.phone = jsonOB.optString("tel", "");
                SConsts.email = jsonOB.optString("email", "");
            }
        });
    }
}
