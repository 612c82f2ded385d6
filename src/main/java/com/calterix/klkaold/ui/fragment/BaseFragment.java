/*
 * Base for the app's fragments. onAttach keeps the context, and onCreate registers with the
 * default EventBus only when the fragment has a @Subscribe method. onCreateView binds
 * getLayoutId's layout, and onViewCreated then runs initView followed by onViewReady. onDestroy
 * unregisters. BaseActivity shares the subscribes check, and openVip uses the stored context.
 */
package com.calterix.klkaold.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.calterix.klkaold.ui.activity.PayVipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Binds getLayoutId's layout into {@link #binding}, registers on EventBus when the page subscribes, and calls
 * initView then onViewReady once the view exists.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    /**
     * Set in onAttach, so it is null before the fragment is attached; initView and openVip depend
     * on it.
     */
    protected Context context;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void initView() {
    }

    protected void onViewReady() {
    }

    /** Whether the object has an EventBus @Subscribe method (EventBus refuses to register one without). */
    public static boolean subscribes(Object subscriber) {
        // getMethods returns only public methods, including inherited ones, so a @Subscribe method
        // has to be public to be found.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (subscribes(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView comes before onViewReady, so the views are set up before a subclass acts on
        // them.
        initView();
        onViewReady();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void openVip() {
        PayVipActivity.start(context);
    }
}
