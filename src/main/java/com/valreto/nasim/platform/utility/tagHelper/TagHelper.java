/*
 * Finds #tags, @mentions and runs starting with "http" in one TextView and colours each with a
 * span, which is clickable when a tag listener was given. handle binds the TextView, makes its
 * text spannable and attaches a TextWatcher. On every change the watcher strips all
 * character-style spans and rescans the whole text. findNextValidTagChar or its http variant
 * decides where each tag ends, and setColorForTagToTheEnd applies the span. Taps flow from the
 * span through onTagClicked to the caller's listener, and getAllTags reads the spans back into
 * lists grouped by marker.
 */
package com.valreto.nasim.platform.utility.tagHelper;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TagHelper implements ClickableForegroundColorSpan.OnTagClickListener {

    /**
     * Extra characters allowed inside #, @ and http tags, filled from the varargs passed to
     * Creator.create.
     */
    private final List<Character> mAdditionalTagChars;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Further characters accepted only inside http runs. Because ' ' is among them, a URL span
     * carries on across spaces until some other character or the end of the text.
     */
    private final List<Character> mAdditionalTagCharss = Arrays.asList('/', ' ', '?', ':', '.', '%');

    private int mTagWordColor;
    /**
     * Set once by handle. Every other method reads its text and casts it to Spannable.
     */
    private TextView mTextView;

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            /* No-op */
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() <= 0) return;
            // Rebuilds every span from scratch on each change instead of adjusting only the spans
            // near the edit.
            eraseAndColorizeAllText(s);

        }

        @Override
        public void afterTextChanged(Editable s) {
            /* No-op */
        }
    };

    private TagHelper(int color, OnTagClickListener tagClickListener, char... additionalTags) {
        mTagWordColor = Color.parseColor("#01473d");
        mOnTagClickListener = tagClickListener;
        mAdditionalTagChars = new ArrayList<>();

        if (additionalTags != null) {
            for (char t : additionalTags) {
                mAdditionalTagChars.add(t);
            }
        }
    }

    public void handle(TextView textView) {
        // One helper serves one TextView, so a second call throws instead of rebinding.
        if (mTextView != null) {
            throw new RuntimeException("TextView is not null. You need to create a unique TagHelper for every TextView");
        }
        mTextView = textView;
        mTextView.addTextChangedListener(mTextWatcher);
        // Setting the text again with BufferType.SPANNABLE makes getText return a Spannable, which
        // the casts in the other methods depend on.
        mTextView.setText(mTextView.getText(), TextView.BufferType.SPANNABLE);
        if (mOnTagClickListener != null) {
            // LinkMovementMethod routes touches to the clickable spans. The transparent highlight
            // keeps a tapped tag from being painted as selected.
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setHighlightColor(Color.TRANSPARENT);

        }
        setColorsToAllTags(mTextView.getText());
    }

    private void eraseAndColorizeAllText(CharSequence s) {
        Spannable spannable = (Spannable) mTextView.getText();
        // Removes every CharacterStyle span over the text, including any this helper did not add,
        // so the rescan starts bare.
        CharacterStyle[] spans = spannable.getSpans(0, s.length(), CharacterStyle.class);

        for (CharacterStyle span : spans) {
            spannable.removeSpan(span);
        }

        setColorsToAllTags(s);
    }

    private void setColorsToAllTags(CharSequence s) {
        int indexOfChar = 0;

        // The loop stops one short of the end, so a marker in the last position is not examined.
        // Example: in "hi #tag1 ok" the '#' at 3 gets end 8 from findNextValidTagChar, a span
        // covers "#tag1", and scanning resumes at 8.
        while (indexOfChar < s.length() - 1) {
            char c = s.charAt(indexOfChar++);
            if (c == '#') {
                int indexOfTagEnd = findNextValidTagChar(s, indexOfChar - 1);
                setColorForTagToTheEnd(indexOfChar - 1, indexOfTagEnd);
                indexOfChar = indexOfTagEnd;
            }
        }

        indexOfChar = 0;

        // Mentions get a separate pass with the same rule as hashtags.
        while (indexOfChar < s.length() - 1) {
            char c = s.charAt(indexOfChar++);
            if (c == '@') {
                int indexOfTagEnd = findNextValidTagChar(s, indexOfChar - 1);
                setColorForTagToTheEnd(indexOfChar - 1, indexOfTagEnd);
                indexOfChar = indexOfTagEnd;
            }
        }

        indexOfChar = 0;
        int indexOfChars = 0;

        while (indexOfChar < s.length() - 1) {

            indexOfChar = s.toString().indexOf("http", indexOfChar);
            if (indexOfChar < 0)
                break;
            if (indexOfChar >= 0) {
                indexOfChar = indexOfChar + 4;
                indexOfChars = findNextValidTagCharHttp(s, indexOfChar - 4);
                setColorForTagToTheEnd(indexOfChar - 4, indexOfChars);
                indexOfChar = indexOfChars;
            }

        }


    }

    /**
     * Returns the index of the first character after symbolPosition that is neither a letter, a
     * digit nor in mAdditionalTagChars. If there is none it returns the text length. The marker
     * itself is never tested.
     */
    private int findNextValidTagChar(CharSequence s, int symbolPosition) {
        int tagEnd = -1;

        for (int i = symbolPosition + 1; i < s.length(); i++) {
            char currentChar = s.charAt(i);
            if (!(Character.isLetterOrDigit(currentChar) || mAdditionalTagChars.contains(currentChar))) {
                tagEnd = i;
                break;
            }
        }

        return tagEnd == -1 ? s.length() : tagEnd;
    }

    /**
     * Same scan as findNextValidTagChar, but it also accepts the characters in
     * mAdditionalTagCharss.
     */
    private int findNextValidTagCharHttp(CharSequence s, int symbolPosition) {
        int tagEnd = -1;

        for (int i = symbolPosition + 1; i < s.length(); i++) {
            char currentChar = s.charAt(i);
            if (!(Character.isLetterOrDigit(currentChar) || mAdditionalTagChars.contains(currentChar) || mAdditionalTagCharss.contains(currentChar))) {
                tagEnd = i;
                break;
            }
        }

        return tagEnd == -1 ? s.length() : tagEnd;
    }

    private void setColorForTagToTheEnd(int indexOfChar, int indexOfTagEnd) {
        Spannable spannableText = (Spannable) mTextView.getText();
        // The clickable span is built only when a listener exists, since its constructor throws on
        // null. It calls back into this helper.
        CharacterStyle span = mOnTagClickListener != null ? new ClickableForegroundColorSpan(mTagWordColor, this) : new ForegroundColorSpan(mTagWordColor);
        // Exclusive at both ends, so text typed right before or after a tag does not join its
        // span.
        spannableText.setSpan(span, indexOfChar, indexOfTagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Collects the text under every CharacterStyle span, lowercases it and sorts it by first
     * character. '#' and '@' entries lose their marker, 'h' entries are kept whole, and other
     * spans are dropped. The map always holds the keys "#", "@" and "http", and any of their lists
     * may be empty.
     */
    public Map<String, List<String>> getAllTags(boolean ignoreSymbols) {
        String text = mTextView.getText().toString();

        Spannable spannable = (Spannable) mTextView.getText();
        CharacterStyle[] spans = spannable.getSpans(0, text.length(), CharacterStyle.class);

        List<String> allTags = new ArrayList<>();

        for (int i = 0; i < spans.length; i++) {
            String tag = text.substring(spannable.getSpanStart(spans[i]), spannable.getSpanEnd(spans[i]));

            allTags.add(tag);
        }


        List<String> hashTags = new ArrayList<>();

        List<String> httpTags = new ArrayList<>();

        List<String> mentionTags = new ArrayList<>();

        for (int i = 0; i < allTags.size(); i++) {
            String temp = allTags.get(i).toLowerCase();
            if (temp.toCharArray()[0] == '@') {
                mentionTags.add(temp.substring(1));
            } else if (temp.toCharArray()[0] == '#') {
                hashTags.add(temp.substring(1));
            } else if (temp.toCharArray()[0] == 'h') {
                httpTags.add(temp);

            }
        }

        Map<String, List<String>> map = new HashMap<>();

        map.put("#", hashTags);

        map.put("@", mentionTags);

        map.put("http", httpTags);

        return map;
    }

    public Map<String, List<String>> getAllTags() {
        return getAllTags(false);
    }

    @Override
    public void onTagClicked(String tag) {
        // Reached only from spans created while a listener was present, so the forward always has
        // a target.
        mOnTagClickListener.onTagClicked(tag);
    }

    public static final class Creator {

        /**
         * The only way to build a helper, because the constructor is private.
         */
        public static TagHelper create(int color, OnTagClickListener tagClickListener, char... additionalChars) {
            return new TagHelper(color, tagClickListener, additionalChars);
        }

    }

    public interface OnTagClickListener {
        void onTagClicked(String tag);
    }


}
