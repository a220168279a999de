/*
 * Base screen that supplies typed view lookups by id, creates a Navigator, and wires an optional
 * title TextView and back button found by id.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.smartmeter.navigation.Navigator;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned only in the PersistableBundle variant of onCreate below.
     */
    protected Navigator navigator;

    protected <T extends View> T $(@IdRes int resId) {
        return findViewById(resId);
    }

    /**
     * Unlike the one-argument form, this calls setOnClickListener directly, so the id must exist
     * in the current layout.
     */
    protected <T extends View> T $(@IdRes int resId, View.OnClickListener listener) {
        View view = findViewById(resId);
        view.setOnClickListener(listener);
        return (T) view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        navigator = new Navigator();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs in onStart, which comes after onCreate, so the subclass's content view is already
        // in place when the back button is looked up.
        initBackIcon();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title view is optional: without R.id.title, setting the title does nothing.
        TextView titleTV = $(R.id.title);
        if (titleTV != null) {
            titleTV.setText(title);
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        setTitle(getString(titleId));
    }

    public void initBackIcon() {
        ImageView backIcon = $(R.id.back_btn);
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }
}
