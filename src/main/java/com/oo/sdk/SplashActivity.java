/*
 * Full-screen splash host that leaves all splash work to the SplashManager.manager singleton.
 * onCreate calls initSplash, loadSplash and showSplash in that order. onPause clears
 * splashVisible, and onResume tells the manager each time. After the first resume, each later one
 * also posts a SplashDelayRunnable, and back and home key events are consumed.
 */
package com.oo.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import splash.SplashDelayRunnable;

import manager.SplashManager;

public class SplashActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(5894);//沉浸式全屏，隐藏系统栏
        if (!this.isTaskRoot()) {finish();return;}// Activity 实例已经在运行则杀掉
        SplashManager staticSplashManager = SplashManager.manager;
        staticSplashManager.initSplash(this);//SDK init
        staticSplashManager.loadSplash();//Load source
        staticSplashManager.showSplash();
    }
    public boolean secondResume=false;//标志：是否已走过onResume
    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume the flag is still false and nothing is posted. On every later resume
        // the inner check is false, so the else branch posts the runnable.
        if (this.secondResume){//第一次resume不做任何操作
            if (!secondResume){this.secondResume =true;}else {
                // A 0 ms delay still runs the runnable after onResume and the manager call below
                // it have finished.
                new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayRunnable(this), 0L);
            }
        }
        this.secondResume=true;
        SplashManager.manager.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        SplashManager.manager.splashVisible = false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back and home marks them as handled, so back never closes the splash.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:return true;
            case KeyEvent.KEYCODE_HOME:return true;
            default: return super.onKeyDown(keyCode, event);}
    }
}
