/*
 * Enables a main view only while all registered text views hold text. The builder collects the
 * views and the main view; construction attaches one watcher to every view and sets the starting
 * state, and each later edit recomputes it.
 */
package com.rentavio.meowword.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 输入框联动：only while every added view has text is the main view enabled
 */
public final class InputTextManager implements TextWatcher {

    public static Builder with(Activity activity) {
        return new Builder();
    }

    private final View mMainView;
    private final List<TextView> mViews;

    private InputTextManager(View mainView, List<TextView> views) {
        mMainView = mainView;
        mViews = views;
        for (TextView view : mViews) {
            view.addTextChangedListener(this);
        }
        // Sets the state at once, since text that was already filled in may never fire an edit.
        notifyChanged();
    }

    /**
     * 根据输入框内容刷新主视图的可用状态
     */
    public void notifyChanged() {
        // Stops at the first empty view; with no views added, the loop is skipped and the main
        // view is enabled.
        for (TextView view : mViews) {
            if (TextUtils.isEmpty(view.getText())) {
                mMainView.setEnabled(false);
                return;
            }
        }
        mMainView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The same watcher sits on every view and cannot tell which one changed, so the whole set
        // is checked again.
        notifyChanged();
    }

    public static final class Builder {

        private final List<TextView> mViews = new ArrayList<>();
        private View mMainView;

        private Builder() {}

        public Builder addView(TextView view) {
            mViews.add(view);
            return this;
        }

        public Builder setMain(View view) {
            mMainView = view;
            return this;
        }

        public InputTextManager build() {
            return new InputTextManager(mMainView, mViews);
        }
    }
}
