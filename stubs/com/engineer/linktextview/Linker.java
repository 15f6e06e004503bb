// Stand-in for the link-text library's Linker: sets a text on a TextView with every occurrence of
// the given links drawn in the link colour, not underlined, and clickable (the listener hears the
// clicked link's text). Only the members this app calls.
package com.engineer.linktextview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.engineer.linktextview.internal.OnLinkClickListener;

import java.util.List;

public final class Linker {

    private Linker() {}

    public static final class Builder {

        private String mContent;
        private TextView mTextView;
        private List<String> mLinks;
        private int mLinkColor;
        private OnLinkClickListener mListener;

        public Builder content(String content) {
            mContent = content;
            return this;
        }

        public Builder textView(TextView textView) {
            mTextView = textView;
            return this;
        }

        public Builder links(List<String> links) {
            mLinks = links;
            return this;
        }

        public Builder linkColor(int linkColor) {
            mLinkColor = linkColor;
            return this;
        }

        public Builder addOnLinkClickListener(OnLinkClickListener listener) {
            mListener = listener;
            return this;
        }

        public void apply() {
            SpannableString text = new SpannableString(mContent);
            for (String link : mLinks) {
                if (link == null || link.isEmpty()) {
                    continue;
                }
                for (int at = mContent.indexOf(link); at >= 0; at = mContent.indexOf(link, at + link.length())) {
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            mListener.onClick(widget, link);
                        }

                        @Override
                        public void updateDrawState(TextPaint paint) {
                            paint.setColor(mLinkColor);
                            paint.setUnderlineText(false);
                        }
                    }, at, at + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mTextView.setText(text);
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
