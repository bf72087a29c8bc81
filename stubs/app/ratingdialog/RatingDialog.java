// Replacement for the rating dialog library that SettingsActivity uses (no served package): a
// dialog with five stars; a rating below the threshold opens a feedback form whose submit hands
// the typed text to the listener.
package ratingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class RatingDialog extends Dialog {
    private static int shownCount;

    private final Builder builder;

    private RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("How do you like this app?");
        title.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
        layout.addView(title);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(ratingBar);

        EditText feedbackText = new EditText(context);
        feedbackText.setHint("Tell us what to improve");
        feedbackText.setVisibility(View.GONE);
        layout.addView(feedbackText);

        Button submitButton = new Button(context);
        submitButton.setText("Submit");
        submitButton.setTextColor(ContextCompat.getColor(context, builder.buttonTextColor));
        submitButton.setVisibility(View.GONE);
        layout.addView(submitButton);

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating < builder.threshold) {
                feedbackText.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
            } else {
                dismiss();
            }
        });
        submitButton.setOnClickListener(v -> {
            String feedback = feedbackText.getText().toString().trim();
            if (!feedback.isEmpty()) {
                if (builder.feedbackListener != null) {
                    builder.feedbackListener.onFormSubmitted(feedback);
                }
                dismiss();
            }
        });
        setContentView(layout);
    }

    /** Shows from the session-th call on. */
    @Override
    public void show() {
        shownCount++;
        if (shownCount >= builder.session) {
            super.show();
        }
    }

    public static final class Builder {
        private final Context context;
        private float threshold = 1f;
        private int titleTextColor = android.R.color.black;
        private int buttonTextColor = android.R.color.black;
        private int session = 1;
        private FeedbackListener feedbackListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder titleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder buttonTextColor(int colorRes) {
            this.buttonTextColor = colorRes;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder onFeedbackSubmit(FeedbackListener feedbackListener) {
            this.feedbackListener = feedbackListener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }

        public interface FeedbackListener {
            void onFormSubmitted(String feedback);
        }
    }
}
