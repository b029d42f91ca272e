package com.wqz.library.mvp.presenter.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import app.page.contract.PageContract;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity side of the page split: the activity is the presenter and T (the class's type
 * argument) is the page that owns the views. onCreate builds the page, inflates its layout, sets
 * it up, colours the bars, then calls initViews() and initData(savedInstanceState), in that
 * order. onDestroy passes on to the page.
 */
public abstract class NormalActivityPresenter<T extends PageContract> extends AppCompatActivity {

    protected T viewDelegate;
    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        viewDelegate = newPage(getClass());
        ViewGroup content = findViewById(android.R.id.content);
        View view = getLayoutInflater().inflate(viewDelegate.getLayoutId(), content, false);
        setContentView(view);
        viewDelegate.setUp(this, view, getIntent().getExtras());
        setStatusBar(this);
        setNavigationBar(this);
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (viewDelegate != null) {
            viewDelegate.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Runs after the page's views are bound, before initData.
     */
    public abstract void initViews();

    /**
     * Runs last in onCreate.
     */
    public abstract void initData(Bundle savedInstanceState);

    public void setStatusBar(Activity activity) {
    }

    public void setNavigationBar(Activity activity) {
    }

    protected boolean allowClick() {
        return true;
    }

    public static void launch(Activity activity, Class<? extends Activity> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    /**
     * Makes the page of a presenter class: the first concrete PageContract class among the type
     * arguments of its generic superclasses, nearest first, made with its no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    static <T extends PageContract> T newPage(Class<?> presenterClass) {
        for (Class<?> clazz = presenterClass; clazz != null; clazz = clazz.getSuperclass()) {
            Type superType = clazz.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                if (argument instanceof ParameterizedType) {
                    argument = ((ParameterizedType) argument).getRawType();
                }
                if (argument instanceof Class && PageContract.class.isAssignableFrom((Class<?>) argument)
                        && !((Class<?>) argument).isInterface()
                        && !Modifier.isAbstract(((Class<?>) argument).getModifiers())) {
                    try {
                        return (T) ((Class<?>) argument).getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("Can't create the page " + argument, e);
                    }
                }
            }
        }
        throw new IllegalStateException(presenterClass.getName() + " names no concrete page type");
    }
}
