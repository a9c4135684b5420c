/*
 * Shows one product review passed in through the launching Intent and lets the viewer cast a vote
 * on it. onCreate reads the title and review extras, closes at once when the review is missing,
 * puts counts on the two vote buttons and builds the review body through setupReviewInfo, which
 * styles each label and body pair with getCountDownFormattedDate. A button click records the
 * choice in mVote and, when a user is logged in, posts it through sendReviewVote. Without a
 * logged-in user it opens LoginActivity, and onActivityResult sends the stored vote when login
 * returns RESULT_OK. mReviewId and mVote are the state that the click, the login round trip and
 * the send share.
 */
package com.obratix.googletv.activities.product;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obratix.googletv.AuthManager;
import com.obratix.googletv.NeweggGTVApp;
import com.obratix.googletv.R;
import com.obratix.googletv.activities.BetterActivity;
import com.obratix.googletv.activities.myaccount.LoginActivity;
import com.obratix.googletv.entity.ServiceBooleanResult;
import com.obratix.googletv.entity.myaccount.CustomerInfo;
import com.obratix.googletv.entity.product.ProductReviewForIpadInfo;
import com.obratix.googletv.entity.product.ProductReviewTitleInfo;
import com.obratix.googletv.entity.product.ProductVoteParameter;
import com.obratix.googletv.util.AsyncTaskUtil;
import com.obratix.googletv.util.ExceptionUtil;
import com.obratix.googletv.util.IntentUtil;
import com.obratix.googletv.webservice.ProductService;

