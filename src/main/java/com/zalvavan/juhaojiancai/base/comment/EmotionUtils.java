/*
 * Turns bracketed emoticon tokens in text into inline images. On first use, any replaceEmotion
 * overload fills the static map by reading five name arrays from resources and pairing each name
 * with the drawable at the same position in the flattened emoticon list. dealExpression then scans
 * a SpannableStringBuilder with a regex and lays an ImageSpan over each token that has a map
 * entry. The overloads differ in input (String or an existing builder), in output (set on a
 * TextView or returned) and in the flag b, which chooses between a density-scaled bitmap span and
 * a plain resource span.
 */
package com.zalvavan.juhaojiancai.base.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.zalvavan.juhaojiancai.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtils {
    /**
     * Maps an emoticon name to a drawable id. It stays null until the first replaceEmotion call,
     * which fills it, and is then shared by every overload; dealExpression reads it without a null
     * check, so it must be filled before dealExpression is called directly.
     */
    public static HashMap<String, Integer> map;

    /**
     * Each group holds 21 entries: 20 emoticons followed by one final value that is the same in
     * all five groups.
     */
    public static final int emotions1[] = {
            2131230948, 2131230949, 2131230950, 2131230951, 2131230952, 2131230953,
            2131230954, 2131230955, 2131230956, 2131230957, 2131230958, 2131230959,
            2131230960, 2131230961, 2131230962, 2131230963, 2131230964, 2131230965,
            2131230966, 2131230967,
            2131230907
    };


    public static final int emotions2[] = {
            2131230968, 2131230969, 2131230970, 2131230971, 2131230972, 2131230973,
            2131230974, 2131230975, 2131230976, 2131230977, 2131230978, 2131230979,
            2131230980, 2131230981, 2131230982, 2131230983, 2131230984, 2131230985,
            2131230986, 2131230987,
            2131230907
    };


    public static final int emotions3[] = {
            2131230988, 2131230989, 2131230990, 2131230991, 2131230992, 2131230993,
            2131230994, 2131230995, 2131230996, 2131230997, 2131230998, 2131230999,
            2131231000, 2131231001, 2131231002, 2131231003, 2131231004, 2131231005,
            2131231006, 2131231007,
            2131230907
    };


    public static final int emotions4[] = {
            2131231008, 2131231009, 2131231010, 2131231011, 2131231012, 2131231013,
            2131231014, 2131231015, 2131231016, 2131231017, 2131231018, 2131231019,
            2131231020, 2131231021, 2131231022, 2131231023, 2131231024, 2131231025,
            2131231026, 2131231027,
            2131230907
    };


    public static final int emotions5[] = {
            2131231028, 2131231029, 2131231030, 2131231031, 2131231032, 2131231033,
            2131231034, 2131231035, 2131231036, 2131231037, 2131231038, 2131231039,
            2131231040, 2131231041, 2131231042, 2131231043, 2131231044, 2131231045,
            2131231046, 2131231047,
            2131230907
    };




    /**
     * Group i here must line up with emotionNames[i], because the map is built by position.
     */
    public static int[][] emotions = new int[][]{emotions1, emotions2, emotions3, emotions4, emotions5};



    /**
     * Static fields initialise in textual order, so this line must stay below emotions; if it were
     * moved above, getAllEmotions would read a null emotions array during class loading and fail.
     */
    public static List<Integer> allEmotions = getAllEmotions();

    // 每组最后一项是删除按钮，不计入表情
    private static List<Integer> getAllEmotions() {
        // With five groups of 21 entries this yields 100 ids, and group i takes indices i*20 to
        // i*20+19.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < emotions.length; i++) {
            int[] arr = emotions[i];
            for (int j = 0; j < arr.length-1; j++) {
                list.add(arr[j]);
            }
        }
        return list;

    }

    /**
     * Each names array must list names in the same order as its emotions group and hold at most 20
     * names; a 21st name would be paired, through i*20+j, with the first emoticon of the next
     * group.
     */
    public static final int emotionNames[] = {
            R.array.emotion_names_1,
            R.array.emotion_names_2,
            R.array.emotion_names_3,
            R.array.emotion_names_4,
            R.array.emotion_names_5,

    };



    /**
     * Same as the three-argument TextView overload with b fixed to false, so the plain resource
     * span is used.
     */
    public static void replaceEmotion(TextView textView, String msg) {
        if (map == null) {
            map = new HashMap<>();
            for (int i = 0; i < emotionNames.length; i++) {
                String name[] = textView.getContext().getResources().getStringArray(emotionNames[i]);
                for (int j = 0; j < name.length; j++) {
                    // Worked example: name j=3 of emotion_names_3 (i=2) maps to
                    // allEmotions.get(43), which is emotions3[3].
                    map.put(name[j], allEmotions.get(i * 20 + j));
                }
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        // Matches "[" followed by one to three characters, each a CJK ideograph in the given range
        // or a letter (A–Z, or a–z because of CASE_INSENSITIVE), then "]". For example "[OK]"
        // matches and "[abcd]" does not; a match becomes an image only if its exact text is a key
        // in map.
        Pattern pattern1 = Pattern.compile("\\[[\u4e00-\u9fa5A-Z]{1,3}\\]", Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(textView.getContext(), builder, pattern1, 0,false);
        } catch (Exception e) {
            // On failure the spans set before the exception are kept, and the text is still shown
            // below.
            Log.e("rowan", "替换表情===" + e.getMessage());
        }
        textView.setText(builder);
    }


    /**
     * Builds the spans and returns them instead of setting a view; the Context is used only for
     * resources.
     */
    public static SpannableStringBuilder replaceEmotion(Context context, String msg ,boolean b) {
        if (map == null) {
            map = new HashMap<>();
            for (int i = 0; i < emotionNames.length; i++) {
                String name[] = context.getResources().getStringArray(emotionNames[i]);
                for (int j = 0; j < name.length; j++) {
                    map.put(name[j], allEmotions.get(i * 20 + j));
                }
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        Pattern pattern1 = Pattern.compile("\\[[\u4e00-\u9fa5A-Z]{1,3}\\]", Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(context, builder, pattern1, 0,b);
        } catch (Exception e) {
            Log.e("rowan", "替换表情===" + e.getMessage());
        }
        return builder;
    }

    /**
     * Works like the first overload, except that the caller picks the span type through b.
     */
    public static void replaceEmotion(TextView textView, String msg , boolean b) {
        if (map == null) {
            map = new HashMap<>();
            for (int i = 0; i < emotionNames.length; i++) {
                String name[] = textView.getContext().getResources().getStringArray(emotionNames[i]);
                for (int j = 0; j < name.length; j++) {
                    map.put(name[j], allEmotions.get(i * 20 + j));
                }
            }
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        Pattern pattern1 = Pattern.compile("\\[[\u4e00-\u9fa5A-Z]{1,3}\\]", Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(textView.getContext(), builder, pattern1, 0,b);
        } catch (Exception e) {
            Log.e("rowan", "替换表情===" + e.getMessage());
        }
        textView.setText(builder);
    }


    /**
     * Adds spans to the caller's builder in place, so spans it already carries are kept and the
     * same object is set on the view.
     */
    public static void replaceEmotion(TextView textView, SpannableStringBuilder builder, boolean b) {
        if (map == null) {
            map = new HashMap<>();
            for (int i = 0; i < emotionNames.length; i++) {
                String name[] = textView.getContext().getResources().getStringArray(emotionNames[i]);
                for (int j = 0; j < name.length; j++) {
                    map.put(name[j], allEmotions.get(i * 20 + j));
                }
            }
        }
        Pattern pattern1 = Pattern.compile("\\[[\u4e00-\u9fa5A-Z]{1,3}\\]", Pattern.CASE_INSENSITIVE);
        try {
            dealExpression(textView.getContext(), builder, pattern1, 0,b);
        } catch (Exception e) {
            Log.e("rowan", "替换表情===" + e.getMessage());
        }
        textView.setText(builder);
    }



    //将一段文字中的表情显示出来
    public static void dealExpression(Context context,
                                      SpannableStringBuilder builder,
                                      Pattern patten,
                                      int start,
                                      boolean b) throws Exception {
        // A fresh matcher always scans from the start of the text. Each call replaces one
        // recognised token at or after start, then recurses with start set to that token's end.
        // The recursion depth therefore equals the number of recognised tokens.
        Matcher matcher = patten.matcher(builder);
        while (matcher.find()) {
            String key = matcher.group();
            // Matches before start were handled or skipped by an earlier call in the recursion.
            if (matcher.start() < start) {
                continue;
            }

            Integer imgRes = map.get(key);
            // Tokens with no map entry stay as plain text and the scan moves on.
            if (imgRes == null) {
                continue;
            }


            if (b) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgRes);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),bitmap);
                // The displayed size is the pixel size times the screen density divided by the
                // bitmap density. With a 480 dpi screen, the bitmap density becomes 720, so a
                // 90-pixel image draws about 60 pixels wide, two thirds of its default size.
                bitmap.setDensity((int) (context.getResources().getDisplayMetrics().densityDpi * 1.5));
                // The Bitmap constructor of ImageSpan wraps the bitmap with the context's
                // resources, so the density set above takes effect; the 0 selects bottom
                // alignment.
                ImageSpan span = new ImageSpan(context, bitmap,0);
                int end = matcher.start() + key.length();
                // INCLUSIVE_EXCLUSIVE means text inserted at the token's start is pulled into the
                // span, while text inserted at its end is not.
                builder.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Recursion happens only when text remains after the token; a token ending the
                // text stops the chain.
                if (end < builder.length()) {
                    dealExpression(context, builder, patten, end, b);
                }
            } else{
                // The resource-id constructor loads the drawable at its normal resource size, with
                // no extra scaling.
                ImageSpan span = new ImageSpan(context, imgRes);
                int end = matcher.start() + key.length();
                builder.setSpan(span, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (end < builder.length()) {
                    dealExpression(context, builder, patten, end,b);
                }
            }

            // Exits after the first replaced token, because the recursive call has already handled
            // every later token.
            break;
        }


    }


}
