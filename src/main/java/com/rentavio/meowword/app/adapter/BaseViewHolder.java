/*
 * ViewHolder that caches its child views by id and offers chainable setters. Each setter fetches
 * its view through getView, applies one property and returns the holder. The holder can also relay
 * clicks with its position to an OnViewClickListener.
 */
package com.rentavio.meowword.app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Root item view; getView searches only inside it.
     */
    private View mView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mItemViews = new SparseArray<View>();
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
    /**
     * While null, onClick ignores every click.
     */
    protected OnViewClickListener mOnViewClickListener = null;

    /**
     * This runs only if a caller registers the holder itself as a view's click listener, for
     * example through setOnClickListener below.
     */
    @Override
    public void onClick(View view) {
        if (null != mOnViewClickListener) {
            mOnViewClickListener.onViewClick(view, getPosition());
        }
    }

    private SparseArray<View> mItemViews;

    /**
     * 通过资源id获取控件
     * @param viewId 控件的资源id
     * @param <T> 控件的类型
     * @return 对应的控件
     */
    public <T extends View> T getView(int viewId) {
        // 先从缓存中取，没有再查找并缓存
        View view = mItemViews.get(viewId);
        // An id that is not found yields null, and null is cached; since the cache lookup then
        // returns null, the next call searches again.
        if (view == null) {
            view = mView.findViewById(viewId);
            mItemViews.put(viewId, view);
        }
        // Unchecked cast; a view of another type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView tv = getView(viewId);
        // strId is a string resource id, so setText(id, 5) looks up resource 5; setText(id, 5.0)
        // shows the number as text.
        tv.setText(strId);
        return this;
    }

    public BaseViewHolder setText(int viewId, double value) {

        TextView tv = getView(viewId);
        // String.valueOf on a double always keeps a decimal part, so 3 displays as "3.0".
        tv.setText(String.valueOf(value));

        return this;
    }

    public BaseViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        // A null clears the text, so a recycled row does not keep the previous item's text.
        if (text != null) {
            tv.setText(text);
        } else {
            tv.setText("");
        }
        return this;
    }

    public BaseViewHolder setText(int viewId, SpannableStringBuilder builder) {
        TextView tv = getView(viewId);
        if (builder != null) {
            tv.setText(builder);
        } else {
            tv.setText("");
        }
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        // A null bitmap leaves the current image, so a recycled row keeps its previous picture.
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        // As with bitmaps, a null drawable leaves the existing image.
        if (drawable != null) {
            iv.setImageDrawable(drawable);
        }
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View v = getView(viewId);
        v.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int resId) {
        View v = getView(viewId);
        v.setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setBackgroundDrawable(int viewId, Drawable drawable) {
        View v = getView(viewId);
        // A null drawable leaves the existing background unchanged.
        if (drawable != null) {
            v.setBackground(drawable);
        }
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        // A color value, not resolved as a resource id.
        tv.setTextColor(color);
        return this;
    }

    public BaseViewHolder setAlpha(int viewId, float value) {
        View v = getView(viewId);
        v.setAlpha(value);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View v = getView(viewId);
        // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        View v = getView(viewId);
        v.setTag(tag);
        return this;
    }

    public BaseViewHolder setTag(int viewId, int key, Object tag) {
        View v = getView(viewId);
        v.setTag(key, tag);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable.
        Checkable v = getView(viewId);
        v.setChecked(checked);
        return this;
    }

    public BaseViewHolder seEnable(int viewId, boolean b) {
        // The view must be a Button or a subclass of it.
        Button iv = getView(viewId);
        iv.setEnabled(b);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // A null listener leaves any listener already set in place instead of removing it.
        if (listener != null) {
            view.setOnClickListener(listener);
        }

        return this;
    }


    public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        // As with clicks, a null listener does not remove an existing touch listener.
        if (listener != null) {
            view.setOnTouchListener(listener);
        }

        return this;
    }

    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        // A null listener keeps any existing long-click listener.
        if (listener != null) {
            view.setOnLongClickListener(listener);
        }
        return this;
    }

    /**
     * Replaces the relay target; passing null turns the relay off.
     */
    public BaseViewHolder setmOnViewClickListener(OnViewClickListener mOnViewClickListener) {
        this.mOnViewClickListener = mOnViewClickListener;
        return this;
    }

}
