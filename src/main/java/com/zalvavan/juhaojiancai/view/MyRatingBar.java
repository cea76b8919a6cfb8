package com.zalvavan.juhaojiancai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five-star score display; setStar shows a score (halves included) that getRating reports back.
 */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        // Ratings are rounded to half stars, e.g. 3.7 shows as 3.5.
        setStepSize(0.5f);
        // Display only; taps do not change it.
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
