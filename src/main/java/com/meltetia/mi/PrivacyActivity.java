/*
 * Entry activity that gates the game behind a consent dialog and a platform login. It stores
 * whether the user agreed, and the app version code at which they agreed. If either check fails,
 * it shows the dialog, whose text has two clickable links. Agreeing, or having agreed before, runs
 * MiSdk.initAppSdk if it is set, then calls MiCommplatform onUserAgreed and miLogin. Login code 0
 * opens the activity named by StartActivity.startActName; any other code finishes and exits the
 * process. The static currentVersionCode and handler are shared between the check, the dialog
 * buttons and the login callbacks.
 */
package com.meltetia.mi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.meltetia.core.Logger;
import com.meltetia.core.act.StartActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class PrivacyActivity extends Activity {
    /**
     * The flag and the version code are stored together, so an app update with a new version code
     * asks the user again.
     */
    private static final String SP_PRIVACY = "sp_privacy";
    private static final String SP_VERSION_CODE = "sp_version_code";
    /**
     * Set in showTreatyDialog before showPrivacy runs; the dialog buttons later write it to
     * storage.
     */
    private static long currentVersionCode;
    /**
     * Used by the login callbacks to post the start of the next activity onto the thread that
     * created it in onCreate.
     */
    private static  Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before showTreatyDialog starts a login, whose success callback posts
        // through this handler.
        handler = new Handler();
        //判断是否同意用户协议
        showTreatyDialog(this,StartActivity.startActName);
    }

    private static void showTreatyDialog(Activity act ,String startActName) {
        //获取最新的版本号
        currentVersionCode = AppUtil.getAppVersionCode(act);
        //获取当前已经同意的版本号
        long versionCode = (long) SPUtil.get(act, SP_VERSION_CODE,0L);
        // The defaults 0L and false mean that on first run the flag is false, so the dialog is
        // shown. For example, a stored version of 3 with the flag true and a current version of 4
        // also shows the dialog.
        boolean isCheckPrivacy = (boolean) SPUtil.get(act, SP_PRIVACY,false);
        if (!isCheckPrivacy || versionCode!= currentVersionCode) {
            showPrivacy(act,startActName);
        } else {
            Logger.debug("用户已同意");
            Toast.makeText(act, "用户须知已确认", Toast.LENGTH_SHORT).show();

            // initAppSdk runs before onUserAgreed and before login, and only if some other code
            // has set it.
            if(MiSdk.initAppSdk != null){
                MiSdk.initAppSdk.run();
            }
            MiCommplatform.getInstance().onUserAgreed(act);
            MiCommplatform.getInstance().miLogin(act, (code, miAccountInfo) -> {
                Logger.error("code -> "+code);

                // Only code 0 continues. -12, -18006 and every other code each finish the activity
                // and call System.exit(0); they differ only in their log and toast.
                if(code == 0 ){
                    Logger.debug("登录成功");
                    // setClassName with the activity as context needs startActName to be a fully
                    // qualified class name inside this app's package.
                    handler.post(()->{
                        Toast.makeText(act,"登陆成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        //注意这里的包名.目标类使用引号。
                        intent.setClassName(act,startActName);
                        act.startActivity(intent);
                        act.finish();
                    });

                }else if(-12 == code){
                    Logger.debug("4");
                    act.finish();
                    // Exiting after finish ends the process, so the app cannot go on without a
                    // successful login.
                    System.exit(0);
                }else if(-18006 == code){
                    Logger.debug("2");
                    Toast.makeText(act,"登陆EXECUTED",Toast.LENGTH_SHORT).show();
                    act.finish();
                    System.exit(0);
                }else{
                    Logger.debug("3"+miAccountInfo);
                    Toast.makeText(act,"登陆失败",Toast.LENGTH_SHORT).show();
                    act.finish();
                    System.exit(0);
                }
            });
        }
    }



    private static void showPrivacy(Activity activity,String startActName) {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView btn_enter = dialog.findViewById(R.id.btn_enter);

        //dialog定义区域
        dialog.show();
        // Each key must occur inside the tips text. Otherwise indexOf returns -1, setSpan throws,
        // and only the first match is styled.
        String tips = activity.getResources().getString(R.string.privacy_tips);
        final String key1 = activity.getResources().getString(R.string.privacy_tips_key1);
        final String key2 = activity.getResources().getString(R.string.privacy_tips_key2);
        int start1 = tips.indexOf(key1);
        int start2 = tips.indexOf(key2);
        SpannableString spannedString = new SpannableString(tips);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue));
        // The colour, the 18dp size and the click span each cover the same range, from start up to
        // start plus the key length.
        spannedString.setSpan(colorSpan1,start1,start1+key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorBlue));
        spannedString.setSpan(colorSpan2,start2,start2+key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(18, true);
        spannedString.setSpan(sizeSpan1, start1, start1 + key1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(18, true);
        spannedString.setSpan(sizeSpan2, start2, start2 + key2.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                intent(activity, "http://203.0.113.10:8090/user_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the underline and link colour are dropped and the blue
                // ForegroundColorSpan sets the colour.
                ds.setUnderlineText(false);//去掉下换线

            }
        };
        spannedString.setSpan(clickableSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                intent(activity, "http://203.0.113.10:8090/Privacy_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下换线
            }
        };
        spannedString.setSpan(clickableSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // LinkMovementMethod is needed for the ClickableSpan onClick to fire. The transparent
        // highlight hides the pressed background.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannedString);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

        // The dialog is 80% of the display width; for example, a 1080 px screen gives 864 px.
        p.width = (int) (defaultDisplay.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);  //设置生效
        // Exit stores the current version with the flag set to false, so the next launch shows the
        // dialog again, then ends the process.
        btn_exit.setOnClickListener(view -> {
            dialog.dismiss();
            SPUtil.put(activity, SP_VERSION_CODE, currentVersionCode);
            SPUtil.put(activity, SP_PRIVACY, false);
            activity.finish();
            System.exit(0);
        });
        // Agreeing stores the version with the flag set to true, so later launches of the same
        // version skip the dialog. It then runs the same init and login sequence as the path for a
        // user who already agreed.
        btn_enter.setOnClickListener(view -> {
            dialog.dismiss();
            SPUtil.put(activity, SP_VERSION_CODE, currentVersionCode);
            SPUtil.put(activity, SP_PRIVACY, true);
            Logger.debug("用户已同意");
            if(MiSdk.initAppSdk != null){
                MiSdk.initAppSdk.run();
            }
            MiCommplatform.getInstance().onUserAgreed(activity);
            MiCommplatform.getInstance().miLogin(activity, (code, miAccountInfo) -> {

                if(code == 0 ){
                    handler.post(()->{
                        Toast.makeText(activity,"登陆成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        //注意这里的包名.目标类使用引号。
                        intent.setClassName(activity,startActName);
                        activity.startActivity(intent);
                        activity.finish();
                    });


                }else if(-12 == code){
                    Logger.debug("4");
                    activity.finish();
                    System.exit(0);
                }else if(-18006 == code){
                    Toast.makeText(activity,"登陆EXECUTED",Toast.LENGTH_SHORT).show();
                    activity.finish();
                    System.exit(0);
                }else{
                    Toast.makeText(activity,"登陆失败",Toast.LENGTH_SHORT).show();
                    activity.finish();
                    System.exit(0);
                }
            });
        });


    }
    /**
     * Opens the URL in whatever app handles ACTION_VIEW; if no app can, startActivity throws
     * ActivityNotFoundException.
     */
    private static void intent(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