public class ProductReviewDetailActivity extends BetterActivity implements View.OnClickListener {
    /**
     * Extra keys the launching Intent must use: the title extra is cast to ProductReviewTitleInfo
     * and the review extra to ProductReviewForIpadInfo.
     */
    public final static String REVIEW_DETAIL_TITLE_INFO_KEY = "review title info";
    public final static String REVIEW_DETAIL_REVIEW_INFO_KEY = "review info";
    /**
     * Request code passed when LoginActivity is opened from onClick; onActivityResult matches on
     * it to resume the pending vote.
     */
    private final static int REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST = 1;
    /**
     * Progress dialog of the latest send, replaced on each sendReviewVote call; it can be
     * cancelled by touch or back, so onPostExecute dismisses it only if it is still showing.
     */
    private ProgressDialog mDialog;
    /**
     * Set from the review extra in onCreate and sent with every vote.
     */
    private int mReviewId;
    /**
     * True for the voting button and false for the consented button; it outlives the login round
     * trip so the vote can be sent afterwards.
     */
    private boolean mVote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_review_detail);

        Intent i = getIntent();
        // The title extra is read without a null check whenever the review extra is present, so
        // callers supplying a review must supply both.
        ProductReviewTitleInfo titleInfo = (ProductReviewTitleInfo) i.getSerializableExtra(REVIEW_DETAIL_TITLE_INFO_KEY);
        ProductReviewForIpadInfo reviewForIpadInfo = (ProductReviewForIpadInfo) i.getSerializableExtra(REVIEW_DETAIL_REVIEW_INFO_KEY);

        // Without a review there is nothing to show or vote on, so the activity finishes
        // immediately.
        if (reviewForIpadInfo != null) {
            mReviewId = reviewForIpadInfo.getReviewID();
            TextView titleTextView = (TextView) findViewById(R.id.product_detail_review_detail_title);
            Button votingButton = (Button) findViewById(R.id.product_detail_review_detail_voting);
            Button consentedButton = (Button) findViewById(R.id.product_detail_review_detail_consented);

            titleTextView.setText(titleInfo.getProductTitleString());

            // On TV, focus starts on the voting button so a remote can act without first
            // navigating.
            if (NeweggGTVApp.isRunOnTV()) {
                votingButton.requestFocus();
            }
            // The voting button shows the consented count inside the bracket-count format.
            votingButton.setText(String.format(getString(R.string.product_detail_bracket_count), reviewForIpadInfo.getTotalConsented()));

            // The other button shows total votes minus consented ones, floored at zero: total 10
            // and consented 7 gives 3, while total 4 and consented 6 gives 0 instead of -2.
            int consentedNumb = reviewForIpadInfo.getTotalVoting() - reviewForIpadInfo.getTotalConsented();
            consentedButton.setText(String.format(getString(R.string.product_detail_bracket_count), consentedNumb <= 0 ? 0 : consentedNumb));

            setupReviewInfo(reviewForIpadInfo);

            // Both buttons share this activity's onClick, which tells them apart by view id.
            votingButton.setOnClickListener(this);
            consentedButton.setOnClickListener(this);
        } else {
            finish();
        }
    }

    /**
     * Reuses the review list-cell layout as a single detail view inside the scroll view, hiding
     * the cell parts this screen does not use: position, yes/no counts and show-all.
     */
    private void setupReviewInfo(ProductReviewForIpadInfo reviewForIpadInfo) {
        ScrollView reviewDetailLayout = (ScrollView) findViewById(R.id.product_detail_review_detail_layout);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View detailView = layoutInflater.inflate(R.layout.product_detail_review_list_cell, null);
        TextView reviewTitleTextView = (TextView) detailView.findViewById(R.id.product_detail_review_title);
        TextView reviewPositionTextView = (TextView) detailView.findViewById(R.id.product_detail_review_position);
        RatingBar reviewRatingBar = (RatingBar) detailView.findViewById(R.id.product_detail_review_ratingbar);
        TextView reviewDateTextView = (TextView) detailView.findViewById(R.id.product_detail_review_date);
        RatingBar reviewTechLevelBar = (RatingBar) detailView.findViewById(R.id.product_detail_review_tech_level_rating);
        TextView reviewYesTextView = (TextView) detailView.findViewById(R.id.product_detail_review_yes);
        RatingBar reviewOwnerShipBar = (RatingBar) detailView.findViewById(R.id.product_detail_review_owner_ship_rating);
        TextView reviewNoTextView = (TextView) detailView.findViewById(R.id.product_detail_review_no);
        TextView reviewProsTextView = (TextView) detailView.findViewById(R.id.product_detail_review_pros);
        TextView reviewShowAllTextView = (TextView) detailView.findViewById(R.id.product_detail_review_show_all);
        TextView reviewConsTextView = (TextView) detailView.findViewById(R.id.product_detail_review_cons);
        TextView reviewOtherThoughtTextView = (TextView) detailView.findViewById(R.id.product_detail_review_other_thoughts);

        // A null, empty or whitespace-only title falls back to the no-title string; the null check
        // runs first so trim is never called on null.
        if (reviewForIpadInfo.getTitle() == null || reviewForIpadInfo.getTitle().trim().equals("")) {
            reviewTitleTextView.setText(getString(R.string.product_detail_review_notitle));
        } else {
            reviewTitleTextView.setText(reviewForIpadInfo.getTitle());
        }
        reviewPositionTextView.setVisibility(View.GONE);
        reviewRatingBar.setRating(reviewForIpadInfo.getRating());
        if (reviewForIpadInfo.getPublishDate() != null) {
            reviewDateTextView.setText(reviewForIpadInfo.getPublishDate());
        }
        // Tech level and ownership are shown as star ratings of their integer type values.
        reviewTechLevelBar.setRating(reviewForIpadInfo.getTechLevelTypeInt());
        reviewYesTextView.setVisibility(View.GONE);
        reviewOwnerShipBar.setRating(reviewForIpadInfo.getBoughtTimeTypeInt());
        reviewNoTextView.setVisibility(View.GONE);
        if (reviewForIpadInfo.getPros() != null) {
            // Each body line is a colored label followed by the text at this view's own size
            // rounded to whole pixels, since AbsoluteSizeSpan with an int takes pixels.
            reviewProsTextView.setText(getCountDownFormattedDate(R.string.product_detail_review_cell_pros, Math.round(reviewProsTextView.getTextSize()), reviewForIpadInfo.getPros()));
        }
        if (reviewForIpadInfo.getCons() != null) {
            // Cons reuse the pros view's text size, so both bodies end up the same size.
            reviewConsTextView.setText(getCountDownFormattedDate(R.string.product_detail_review_cell_cons, Math.round(reviewProsTextView.getTextSize()), reviewForIpadInfo.getCons()));
        }
        // Comment text is set only for a new-format review with a non-empty comment string; the
        // null test comes first so equals is never called on null.
        if (reviewForIpadInfo.getCommentString() == null || !reviewForIpadInfo.isIsNewReview() || reviewForIpadInfo.getCommentString().equals("")) {
            reviewOtherThoughtTextView.setVisibility(View.GONE);
        } else {
            reviewOtherThoughtTextView.setText(getCountDownFormattedDate(R.string.product_detail_review_cell_other_thoughts, Math.round(reviewProsTextView.getTextSize()), reviewForIpadInfo.getCommentString()));
        }
        reviewShowAllTextView.setVisibility(View.GONE);
        reviewConsTextView.setVisibility(View.VISIBLE);
        reviewOtherThoughtTextView.setVisibility(View.VISIBLE);

        // MATCH_PARENT in both directions makes the cell fill the scroll view.
        detailView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The cell was inflated with a null root and has no parent yet, so it is attached here
        // with the params set just above.
        reviewDetailLayout.addView(detailView);
    }

    /**
     * Builds a label-plus-body spannable: the label is colored product_yellow, the body
     * product_white and sized to textSize pixels. Each span runs from length minus the piece just
     * appended to the end, so a 6-character label and a 20-character body get ranges 0 to 6 and 6
     * to 26.
     */
    private SpannableStringBuilder getCountDownFormattedDate(int id, int textSize, String proString) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String titleString = getString(id);

        ssb.append(titleString);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at a span's start join it while text
        // inserted at its end stays outside.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.product_yellow)), ssb.length() - titleString.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ssb.append(proString);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.product_white)), ssb.length() - proString.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(textSize), ssb.length() - proString.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    /**
     * Shows a cancellable indeterminate dialog, then posts a ProductVoteParameter from a
     * background task and reports the outcome as a toast on the UI thread; isAgree becomes the
     * vote flag.
     */
    private void sendReviewVote(final int customerNum, final int reviewId, final boolean isAgree) {

        mDialog = new ProgressDialog(this);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setMessage(getString(R.string.sending));
        mDialog.show();
        AsyncTask<Void, Void, ServiceBooleanResult> task = new AsyncTask<Void, Void, ServiceBooleanResult>() {
            // Written on the worker thread when the service call throws and read in onPostExecute,
            // which runs after doInBackground; a non-null value outranks any result.
            String mErrorMessage = null;

            @Override
            protected ServiceBooleanResult doInBackground(Void... params) {
                // A thrown exception leaves result null, so onPostExecute sees either an error
                // message or whatever the service returned.
                ServiceBooleanResult result = null;
                try {
                    ProductVoteParameter voteReviewInfo = new ProductVoteParameter();
                    voteReviewInfo.setCustomerNum(customerNum);
                    voteReviewInfo.setReviewId(reviewId);
                    voteReviewInfo.setIsVote(isAgree);

                    result = new ProductService().sendReviewVote(voteReviewInfo);
                } catch (Exception e) {
                    mErrorMessage = ExceptionUtil.getErrorDescription(e);
                }
                return result;
            }

            @Override
            protected void onPostExecute(ServiceBooleanResult result) {
                super.onPostExecute(result);
                // The user may already have cancelled the dialog; cancelling does not stop the
                // task, so the toast below still appears.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Outcome order: exception text first, then a true body gives the success toast, a
                // false body with a non-blank description shows that description, and anything
                // else, including a null result, shows the generic failure string.
                if (mErrorMessage != null) {
                    Toast.makeText(ProductReviewDetailActivity.this, mErrorMessage, Toast.LENGTH_LONG).show();
                } else if (result != null) {
                    if (result.getBody()) {
                        Toast.makeText(
                                ProductReviewDetailActivity.this,
                                getString(R.string.product_send_review_vote_success),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (result.getDescription() != null && !result.getDescription().trim().equals("")) {
                            Toast.makeText(ProductReviewDetailActivity.this, result.getDescription(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(
                                    ProductReviewDetailActivity.this,
                                    getString(R.string.product_send_review_vote_false),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(
                            ProductReviewDetailActivity.this,
                            getString(R.string.product_send_review_vote_false),
                            Toast.LENGTH_SHORT).show();
                }
            }
        };
        AsyncTaskUtil.execute(task);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code is handled; on RESULT_OK the user is read again from
        // AuthManager and the vote chosen before login is sent, and any other result code drops
        // the pending vote.
        switch (requestCode) {
            case REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST:
                if (resultCode == RESULT_OK) {
                    CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
                    sendReviewVote(loginUserInfo.getCustomerNumber(), mReviewId, mVote);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Whether a user is logged in decides between sending now and detouring through login.
        CustomerInfo loginUserInfo = AuthManager.getInstance().getLoginUserInfo();
        if (loginUserInfo != null) {
            // A view id other than the two buttons leaves mVote at its previous value.
            switch (v.getId()) {
                case R.id.product_detail_review_detail_voting:
                    mVote = true;
                    break;
                case R.id.product_detail_review_detail_consented:
                    mVote = false;
                    break;
            }
            sendReviewVote(loginUserInfo.getCustomerNumber(), mReviewId, mVote);
        } else {
            // The choice is kept for the vote sent once the login returns.
            mVote = v.getId() == R.id.product_detail_review_detail_voting;
            IntentUtil.redirectToSubActivity(this, LoginActivity.class, REQUEST_CODE_ADD_PRODUCT_TO_WISHLIST);
        }
    }
}
