/*
 * Base activity that registers each subclass instance with the application's dialog manager right
 * after creation and removes it again on destruction, so the manager's list follows the live
 * activities.
 */
package com.dravenex.carsafe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 基础Activity类，用于管理所有Activity的创建和销毁
 */
public abstract class BaseActivity extends AppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 将当前Activity添加到管理器中
        SafeApplication.getInstance().getDialogManager().addActivity(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // 从管理器中移除当前Activity
        SafeApplication.getInstance().getDialogManager().removeActivity(this);
    }
}
