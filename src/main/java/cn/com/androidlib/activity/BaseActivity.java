package cn.com.androidlib.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Root of the plain (non-MVP) activities, such as DemoActivity through AppBaseActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
