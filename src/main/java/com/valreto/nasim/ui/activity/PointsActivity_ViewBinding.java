/*
 * Connects PointsActivity's annotated fields to the views of its layout and disconnects them
 * again. The constructor looks up each id in the source view and stores the result straight into
 * the activity's public fields. unbind clears those same fields and the stored target, and any
 * later unbind throws. Each id and field pair here must stay in step with the annotations in
 * PointsActivity, because a view missing from the layout makes the constructor fail.
 */
package com.valreto.nasim.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sibvas.hodhod.R;

public class PointsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private PointsActivity target;

  public PointsActivity_ViewBinding(PointsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not in the layout or the
    // view is not of the requested type; the quoted field name is used in that message.
    target.countPostsTV = Utils.findRequiredViewAsType(source, R.id.count_posts, "field 'countPostsTV'", TextView.class);
    target.pointPostsTV = Utils.findRequiredViewAsType(source, R.id.point_posts, "field 'pointPostsTV'", TextView.class);
    target.countCommentsTV = Utils.findRequiredViewAsType(source, R.id.count_comments, "field 'countCommentsTV'", TextView.class);
    target.pointCommentsTV = Utils.findRequiredViewAsType(source, R.id.point_comments, "field 'pointCommentsTV'", TextView.class);
    target.countConsumeTV = Utils.findRequiredViewAsType(source, R.id.count_consume, "field 'countConsumeTV'", TextView.class);
    target.pointConsumeTV = Utils.findRequiredViewAsType(source, R.id.point_consume, "field 'pointConsumeTV'", TextView.class);
    target.countFriendsTV = Utils.findRequiredViewAsType(source, R.id.count_friends, "field 'countFriendsTV'", TextView.class);
    target.pointFriendsTV = Utils.findRequiredViewAsType(source, R.id.point_friends, "field 'pointFriendsTV'", TextView.class);
    target.countLikesTV = Utils.findRequiredViewAsType(source, R.id.count_likes, "field 'countLikesTV'", TextView.class);
    target.pointLikesTV = Utils.findRequiredViewAsType(source, R.id.point_likes, "field 'pointLikesTV'", TextView.class);
    target.countBoughtTV = Utils.findRequiredViewAsType(source, R.id.count_bought, "field 'countBoughtTV'", TextView.class);
    target.pointBoughtTV = Utils.findRequiredViewAsType(source, R.id.point_bought, "field 'pointBoughtTV'", TextView.class);
    target.sumPointTV = Utils.findRequiredViewAsType(source, R.id.sum_point_all, "field 'sumPointTV'", TextView.class);
    // The gift-point ids fill the fields named with Spec, so field names and ids differ for these
    // two views.
    target.countSpecTV = Utils.findRequiredViewAsType(source, R.id.count_gift_point, "field 'countSpecTV'", TextView.class);
    target.pointSpecTV = Utils.findRequiredViewAsType(source, R.id.point_gift_point, "field 'pointSpecTV'", TextView.class);
    target.countRateTV = Utils.findRequiredViewAsType(source, R.id.count_rate, "field 'countRateTV'", TextView.class);
    target.pointRateTV = Utils.findRequiredViewAsType(source, R.id.point_rate, "field 'pointRateTV'", TextView.class);
    target.sumTV = Utils.findRequiredViewAsType(source, R.id.sum_all, "field 'sumTV'", TextView.class);
    // Row and container views are only used as click targets, so they are looked up as plain View
    // without a type check.
    target.storeContainer = Utils.findRequiredView(source, R.id.store_container, "field 'storeContainer'");
    target.userBuys = Utils.findRequiredView(source, R.id.user_buys, "field 'userBuys'");
    target.sumPointContainer = Utils.findRequiredView(source, R.id.sum_point_contain, "field 'sumPointContainer'");
    target.userLikes = Utils.findRequiredView(source, R.id.user_likes, "field 'userLikes'");
    target.userRates = Utils.findRequiredView(source, R.id.user_rates, "field 'userRates'");
    target.userComments = Utils.findRequiredView(source, R.id.user_comments, "field 'userComments'");
    target.userFriends = Utils.findRequiredView(source, R.id.user_friends, "field 'userFriends'");
    target.userPosts = Utils.findRequiredView(source, R.id.user_posts, "field 'userPosts'");
    target.userConsumes = Utils.findRequiredView(source, R.id.user_consume, "field 'userConsumes'");
  }

  @Override
  public void unbind() {
    // The target is read into a local so the field can be cleared before the view references are
    // released.
    PointsActivity target = this.target;
    // A second unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each reference stops the activity from holding views after unbinding; any use of
    // these fields afterward throws NullPointerException.
    target.countPostsTV = null;
    target.pointPostsTV = null;
    target.countCommentsTV = null;
    target.pointCommentsTV = null;
    target.countConsumeTV = null;
    target.pointConsumeTV = null;
    target.countFriendsTV = null;
    target.pointFriendsTV = null;
    target.countLikesTV = null;
    target.pointLikesTV = null;
    target.countBoughtTV = null;
    target.pointBoughtTV = null;
    target.sumPointTV = null;
    target.countSpecTV = null;
    target.pointSpecTV = null;
    target.countRateTV = null;
    target.pointRateTV = null;
    target.sumTV = null;
    target.storeContainer = null;
    target.userBuys = null;
    target.sumPointContainer = null;
    target.userLikes = null;
    target.userRates = null;
    target.userComments = null;
    target.userFriends = null;
    target.userPosts = null;
    target.userConsumes = null;
  }
}
