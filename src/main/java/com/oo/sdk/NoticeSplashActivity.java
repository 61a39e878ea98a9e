/*
 * Shows a privacy-consent dialog at launch, then starts device-ID lookup and ad SDK setup once
 * consent exists. In onCreate, consent is read from private shared preferences: when it is already
 * stored, the callback runs at once; otherwise a non-cancelable dialog is built, and its agree and
 * disagree listeners receive that same callback and dialog. The callback fetches the OAID and, 500
 * ms later, initializes BusinessAd with an AdInitCallback. The static setupSplashView shows the
 * splash layout with a configured background and hands control to SplashAnimationListener after
 * 2.5 seconds.
 */
package com.oo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import privacy.AgreeClickListener;
import privacy.AgreementClickListener;
import privacy.DisagreeClickListener;
import privacy.PrivacyClickListener;
import privacy.SplashFlow;

import util.ConfigReader;
import util.ResourceLookup;

import default_.StringTable;

import org.lsposed.lsparanoid.DeobfuscatorHelper;

import splash.AdInitCallback;
import splash.SplashAnimationListener;

public class NoticeSplashActivity extends Activity {
    public static final int defaultIndex = 0;
    /**
     * Sets the splash layout and picks the background drawable from a number in the ConfigReader
     * params. It then runs a timing-only animation whose listener takes over when it ends.
     */
    public static void setupSplashView(final NoticeSplashActivity mActivity){//设置启动页视图并启动动画
        mActivity.setContentView(ResourceLookup.layout(mActivity, DeobfuscatorHelper.getString(-38829255374430L, StringTable.CHUNKS)));
        LinearLayout layout= mActivity.findViewById(ResourceLookup.id(mActivity, DeobfuscatorHelper.getString(-38897974851166L, StringTable.CHUNKS)));
        View rootView = mActivity.findViewById(ResourceLookup.id(mActivity, DeobfuscatorHelper.getString(-38966694327902L, StringTable.CHUNKS)));
        int index;
        // A missing or non-numeric value makes Integer.parseInt throw NumberFormatException, so
        // the config must supply a plain integer.
        String drawableIndex = ConfigReader.loadParams(mActivity).get(DeobfuscatorHelper.getString(-39022528902750L, StringTable.CHUNKS));
        int situation = Integer.parseInt(drawableIndex);//根据配置读取背景图编号
        // Every branch yields the parsed value itself, so index always equals situation: 12 gives
        // 12, and 3 gives 3.
        switch (situation){
            case 8:index = 8;break;
            case 12:index = 12;break;
            case 16: index = 16;break;
            default: index = situation;break;
        }
        // The drawable name is a fixed prefix plus the number, so index 8 looks for the prefix
        // followed by "8". getIdentifier returns 0 when no such drawable exists, which leaves
        // rootView with no background.
        String drawableName = DeobfuscatorHelper.getString(-39039708771934L, StringTable.CHUNKS) + index;   // 拼接背景图片资源名称
        rootView.setBackgroundResource(mActivity.getResources().getIdentifier(drawableName, DeobfuscatorHelper.getString(-64285526537822L, StringTable.CHUNKS), mActivity.getPackageName()));
        // 透明度不变的动画，仅用于计时
        AlphaAnimation mAnimation = new AlphaAnimation(1.0F, 1.0F);
        // The 2500 ms duration sets how long the splash stays up before SplashAnimationListener is
        // called.
        mAnimation.setDuration(2500L);
        layout.startAnimation(mAnimation);
        mAnimation.setAnimationListener(new SplashAnimationListener(mActivity));}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().getDecorView().setSystemUiVisibility(5894);
        // When this activity is launched into a task that already has a root, it closes right
        // away, so a second splash and a second ad init never start.
        if (!this.isTaskRoot()) {this.finish();return;}//杀掉当前activity
        // This callback is shared by the stored-consent path and both dialog buttons. start() asks
        // for the OAID first, then waits 500 ms on this thread's Handler before running
        // BusinessAd.applicationInit.
        SplashFlow.Callback mCallback = new SplashFlow.Callback(){
            @Override
            public void start() {
                DeviceIdentifier.getOAID(NoticeSplashActivity.this);
                new Handler().postDelayed(this::initAd, 500L);
            }
            private void initAd(){
                BusinessAd.getInstance().applicationInit(NoticeSplashActivity.this.getApplication(),new AdInitCallback(NoticeSplashActivity.this));
            }};
        // The flag defaults to false, so a fresh install, or one with cleared data, always gets
        // the dialog.
        boolean agreed = getSharedPreferences(DeobfuscatorHelper.getString(-60381401265758L, StringTable.CHUNKS), MODE_PRIVATE)
                .getBoolean(DeobfuscatorHelper.getString(-60450120742494L, StringTable.CHUNKS), false);
        // On this path the method returns before any content view is set; what is shown next
        // depends on the callback chain.
        if (agreed) {mCallback.start();return;}//如果用户已经同意隐私协议，直接初始化
        View dialogView= LayoutInflater.from(this).inflate(ResourceLookup.layout(this, DeobfuscatorHelper.getString(-60518840219230L, StringTable.CHUNKS)), null);
        TextView title, agreement,content, privacy,tips;
        title=dialogView.findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-60647689238110L, StringTable.CHUNKS)));
        agreement=dialogView.findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-60737883551326L, StringTable.CHUNKS)));
        content=dialogView.findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-60832372831838L, StringTable.CHUNKS)));
        privacy=dialogView.findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-60926862112350L, StringTable.CHUNKS)));
        tips=dialogView.findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-61021351392862L, StringTable.CHUNKS)));
        Button agree=dialogView.findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-61115840673374L, StringTable.CHUNKS)));
        Button disagree=dialogView.findViewById(ResourceLookup.id(this, DeobfuscatorHelper.getString(-61158790346334L, StringTable.CHUNKS)));
        // The dialog theme is found by resource name. A missing name gives 0, and Dialog then
        // falls back to the default dialog theme.
        int theme = getResources().getIdentifier(DeobfuscatorHelper.getString(-61214624921182L, StringTable.CHUNKS), DeobfuscatorHelper.getString(-64259756734046L, StringTable.CHUNKS), getPackageName());
        Dialog updateDialog=new Dialog(NoticeSplashActivity.this,theme);
        updateDialog.setContentView(dialogView);
        // Back presses and outside touches cannot close the dialog, so only the agree or disagree
        // button leaves it.
        updateDialog.setCancelable(false);
        title.setText(DeobfuscatorHelper.getString(-61244689692254L, StringTable.CHUNKS));
        // Html.fromHtml lets the agreement and privacy strings carry markup, such as link-style
        // text, inside a TextView that also handles clicks.
        agreement.setText(Html.fromHtml(DeobfuscatorHelper.getString(-61270459496030L, StringTable.CHUNKS)));
        agreement.setOnClickListener(new AgreementClickListener(NoticeSplashActivity.this));
        content.setText(DeobfuscatorHelper.getString(-61364948776542L, StringTable.CHUNKS));
        privacy.setText(Html.fromHtml(DeobfuscatorHelper.getString(-61373538711134L, StringTable.CHUNKS)));
        tips.setText(DeobfuscatorHelper.getString(-61468027991646L, StringTable.CHUNKS));
        privacy.setOnClickListener(new PrivacyClickListener(NoticeSplashActivity.this));
        // The listener gets the same preferences file the consent flag was read from at the top of
        // onCreate.
        agree.setOnClickListener(new AgreeClickListener(getSharedPreferences(DeobfuscatorHelper.getString(-60381401265758L, StringTable.CHUNKS), MODE_PRIVATE),updateDialog,mCallback));
        disagree.setOnClickListener(new DisagreeClickListener(mCallback,updateDialog));
        DisplayMetrics metrics=new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params=updateDialog.getWindow().getAttributes();
        int orientation=NoticeSplashActivity.this.getResources().getConfiguration().orientation;
        // Only portrait resizes the dialog. Landscape and any other orientation keep the theme's
        // size.
        switch (orientation){
            case Configuration.ORIENTATION_LANDSCAPE:break;
            case Configuration.ORIENTATION_PORTRAIT:
                 // A 1080×2340 screen gives width 1080×5/6 = 900 and height 2340×2/5 = 936 pixels.
                 params.width=(metrics.widthPixels*5)/6;
             params.height=(metrics.heightPixels*2)/5;break;//height="40%"
            default:break;
        }
        updateDialog.getWindow().setAttributes(params);
        // A transparent window background means only dialogView's own drawables are visible around
        // its edges.
        updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        updateDialog.show();
    }
}
